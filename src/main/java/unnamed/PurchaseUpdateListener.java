/*
 * Listener for both stages of restoring a purchase: when the billing connection is set up it asks
 * the client for owned purchases, passing itself as the callback, and when they arrive it passes
 * them to verificarCompra. Each stage goes on only when the response code is BillingClient.OK.
 */
package unnamed;

import com.abc.pokerstats.MainActivity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import java.util.List;

/**
 * Once billing is connected, asks for the purchases the user owns and checks them, so a bought
 * premium is restored.
 */
public class PurchaseUpdateListener implements BillingClientStateListener, PurchasesResponseListener {
    public final MainActivity main;

    public PurchaseUpdateListener(MainActivity main) {
        this.main = main;
    }

    @Override
    public final void onBillingSetupFinished(int responseCode) {
        // Any other setup code stops here, with no query, so the premium state stays as it was.
        if (responseCode == BillingClient.OK) main.billingClient.queryPurchasesAsync(this);
    }

    @Override
    public final void onQueryPurchasesResponse(int responseCode, List<Purchase> purchases) {
        // verificarCompra receives the whole list; when nothing is owned it is empty.
        if (responseCode == BillingClient.OK) MainActivity.verificarCompra(main, purchases);
    }
}
