// Stand-in for the consent library's consent-info update: no network; the update succeeds on the main looper.
package unnamed;

import android.app.Activity;

public class ConsentInfoUpdateTask implements Runnable {
    public final ConsentRequestParams params;
    public final ConsentInfoUpdateSuccessListener onSuccess;

    public ConsentInfoUpdateTask(ConsentInfoUpdater updater, Activity activity, ConsentRequestParams params,
                                 ConsentInfoUpdateSuccessListener onSuccess,
                                 ConsentInfoUpdateFailureListener onFailure) {
        this.params = params;
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        MainThreadHelper.mainHandler.post(onSuccess::onConsentInfoUpdateSuccess);
    }
}
