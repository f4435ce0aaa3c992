/*
 * Click handler that calls the static MainActivity.mostrarCuadroCombos with the activity and false
 * on every tap of the table.
 */
package unnamed;

import android.view.View;

import com.abc.pokerstats.MainActivity;

/**
 * Click on the table: opens the statistics dialog, which falls back to the player-count dialog
 * while there is no game yet.
 */
public final class TableClickListener implements View.OnClickListener {

    public final MainActivity main;

    public TableClickListener(MainActivity main) {
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        MainActivity.mostrarCuadroCombos(main, false);
    }
}
