// Stand-in for the consent library: ends the privacy-options retry when the update fails.
package unnamed;

public class RetryFailureListener implements ConsentInfoUpdateFailureListener {
    public final ConsentInformationImpl consentInfo;

    public RetryFailureListener(ConsentInformationImpl consentInfo) {
        this.consentInfo = consentInfo;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        consentInfo.setRetryInProgress(false);
    }
}
