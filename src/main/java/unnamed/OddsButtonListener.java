/*
 * Odds button of the statistics dialog: it calls mostrarCuadroCombos with true, which opens the
 * odds form, while the info panel passes false.
 */
package unnamed;

import android.view.View;

import com.abc.pokerstats.MainActivity;

/**
 * The statistics dialog's odds button: opens the same dialog with the figures as N:1 odds.
 */
public final class OddsButtonListener implements View.OnClickListener {

    public final MainActivity main;

    public OddsButtonListener(MainActivity main) {
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        MainActivity.mostrarCuadroCombos(main, true);
    }
}
