/*
 * End of the privacy options flow: a null error means the flow ended normally and nothing is
 * shown. Otherwise the error message is shown as a toast on the activity, reached through the menu
 * listener's controller.
 */
package unnamed;

/** End of the privacy options flow: shows why no form was shown, if there is a reason. */
public class PrivacyFormDismissListener implements ConsentFormDismissedListener {
    public final MainMenuItemListener owner;

    public PrivacyFormDismissListener(MainMenuItemListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        if (error != null) AppResources.showToast(owner.owner.mainActivity, error.message);
    }
}
