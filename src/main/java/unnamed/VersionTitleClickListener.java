/*
 * Click handler on the version dialog's title that opens the store listing for this app's package
 * name.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import com.abc.pokerstats.MainActivity;

/** Tapping the app name opens the app's store page and closes the version dialog. */
public class VersionTitleClickListener implements View.OnClickListener {
    public final MainActivity main;
    public final AlertDialog dialog;

    public VersionTitleClickListener(MainActivity main, AlertDialog dialog) {
        this.main = main;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        try {
            // getPackageName gives the installed app's id, so the link always matches the running
            // package.
            main.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + main.getPackageName())));
        } catch (ActivityNotFoundException e) {
            AppResources.showToast(main, e.getMessage());
        }
        // Runs after the try on both paths, so the dialog always closes.
        dialog.dismiss();
    }
}
