/*
 * Listener for the small-screen notice that finishes the activity on both cancel and dismiss, so
 * no way of closing the notice leaves the table open. A cancel is followed by a dismiss, so finish
 * may run twice, which Activity tolerates.
 */
package unnamed;

import android.content.DialogInterface;
import com.abc.pokerstats.MainActivity;

/** Closing the notice for a too small screen ends the app. */
public class CloseAppListener implements DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {
    public final MainActivity main;

    public CloseAppListener(MainActivity main) {
        this.main = main;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        main.finish();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        main.finish();
    }
}
