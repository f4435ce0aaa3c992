/*
 * Click handler for one row of the themes dialog, built with that row's index.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.abc.pokerstats.MainActivity;

/**
 * A row of the themes dialog: saves the theme and recreates the table screen, since a theme only
 * takes effect before setContentView.
 */
public final class ThemeClickListener implements View.OnClickListener {

    public final MainActivity main;
    public final int index;
    public final AlertDialog dialog;

    public ThemeClickListener(MainActivity main, int index, AlertDialog dialog) {
        this.main = main;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // apply writes the preference asynchronously. themeIndex is set as well, so code that
        // reads AppResources.themeIndex sees the new value at once.
        AppResources.prefs.edit().putInt("tema", index).apply();
        AppResources.themeIndex = index;
        // The dialog is dismissed before recreate tears the activity down.
        dialog.dismiss();
        main.recreate();
    }
}
