// Stand-in for the consent library's form: there is no form content, so showing it dismisses it at once.
package unnamed;

import android.app.Activity;

public class ConsentFormImpl {
    public void show(Activity activity, ConsentFormDismissedListener listener) {
        MainThreadHelper.mainHandler.post(() -> listener.onConsentFormDismissed(null));
    }
}
