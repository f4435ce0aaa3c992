// Stand-in for the ads library's error reporter: the error is logged.
package unnamed;

import android.util.Log;

public final class ErrorReporter {
    public static void report(int code, String where, Throwable cause) {
        Log.w("Ads", where + " (" + code + ")", cause);
    }
}
