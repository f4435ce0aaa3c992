/*
 * Click listener for player-count labels: it opens the activity's player-count dialog and does
 * nothing else.
 */
package unnamed;

import android.view.View;

import com.abc.pokerstats.MainActivity;

/**
 * Click on a player-count label: opens the player-count dialog.
 */
public final class PlayerCountListener implements View.OnClickListener {

    public final MainActivity main;

    public PlayerCountListener(MainActivity main) {
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        main.showPlayerCountDialog();
    }
}
