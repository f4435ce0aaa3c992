// Stand-in for the ads library's task that tells listeners a native ad failed to load.
package unnamed;

public class FailureNotifier implements Runnable {
    public final NativeAdLoadCallback callback;
    public final LoadError error;

    public FailureNotifier(NativeAdLoadCallback callback, LoadError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
    }
}
