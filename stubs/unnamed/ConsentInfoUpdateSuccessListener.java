// Stand-in for the consent library: listener for a successful consent-info update.
package unnamed;

public interface ConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
}
