// Stand-in for the ads library's log.
package unnamed;

import android.util.Log;

public final class AdLog {
    public static void error(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }
}
