// Stand-in for the consent library: listener for a failed consent-info update.
package unnamed;

public interface ConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(FormError error);
}
