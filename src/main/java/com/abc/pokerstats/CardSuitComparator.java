/*
 * Comparator that groups cards by suit and then orders each group by ace-low value, the same suit
 * key as CardKeys but with the ace first.
 */
package com.abc.pokerstats;

import java.util.Comparator;

/**
 * Orders cards by suit (P, C, T, D, then none) and, within a suit, by value with the ace low.
 */
public class CardSuitComparator implements Comparator<Carta> {
    public final MainActivity main;

    public CardSuitComparator(MainActivity main) {
        this.main = main;
    }

    @Override
    public int compare(Carta a, Carta b) {
        // floorMod maps any negative index into 0 to 4, so -1 becomes 4 and sorts after the four
        // suits.
        int bySuit = Integer.compare(Math.floorMod(a.getSuitIndex(), 5), Math.floorMod(b.getSuitIndex(), 5));
        return bySuit != 0 ? bySuit : Integer.compare(CardValueComparator.valueOf(a, false), CardValueComparator.valueOf(b, false));
    }
}
