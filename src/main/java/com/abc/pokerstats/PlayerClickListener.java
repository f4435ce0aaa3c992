/*
 * Click listener for seat views: it reads the seat number from the view, stores it as
 * main.activeSeat and asks the activity to redraw the selection highlight.
 */
package com.abc.pokerstats;

import android.view.View;

/**
 * Click on a seat view: makes it the active seat (the dealer pick) and marks it. This is the seat
 * branch of onCardTapped, which is not called here: for a seat view it would open the keypad.
 */
public final class PlayerClickListener implements View.OnClickListener {

    public final MainActivity main;

    public PlayerClickListener(MainActivity main) {
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        int s = MainActivity.parseSeatIndex(v);
        // A negative index is ignored, leaving the active seat and the highlight unchanged.
        if (s >= 0) {
            main.activeSeat = s;
            main.highlightSelectedView();
        }
    }
}
