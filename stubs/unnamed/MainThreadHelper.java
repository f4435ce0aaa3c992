// Stand-in for the consent library's main-thread helper.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void ensureMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be called from the main thread.");
        }
    }
}
