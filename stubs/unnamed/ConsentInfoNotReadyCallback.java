// Stand-in for the consent library: tells the dismiss listener that the consent information is not ready yet.
package unnamed;

public class ConsentInfoNotReadyCallback implements Runnable {
    public final ConsentFormDismissedListener listener;

    public ConsentInfoNotReadyCallback(ConsentFormDismissedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onConsentFormDismissed(new FormError(3, "Consent information is not ready yet."));
    }
}
