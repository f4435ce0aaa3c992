/*
 * Receives the result of an interstitial load for one ad unit: success stores the ad on
 * main.interstitialAd, and failure clears it and logs the unit and the error code.
 */
package unnamed;

import com.abc.pokerstats.MainActivity;

/** Keeps the loaded interstitial ad for the next restart, or clears it when loading failed. */
public class AdLoadHandler extends AdLoadCallback {
    public final MainActivity main;
    public final String adUnitId;

    public AdLoadHandler(MainActivity main, String adUnitId) {
        this.main = main;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onAdLoaded(FullScreenAd ad) {
        main.interstitialAd = ad;
    }

    @Override
    public final void onAdFailedToLoad(LoadError error) {
        // Clearing it means that after a failure main holds no ad from an earlier load.
        main.interstitialAd = null;
        AppResources.logError(main, "ad " + adUnitId + ": " + error.code);
    }
}
