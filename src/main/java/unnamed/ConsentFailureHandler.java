/*
 * Failure callback of the consent information update: it logs the form error's code and message
 * and does nothing else, so no ad is loaded on this path.
 */
package unnamed;

import com.abc.pokerstats.MainActivity;

/** Reports a consent information update that failed. */
public class ConsentFailureHandler implements ConsentInfoUpdateFailureListener {
    public final MainActivity main;

    public ConsentFailureHandler(MainActivity main) {
        this.main = main;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        AppResources.logError(main, "consent: " + error.code + " " + error.message);
    }
}
