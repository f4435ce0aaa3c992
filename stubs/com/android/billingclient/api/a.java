// Stand-in for Google Play Billing's client. No Play Store: it connects at once, owns only the purchases a test
// puts in `purchases` (none by default), acknowledges locally and ends every purchase flow cancelled.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import unnamed.AcknowledgeParams;
import unnamed.BillingLogger;
import unnamed.PendingPurchasesConfig;
import unnamed.PurchasesUpdatedCallback;
import unnamed.UserChoiceListener;

public class a extends BillingClient {
    /** The purchases the user owns; empty unless a test adds some. */
    public final List<Purchase> purchases = new ArrayList<>();
    public final PurchasesUpdatedCallback listener;
    public boolean ready;
    private final Handler main = new Handler(Looper.getMainLooper());

    public a(String version, PendingPurchasesConfig config, Context context, PurchasesUpdatedCallback listener,
             UserChoiceListener choiceListener, BillingLogger logger, ExecutorService executor) {
        this.listener = listener;
    }

    public a(String version, PendingPurchasesConfig config, Context context, UserChoiceListener choiceListener,
             BillingLogger logger, ExecutorService executor) {
        this(version, config, context, null, choiceListener, logger, executor);
    }

    @Override
    public void e(BillingClientStateListener l) {
        ready = true;
        // Setup always reports OK, and the client never disconnects. The Play client can fail
        // setup or lose its service connection.
        main.post(() -> l.onBillingSetupFinished(OK));
    }

    public boolean isReady() {
        return ready;
    }

    /** Answers OK with a copy of {@link #purchases}. */
    public void queryPurchasesAsync(PurchasesResponseListener l) {
        List<Purchase> owned = new ArrayList<>(purchases);
        main.post(() -> l.onQueryPurchasesResponse(OK, owned));
    }

    /** The flow ends as if the user cancelled it. */
    public void launchBillingFlow(Activity activity, String productId) {
        main.post(() -> listener.onPurchasesUpdated(USER_CANCELED, null));
    }

    /** Acknowledges the purchase. */
    public void a(AcknowledgeParams params, AcknowledgePurchaseResponseListener l) {
        main.post(() -> l.onAcknowledgePurchaseResponse(OK));
    }
}
