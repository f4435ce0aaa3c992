/*
 * Turns a card into an integer sort key and compares two cards by it with the ace high; the other
 * comparators reuse valueOf with either ace setting.
 */
package com.abc.pokerstats;

import java.util.Comparator;

/**
 * Orders cards by value with the ace high; empty cards (rank '\0') go last.
 */
public class CardValueComparator implements Comparator<Carta> {
    public final MainActivity main;

    public CardValueComparator(MainActivity main) {
        this.main = main;
    }

    /**
     * The sort value of a card: 15 for an empty card, 14 for an ace when aceHigh, else its rank.
     */
    public static int valueOf(Carta carta, boolean aceHigh) {
        int rank = carta.getRank();
        // A king (13) stays 13 and an ace gives 14 or 1, while rank 0 gives 15, above every real
        // card, so empty slots sort last.
        return rank == 0 ? 15 : (rank == 1 && aceHigh) ? 14 : rank;
    }

    @Override
    public int compare(Carta a, Carta b) {
        return Integer.compare(valueOf(a, true), valueOf(b, true));
    }
}
