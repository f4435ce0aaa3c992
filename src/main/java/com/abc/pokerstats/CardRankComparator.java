/*
 * Comparator that sorts cards by value alone, ignoring suit, with the ace counted as 1 through
 * CardValueComparator.valueOf.
 */
package com.abc.pokerstats;

import java.util.Comparator;

/**
 * Orders cards by value with the ace low; empty cards (rank '\0') go last.
 */
public class CardRankComparator implements Comparator<Carta> {
    public final MainActivity main;

    public CardRankComparator(MainActivity main) {
        this.main = main;
    }

    @Override
    public int compare(Carta a, Carta b) {
        // With aceHigh false an ace scores 1 and sorts first, a king scores 13, and an empty card
        // scores 15 and sorts last.
        return Integer.compare(CardValueComparator.valueOf(a, false), CardValueComparator.valueOf(b, false));
    }
}
