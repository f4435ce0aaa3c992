/*
 * Success callback of the consent update: it asks main.adState whether ads may be requested, and
 * only then starts the interstitial load for the fixed ad unit.
 */
package unnamed;

import com.abc.pokerstats.MainActivity;

/** Consent information is up to date: loads the interstitial ad when ads may be requested. */
public class ConsentSuccessHandler implements ConsentInfoUpdateSuccessListener {
    public final MainActivity main;
    public final boolean tagged;

    public ConsentSuccessHandler(MainActivity main, boolean tagged) {
        this.main = main;
        this.tagged = tagged;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        if (main.adState.canRequestAds()) main.loadAd("ca-app-pub-0000000000000000/0000000000");
    }
}
