// Stand-in for the ads library's pending load, completed or failed by NativeAdLoadCallback.
package unnamed;

public interface PendingAdLoad {
    void complete(NativeAdResult result);

    void fail();
}
