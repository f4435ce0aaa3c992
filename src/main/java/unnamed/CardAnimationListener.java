/*
 * End listener for one board card's scale-in: it keeps the card view, its position and the card
 * width, and at the end shifts that view into its row slot. main.flopCards must be filled when the
 * listener is built.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.abc.pokerstats.MainActivity;

/**
 * End of board card i's scale-in. All five cards sit at one spot and grow from the middle of a
 * five-card row, so at the end card i moves i card widths right into its place in the row.
 */
public final class CardAnimationListener extends AnimatorListenerAdapter {

    public final MainActivity main;
    public final int index, cardWidth;
    // Taken now, so that a later deal's cards are not moved by this one's end.
    public final View card;

    public CardAnimationListener(MainActivity main, int index, int cardWidth) {
        this.main = main;
        this.index = index;
        this.cardWidth = cardWidth;
        this.card = main.flopCards[index];
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Example: with cardWidth 120, card 3 ends 360 pixels right of the shared start spot, and
        // card 0 stays where it began.
        card.setTranslationX(index * cardWidth);
    }
}
