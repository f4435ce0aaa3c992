// Stand-in for the consent library's consent state: no form is loaded, privacy options are not required and ads
// may be requested.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public class ConsentInformationImpl {
    public final Object lock = new Object();
    /** Set under {@link #lock} once a consent update has been requested. */
    public boolean updateRequested;
    public boolean retryInProgress;
    public ConsentRequestParams lastRequestParams;
    public final ConsentInfoUpdater updater = new ConsentInfoUpdater();
    public final FormState formState = new FormState();

    public static class FormState {
        public final AtomicReference<ConsentFormImpl> loadedForm = new AtomicReference<>();
    }

    public boolean isConsentInfoUpdateCalled() {
        synchronized (lock) {
            return updateRequested;
        }
    }

    public PrivacyOptionsStatus getPrivacyOptionsRequirementStatus() {
        // Fixed here; the consent library gives UNKNOWN before a consent info update completes.
        return PrivacyOptionsStatus.NOT_REQUIRED;
    }

    public boolean canRequestAds() {
        // In the consent library this depends on consent status.
        return true;
    }

    public void setRetryInProgress(boolean value) {
        synchronized (lock) {
            retryInProgress = value;
        }
    }

    public boolean isRetryInProgress() {
        synchronized (lock) {
            return retryInProgress;
        }
    }
}
