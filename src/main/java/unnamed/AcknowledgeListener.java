/*
 * Callback for a purchase acknowledgement: any response code other than BillingClient.OK is logged
 * together with the code, and success does nothing. The activity is kept only as the context for
 * logError.
 */
package unnamed;

import com.abc.pokerstats.MainActivity;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;

/** Reports a purchase acknowledgement that failed. */
public class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final MainActivity main;

    public AcknowledgeListener(MainActivity main) {
        this.main = main;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(int responseCode) {
        if (responseCode != BillingClient.OK) AppResources.logError(main, "acknowledge: " + responseCode);
    }
}
