// Stand-in for Google Play Billing's BillingClient: the abstract client type and its response codes.
package com.android.billingclient.api;

public abstract class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    /** Starts the connection; the listener hears the setup result on the main looper. */
    public abstract void e(BillingClientStateListener listener);
}
