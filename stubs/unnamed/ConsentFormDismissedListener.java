// Stand-in for the consent library: listener for the end of a consent or privacy-options form (error may be null).
package unnamed;

public interface ConsentFormDismissedListener {
    void onConsentFormDismissed(FormError error);
}
