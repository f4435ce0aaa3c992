// Stand-in for Google Play Billing's pending-purchases parameters.
package unnamed;

public class PendingPurchasesConfig {
    public final boolean oneTimeProductsEnabled;

    /**
     * Drops prepaidPlans, unlike Play Billing, which keeps it.
     */
    public PendingPurchasesConfig(boolean oneTimeProducts, boolean prepaidPlans, Object unused) {
        oneTimeProductsEnabled = oneTimeProducts;
    }

    public static class Builder {
        public Builder(Object unused) {
        }
    }
}
