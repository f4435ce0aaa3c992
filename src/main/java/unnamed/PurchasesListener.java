/*
 * Routes the result of a purchase flow to the activity. An OK answer with a purchase list goes to
 * MainActivity.verificarCompra. A user cancel shows nothing. Every other code, and also OK with a
 * null list, shows the error toast.
 */
package unnamed;

import com.abc.pokerstats.MainActivity;
import com.abc.pokerstats.R;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import java.util.List;

/**
 * Receives the end of a purchase flow: bought purchases are checked, a cancel is ignored and any
 * other answer is reported.
 */
public class PurchasesListener implements PurchasesUpdatedCallback {
    public final MainActivity main;

    public PurchasesListener(MainActivity main) {
        this.main = main;
    }

    @Override
    public final void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if (responseCode == BillingClient.OK && purchases != null) {
            MainActivity.verificarCompra(main, purchases);
        } else if (responseCode != BillingClient.USER_CANCELED) {
            AppResources.showToast(main, R.string.TostadaErrorCompra11);
        }
    }
}
