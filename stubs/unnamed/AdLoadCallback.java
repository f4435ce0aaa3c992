// Stand-in for the ads library's interstitial load callback.
package unnamed;

public abstract class AdLoadCallback {
    public abstract void onAdLoaded(FullScreenAd ad);

    public abstract void onAdFailedToLoad(LoadError error);
}
