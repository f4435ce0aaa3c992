/*
 * Negative button of the permission dialog: it only dismisses the dialog, so no permission request
 * is made.
 */
package unnamed;

import android.content.DialogInterface;
import com.abc.pokerstats.MainActivity;

/** Negative button of the permission dialog: closes it. */
public class PermissionCancelListener implements DialogInterface.OnClickListener {
    public final MainActivity main;

    public PermissionCancelListener(MainActivity main) {
        this.main = main;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
