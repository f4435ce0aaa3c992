// Stand-in for the consent library: tells the dismiss listener that privacy options are not required.
package unnamed;

public class PrivacyOptionsNotRequiredCallback implements Runnable {
    public final ConsentFormDismissedListener listener;

    public PrivacyOptionsNotRequiredCallback(ConsentFormDismissedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onConsentFormDismissed(new FormError(3, "Privacy options form is not required."));
    }
}
