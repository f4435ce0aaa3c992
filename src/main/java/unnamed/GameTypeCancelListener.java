/*
 * Cancel button of the game type dialog: it only dismisses the dialog, so mode, table and cards
 * stay as they were.
 */
package unnamed;

import android.content.DialogInterface;

import com.abc.pokerstats.MainActivity;

/**
 * Cancel button of the game type dialog: closes it.
 */
public final class GameTypeCancelListener implements DialogInterface.OnClickListener {

    public final MainActivity main;

    public GameTypeCancelListener(MainActivity main) {
        this.main = main;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
