// Stand-in for the ads library's interstitial loader: no network, every request ends with "no fill" (code 3).
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdLoader {
    public static void load(Context context, String adUnitId, AdRequestData request, AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new LoadError(3)));
    }
}
