/*
 * Switches the view back to seat 0: it sets main.active, hides the second action button, then
 * redraws the best-hand highlight and recalculates the odds.
 */
package unnamed;

import android.view.View;

import com.abc.pokerstats.MainActivity;

/**
 * The guide button: leaves the other-seat view and shows seat 0's best hand and odds again.
 */
public final class GuideClickListener implements View.OnClickListener {

    public final MainActivity main;

    public GuideClickListener(MainActivity main) {
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        main.active = true;
        main.actionButton2.setVisibility(View.GONE);
        main.highlightBestHand();
        main.calculateOdds();
    }
}
