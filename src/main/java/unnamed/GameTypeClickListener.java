/*
 * Handles a pick in the game type dialog, where the item position becomes the new mode, 0 to 2, in
 * the order of the AppResources per-mode arrays. It resets the card state, clears the board,
 * empties every card and, for mode 2, takes the board views off the table. It then sets the game
 * title from the same string array and opens the player count dialog, which completes the new
 * layout.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

import com.abc.pokerstats.Carta;
import com.abc.pokerstats.MainActivity;
import com.abc.pokerstats.R;

/**
 * Game type dialog items (R.array.JuegosTextos): sets the mode, clears the table and asks for the
 * player count, whose keypad then lays the table out for the new mode.
 */
public final class GameTypeClickListener implements DialogInterface.OnClickListener {

    public final MainActivity main;

    public GameTypeClickListener(MainActivity main) {
        this.main = main;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The item position is stored as the mode directly, so the dialog items must stay in the
        // per-mode order.
        main.mode = which;
        main.restoreCardsState(0);
        main.clearBoard();
        // The old cards are emptied, so the player count keypad (restoreCardsState(3)) registers
        // none of them and mode 2 counts no board. flopCards stays non-null.
        for (Carta[] cards : new Carta[][]{main.firstCards, main.secondCards, main.thirdCards, main.fourthCards,
                main.fifthCards, main.flopCards}) {
            if (cards == null) continue;
            for (Carta carta : cards) {
                if (carta == null) continue;
                carta.rank = '\0';
                carta.suit = '\0';
            }
        }
        // Mode 2 has no board; the other modes deal a new one.
        if (which == 2 && main.flopCards != null) {
            // Only the views leave the layout; flopCards keeps its references, emptied above.
            for (Carta carta : main.flopCards) main.tableLayout.removeView(carta);
        }
        // A first deal: layoutPlayers keeps no old seat-0 card (its slots differ per mode).
        main.firstDeal = true;
        // The title comes from the array the dialog lists, so which indexes it directly.
        String[] juegos = main.getResources().getStringArray(R.array.JuegosTextos);
        ((TextView) main.tableLayout.findViewById(R.id.TextoNombreJuego)).setText(juegos[which]);
        main.showPlayerCountDialog();
    }
}
