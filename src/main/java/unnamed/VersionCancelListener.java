/*
 * Cancel listener of the version dialog. It reads the code field and saves its trimmed text to the
 * preferences.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import com.abc.pokerstats.MainActivity;

/** The version dialog is cancelled: a typed code is stored under "CP"; the next start checks it. */
public class VersionCancelListener implements DialogInterface.OnCancelListener {
    public final MainActivity main;
    public final EditText edit;

    public VersionCancelListener(MainActivity main, EditText edit) {
        this.main = main;
        this.edit = edit;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        String code = edit.getText().toString().trim();
        // Blank or all-space input writes nothing, so any code stored earlier stays.
        if (!code.isEmpty()) AppResources.prefs.edit().putString("CP", code).apply();
    }
}
