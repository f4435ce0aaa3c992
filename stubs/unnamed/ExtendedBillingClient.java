// Stand-in for Google Play Billing's second client class; it behaves as the plain one.
package unnamed;

import android.content.Context;
import java.util.concurrent.ExecutorService;

public class ExtendedBillingClient extends com.android.billingclient.api.a {
    public ExtendedBillingClient(String version, PendingPurchasesConfig config, Context context,
                                 PurchasesUpdatedCallback listener, UserChoiceListener choiceListener,
                                 BillingLogger logger, ExecutorService executor) {
        super(version, config, context, listener, choiceListener, logger, executor);
    }

    public ExtendedBillingClient(String version, PendingPurchasesConfig config, Context context,
                                 UserChoiceListener choiceListener, BillingLogger logger, ExecutorService executor) {
        super(version, config, context, choiceListener, logger, executor);
    }
}
