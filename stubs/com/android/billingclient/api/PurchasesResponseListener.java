// Stand-in for Google Play Billing: listener for the owned-purchases query.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    /**
     * Takes a bare response code, where Play Billing's listener gets a BillingResult.
     */
    void onQueryPurchasesResponse(int responseCode, List<Purchase> purchases);
}
