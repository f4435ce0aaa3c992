/*
 * Click handler on the author text of the version dialog. It builds a store search for that
 * publisher name.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.abc.pokerstats.MainActivity;

/** Tapping the author opens the author's apps in the store and closes the version dialog. */
public class VersionAuthorClickListener implements View.OnClickListener {
    public final MainActivity main;
    public final AlertDialog dialog;

    public VersionAuthorClickListener(MainActivity main, AlertDialog dialog) {
        this.main = main;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The tapped view must be a TextView. Trimming keeps leading and trailing spaces out of
        // the query.
        String author = ((TextView) v).getText().toString().trim();
        try {
            // Uri.encode escapes spaces and symbols, so a name with a space has %20 in its place.
            main.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + Uri.encode(author))));
        } catch (ActivityNotFoundException e) {
            AppResources.showToast(main, e.getMessage());
        }
        // The dialog closes whether or not the store opened.
        dialog.dismiss();
    }
}
