/*
 * Bundles the parallel rank, suit and card arrays of one hand and turns them into three strings,
 * the third marking each position as a table or player card.
 */
package com.abc.pokerstats;

/**
 * A hand as sortAndEncode leaves it: position i of every array is card i. cards is the caller's
 * own array, sorted in place, so it is shared rather than copied.
 */
public class HandView {
    public final char[] ranks;
    public final char[] suits;
    public final Carta[] cards;

    public HandView(char[] ranks, char[] suits, Carta[] cards) {
        this.ranks = ranks;
        this.suits = suits;
        this.cards = cards;
    }

    /**
     * [0] the ranks, [1] the suits and [2] the marks, each as one string.
     */
    public final String[] toStrings() {
        // buildMarks runs on every call, so the marks follow each card's tipo at that moment; each
        // string has the length of its own array, which the constructor does not compare.
        return new String[]{String.valueOf(ranks), String.valueOf(suits), String.valueOf(buildMarks())};
    }

    /**
     * 'M' for a table card ("cartaMesa") and 'J' for a player's card, one per position.
     */
    public final char[] buildMarks() {
        char[] marks = new char[cards.length];
        for (int i = 0; i < cards.length; i++) {
            // Any tipo other than exactly "cartaMesa", null included, gives 'J'; a null card in
            // the array throws.
            marks[i] = "cartaMesa".equals(cards[i].tipo) ? 'M' : 'J';
        }
        return marks;
    }
}
