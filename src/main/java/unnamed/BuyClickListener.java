/*
 * Click listener for the buy button: it checks that the activity's billing client exists and is
 * connected, then launches the purchase flow for the "premium0" product.
 */
package unnamed;

import android.view.View;
import com.abc.pokerstats.MainActivity;
import com.abc.pokerstats.R;
import com.android.billingclient.api.a;

/** Buy button: starts buying "premium0"; the result arrives in PurchasesListener. */
public class BuyClickListener implements View.OnClickListener {
    public final MainActivity main;

    public BuyClickListener(MainActivity main) {
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        a client = main.billingClient;
        // A missing or disconnected client shows the purchase error toast instead of starting a
        // flow.
        if (client == null || !client.isReady()) {
            AppResources.showToast(main, R.string.TostadaErrorCompra11);
            return;
        }
        client.launchBillingFlow(main, "premium0");
    }
}
