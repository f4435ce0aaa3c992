/*
 * Click listener shared by board and seat card views; it casts the clicked view to Carta, so it
 * must only be set on Carta views.
 */
package com.abc.pokerstats;

import android.view.View;

/**
 * Click on a board card or a seat card: hands it to onCardTapped.
 */
public final class CardTapListener implements View.OnClickListener {

    public final MainActivity main;

    public CardTapListener(MainActivity main) {
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        MainActivity.onCardTapped(main, (Carta) v);
    }
}
