/*
 * Info panel click: it calls mostrarCuadroCombos with false for the percentage form; the dialog's
 * odds button passes true for the same dialog.
 */
package unnamed;

import android.view.View;

import com.abc.pokerstats.MainActivity;

/**
 * Click on the info panel: opens the statistics dialog with percentages.
 */
public final class PanelClickListener implements View.OnClickListener {

    public final MainActivity main;

    public PanelClickListener(MainActivity main) {
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        MainActivity.mostrarCuadroCombos(main, false);
    }
}
