/*
 * Cancel button of the language dialog: it only dismisses the dialog, so the saved language stays
 * as it was.
 */
package unnamed;

import android.content.DialogInterface;

import com.abc.pokerstats.MainActivity;

/**
 * Cancel button of the language dialog: closes it.
 */
public final class LanguageCancelListener implements DialogInterface.OnClickListener {

    public final MainActivity main;

    public LanguageCancelListener(MainActivity main) {
        this.main = main;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
