/*
 * Click handler that passes every tap of the table's reload button to the static
 * MainActivity.reiniciarJuego, along with the activity it was built with.
 */
package unnamed;

import android.view.View;

import com.abc.pokerstats.MainActivity;

/**
 * The table's reload button: restarts the game.
 */
public final class ReloadTableListener implements View.OnClickListener {

    public final MainActivity main;

    public ReloadTableListener(MainActivity main) {
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        MainActivity.reiniciarJuego(main);
    }
}
