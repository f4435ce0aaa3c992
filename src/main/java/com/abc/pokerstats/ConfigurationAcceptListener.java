/*
 * Handles the configuration dialog's accept button: reads the name field and both radio groups,
 * writes them through one preferences editor and into the static AppResources indexes, then
 * updates the seat-0 name label and reloads every card image so the change shows on the table at
 * once. A button's position in its array is the index that gets stored.
 */
package com.abc.pokerstats;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import unnamed.AppResources;

/**
 * Accept button of the configuration dialog: saves the player name, the deck and the card back,
 * and applies them to the table at once.
 */
public final class ConfigurationAcceptListener implements DialogInterface.OnClickListener {

    public final MainActivity main;
    public final EditText name;
    public final RadioButton[] decks, backs;

    public ConfigurationAcceptListener(MainActivity main, EditText name, RadioButton[] decks, RadioButton[] backs) {
        this.main = main;
        this.name = name;
        this.decks = decks;
        this.backs = backs;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The name is kept on the activity as well as saved, so the label below and later code can
        // read it without going to the preferences.
        main.firstPlayerName = name.getText().toString();
        SharedPreferences.Editor editor = AppResources.prefs.edit();
        editor.putString("nombreJugador", main.firstPlayerName);
        // An unchecked group returns -1 and leaves both the saved value and the runtime index as
        // they were.
        int deck = checkedIndex(decks), back = checkedIndex(backs);
        if (deck >= 0) {
            AppResources.tableDeckIndex = deck;
            editor.putInt("tipoCartas", deck);
        }
        if (back >= 0) {
            AppResources.cardBackIndex = back;
            editor.putInt("traseraCartas", back);
        }
        // apply writes the name and both indexes together in the background; the static fields
        // have already changed by this point.
        editor.apply();

        // cardViews may not be built yet; the name label is looked up inside the first seat view.
        if (main.cardViews != null)
            ((TextView) main.cardViews[0].findViewById(R.id.textoJugador)).setText(main.firstPlayerName);
        // A group can be null before it is dealt and a single slot can be null too; every card
        // that exists is reloaded, board and hole cards included.
        for (Carta[] cards : new Carta[][]{main.firstCards, main.secondCards, main.thirdCards, main.fourthCards,
                main.fifthCards, main.flopCards, main.holeCards}) {
            if (cards == null) continue;
            for (Carta carta : cards) {
                if (carta != null) carta.cargarImagen();
            }
        }
    }

    /** Index of the checked button, or -1 when none is checked. */
    public static int checkedIndex(RadioButton[] buttons) {
        // Returns the first checked button; in a radio group at most one is checked.
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].isChecked()) return i;
        }
        return -1;
    }
}
