// Stand-in for Google Play Billing: listener for the answer to an acknowledgement.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    /**
     * Takes a bare response code, where Play Billing's listener gets a BillingResult.
     */
    void onAcknowledgePurchaseResponse(int responseCode);
}
