/*
 * Click handler that deals the board again through the activity: the cards are restored, then
 * animated, then the best hand is highlighted and the odds are recomputed, in that order.
 */
package unnamed;

import android.view.View;

import com.abc.pokerstats.MainActivity;

/**
 * The board's reload button: takes the board cards back, deals the board again and recomputes
 * the best hand and the odds. Five-card poker (mode 2) has no board.
 */
public final class ReloadBoardListener implements View.OnClickListener {

    public final MainActivity main;

    public ReloadBoardListener(MainActivity main) {
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        // In mode 2 it returns before touching any card.
        if (main.mode == 2) return;
        main.restoreCardsState(1);
        main.animateTableCards();
        main.highlightBestHand();
        main.calculateOdds();
    }
}
