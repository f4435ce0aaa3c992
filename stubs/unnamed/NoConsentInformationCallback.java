// Stand-in for the consent library: tells the dismiss listener that no consent information is available.
package unnamed;

public class NoConsentInformationCallback implements Runnable {
    public final ConsentFormDismissedListener listener;

    public NoConsentInformationCallback(ConsentFormDismissedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onConsentFormDismissed(new FormError(1, "No consent information."));
    }
}
