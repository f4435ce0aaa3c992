/*
 * Dismiss listener of the permission dialog: it pops the last entry of main.history, which undoes
 * the marker added when the dialog opened.
 */
package unnamed;

import android.content.DialogInterface;
import com.abc.pokerstats.MainActivity;

/** The permission dialog is closed: takes back the start-up marker it added to history. */
public class PermissionDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity main;
    public final int group;

    public PermissionDismissListener(MainActivity main, int group) {
        this.main = main;
        this.group = group;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The empty check stops a dismiss from throwing when the list is already empty; whatever
        // entry is last gets removed.
        if (!main.history.isEmpty()) main.history.remove(main.history.size() - 1);
    }
}
