// Stand-in for the ads library's interstitial ad. The stand-in loader never fills, so there is nothing to show.
package unnamed;

import android.app.Activity;

public class FullScreenAd {
    public void show(Activity activity) {
    }
}
