// Stand-in for the consent library: tells the dismiss listener that no privacy options form is available.
package unnamed;

public class NoFormAvailableCallback implements Runnable {
    public final ConsentFormDismissedListener listener;

    public NoFormAvailableCallback(ConsentFormDismissedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onConsentFormDismissed(new FormError(3, "No privacy options form is available."));
    }
}
