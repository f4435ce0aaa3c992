// Stand-in for the ads library's task that tells listeners a native ad loaded.
package unnamed;

public class SuccessNotifier implements Runnable {
    public final NativeAdLoadCallback callback;

    public SuccessNotifier(NativeAdLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
