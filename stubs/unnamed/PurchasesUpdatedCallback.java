// Stand-in for Google Play Billing: listener for purchase updates (the end of a purchase flow).
package unnamed;

import com.android.billingclient.api.Purchase;
import java.util.List;

public interface PurchasesUpdatedCallback {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
