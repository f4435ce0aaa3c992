/*
 * Positive button of the permission dialog: it asks the system for the stored group of permissions
 * under the stored request code.
 */
package unnamed;

import android.content.DialogInterface;
import com.abc.pokerstats.MainActivity;

/** Positive button of the permission dialog: asks the system for the permissions. */
public class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity main;
    public final String[] permissions;
    public final int requestCode;

    public PermissionDialogListener(MainActivity main, String[] permissions, int requestCode) {
        this.main = main;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The answer comes back to the activity's onRequestPermissionsResult with this
        // requestCode; Activity.requestPermissions needs API 23 or later.
        main.requestPermissions(permissions, requestCode);
    }
}
