// Stand-in for the consent library: ends the privacy-options retry when the update succeeds.
package unnamed;

public class RetrySuccessListener implements ConsentInfoUpdateSuccessListener {
    public final ConsentInformationImpl consentInfo;

    public RetrySuccessListener(ConsentInformationImpl consentInfo) {
        this.consentInfo = consentInfo;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        consentInfo.setRetryInProgress(false);
    }
}
