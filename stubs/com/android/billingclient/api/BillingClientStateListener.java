// Stand-in for Google Play Billing: listener for the end of the client's setup.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    /**
     * Takes a bare code. Play Billing's listener gets a BillingResult and also has
     * onBillingServiceDisconnected.
     */
    void onBillingSetupFinished(int responseCode);
}
