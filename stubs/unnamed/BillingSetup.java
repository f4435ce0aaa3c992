// Stand-in for Google Play Billing's client builder.
package unnamed;

import android.content.Context;

public class BillingSetup {
    public static class Builder {
        public final Context context;
        public PurchasesListener listener;
        public PendingPurchasesConfig pendingConfig;

        public Builder(Context context, Object unused) {
            this.context = context;
        }

        /** The plain client is always used. */
        public boolean usesExtendedClient() {
            return false;
        }
    }
}
