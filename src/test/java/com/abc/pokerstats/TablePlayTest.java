/*
 * Robolectric tests of the poker table screen. They cover the seat layout after the player keypad,
 * choosing the dealer while the seats flash and entering cards through the value and suit dialogs.
 * Other tests name the best hand in Hold'em and Omaha, refuse duplicate or out-of-order cards and
 * name the winner between seats. Helpers can also place cards directly with setCard and
 * registerCard, skipping the dialogs, so many hands can be named within one test.
 */
package com.abc.pokerstats;

import android.graphics.ColorFilter;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.*;

public class TablePlayTest extends AppTestBase {

    /** Seat 0's cards, then the board's, as codes like "AP" (ace of spades). */
    private static void deal(MainActivity a, String cards) {
        String[] c = cards.split(" ");
        Carta[][] hole = {a.firstCards, a.secondCards, a.thirdCards, a.fourthCards};
        // Mode 0 gives two hole cards and any other mode four; e.g. "AP KP QP JP DP 2C 3T" in mode
        // 0 puts AP and KP in seat 0's hand and QP to 3T on board cards 0 to 4.
        int n = a.mode == 0 ? 2 : 4;
        for (int i = 0; i < c.length; i++) {
            // hole[i][0] is seat 0's i-th card; i − n is the board index once the hole cards are
            // used up.
            Carta card = i < n ? hole[i][0] : a.flopCards[i - n];
            card.setCard(c[i].charAt(0), c[i].charAt(1));
            // Each card is set and then registered, the same pair of calls the tests use when they
            // give a seat a card by hand.
            a.registerCard(card);
        }
    }

    private static String best(MainActivity a, String cards) {
        deal(a, cards);
        // The best hand is worked out by an explicit call before its name is read.
        a.highlightBestHand();
        return text(a.handResultText);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static ColorFilter filter(MainActivity a, int seat) {
        // A seat is marked by a colour filter on its rounded background paint; null means
        // unmarked.
        return ((PaintDrawable) a.cardViews[seat].getBackground()).getPaint().getColorFilter();
    }

    @Test
    public void playerKeypadLaysOutSeatsAndDealsBoard() {
        MainActivity a = start();
        key(R.id.B4);
        assertEquals("4", text(a.statusText));
        assertEquals(4, a.cardViews.length);
        for (View seat : a.cardViews) {
            assertSame(a.tableLayout, seat.getParent());
            assertTrue(((PaintDrawable) seat.getBackground()).getShape() instanceof RoundRectShape);
        }
        // Each seat gets two hole-card views in Hold'em, so the fourth seat has a second card and
        // no third.
        assertTrue(a.secondCards[3] != null && a.thirdCards[3] == null);
        View seat0 = a.cardViews[0];
        // Seat 0 sits centred horizontally to within one pixel and below the middle; seat 2 sits
        // in the top quarter.
        assertEquals(a.tableWidth / 2f, seat0.getTranslationX() + seat0.getWidth() / 2f, 1);
        assertTrue(seat0.getTranslationY() > a.tableHeight / 2 && a.cardViews[2].getTranslationY() < a.tableHeight / 4);
        // Board cards are evenly spaced: card i sits at i times card 1's offset, at scale 1 and
        // with no rank.
        float step = a.flopCards[1].getTranslationX();
        assertTrue(step > 0);
        for (int i = 0; i < 5; i++) {
            assertSame(a.tableLayout, a.flopCards[i].getParent());
            assertEquals(1f, a.flopCards[i].getScaleX(), 0);
            assertEquals(i * step, a.flopCards[i].getTranslationX(), 0);
            assertEquals('\0', a.flopCards[i].rank);
        }
        assertEquals("0.003 %", text(a.infoValueViews[0]));
        assertEquals("43.823 %", text(a.infoValueViews[8]));
        // The seats keep flashing until a dealer is picked.
        assertTrue(a.animating);
    }

    @Test
    public void tappingASeatWhileTheSeatsFlashPicksTheDealer() {
        MainActivity a = start();
        key(R.id.B4);
        assertNotNull(filter(a, 1));
        // The tap picks seat 2, stops the flashing and moves the mark from seat 1 to seat 2.
        a.cardViews[2].performClick();
        idle();
        assertEquals(2, a.activeSeat);
        assertFalse(a.animating);
        assertNotNull(filter(a, 2));
        assertNull(filter(a, 1));
    }

    @Test
    public void valueThenSuitKeypadSetsAndRegistersTheCard() throws Exception {
        MainActivity a = table(R.id.B4);
        a.firstCards[0].performClick();
        idle();
        assertTrue(a.cardValueDialog.isShowing());
        key(R.id.BA);
        // The value key closes the value dialog and opens the suit dialog; after the suit key the
        // card reads AP, has an image, is first in cardsBySuit0 and leaves 51 cards in the deck.
        assertFalse(a.cardValueDialog.isShowing());
        assertTrue(a.cardSuitDialog.isShowing());
        key(R.id.PaloP);
        settle(a);
        assertFalse(a.cardSuitDialog.isShowing());
        assertEquals("AP", "" + a.firstCards[0].rank + a.firstCards[0].suit);
        assertNotNull(a.firstCards[0].getDrawable());
        assertSame(a.firstCards[0], a.cardsBySuit0[0]);
        assertEquals(51, a.cardsRemaining);
    }

    @Test
    public void bestHandIsNamedShownAndMarked() throws Exception {
        MainActivity a = table(R.id.B4);
        enter(a, a.firstCards[0], R.id.BA, R.id.PaloP);
        enter(a, a.secondCards[0], R.id.BA, R.id.PaloC);
        assertEquals("Pair of aces", text(a.handResultText));
        assertEquals("APAC", "" + a.holeCards[0].rank + a.holeCards[0].suit + a.holeCards[1].rank + a.holeCards[1].suit);
        // The hole-card row shows two cards and hides the third, and only the pair entry,
        // handViews[8], is highlighted.
        assertEquals(View.VISIBLE, a.holeCards[1].getVisibility());
        assertEquals(View.GONE, a.holeCards[2].getVisibility());
        assertNotNull(a.handViews[8].getBackground().getColorFilter());
        assertNull(a.handViews[7].getBackground().getColorFilter());
    }

    @Test
    public void anotherSeatsCardNamesTheWinnerAndTheGuideReturns() throws Exception {
        MainActivity a = table(R.id.B4);
        enter(a, a.firstCards[0], R.id.BA, R.id.PaloP);
        enter(a, a.secondCards[0], R.id.BA, R.id.PaloC);
        enter(a, a.flopCards[0], R.id.BK, R.id.PaloD);
        enter(a, a.flopCards[1], R.id.B7, R.id.PaloT);
        enter(a, a.flopCards[2], R.id.B2, R.id.PaloC);
        // 53.284 % is 576 of C(47, 2) = 1081 turn-and-river pairs, with five cards known.
        assertEquals("53.284 %", text(a.infoValueViews[8]));
        enter(a, a.firstCards[1], R.id.BK, R.id.PaloP);
        // Seat 1's king turns the guide to the showdown result and shows actionButton2; pressing
        // it returns to seat 0.
        assertEquals("Your hand is the best.", text(a.statusText2));
        assertEquals(View.VISIBLE, a.actionButton2.getVisibility());
        a.actionButton2.performClick();
        settle(a);
        assertTrue(a.active);
        assertEquals(View.GONE, a.actionButton2.getVisibility());
        assertEquals("Pair of aces", text(a.handResultText));
        // Seat 0's odds again, now without seat 1's king: 576 of C(46, 2) turn and river pairs.
        assertEquals("55.652 %", text(a.infoValueViews[8]));
        assertEquals("Playable hand: call with care.", text(a.statusText2));
    }

    @Test
    public void newBoardTakesTheBoardCardsBackAndDealsAgain() throws Exception {
        MainActivity a = table(R.id.B4);
        enter(a, a.firstCards[0], R.id.BA, R.id.PaloP);
        enter(a, a.secondCards[0], R.id.BA, R.id.PaloC);
        enter(a, a.flopCards[0], R.id.BA, R.id.PaloD);
        assertEquals("Three aces", text(a.handResultText));
        Carta[] old = a.flopCards;
        // A new board detaches the old board views, drops the board ace from cardsBySuit3, returns
        // it to the deck (50 left: the two hole cards) and lays out empty cards with the same
        // spacing.
        a.tableLayout.findViewById(R.id.BotónRecargarCartasMesa).performClick();
        settle(a);
        assertNull(old[0].getParent());
        assertNull(a.cardsBySuit3[0]);
        assertEquals(50, a.cardsRemaining);
        for (Carta c : a.flopCards) {
            assertSame(a.tableLayout, c.getParent());
            assertEquals('\0', c.rank);
        }
        assertEquals(4 * a.flopCards[1].getTranslationX(), a.flopCards[4].getTranslationX(), 0);
        assertEquals("Pair of aces", text(a.handResultText));
        // 35.979 % is the same pre-flop pair value the odds tests expect for a pair of aces.
        assertEquals("35.979 %", text(a.infoValueViews[8]));
    }

    @Test
    public void holdemNamesEachHandType() {
        MainActivity a = table(R.id.B2);
        // In mode 0 each string is two hole cards followed by five board cards.
        assertEquals("Royal flush of spades", best(a, "AP KP QP JP DP 2C 3T"));
        assertEquals("9-high straight flush of hearts", best(a, "9C 8C 7C 6C 5C KD 2T"));
        assertEquals("Four sevens", best(a, "7P 7C 7T 7D KP 2C 3T"));
        assertEquals("Full house, kings full of fours", best(a, "KP KC KT 4D 4P 9C 2T"));
        assertEquals("Ace-high flush of clubs", best(a, "AT 9T 5T 3T 2T KD QP"));
        assertEquals("9-high straight (spades)", best(a, "9P 8C 7T 6D 5P KC 2T"));
        assertEquals("Three queens", best(a, "QP QC QT 8D 5P 3C 2T"));
        assertEquals("Two pair, jacks and fours", best(a, "JP JC 4T 4D 9P 3C 2T"));
        assertEquals("Pair of tens", best(a, "DP DC 8T 6D 4P 3C 2T"));
        assertEquals("High card", best(a, "AP JC 9T 7D 4P 3C 2T"));
    }

    @Test
    public void omahaNamesEachHandTypeFromTwoHoleAndThreeBoardCards() {
        MainActivity a = start();
        // The mode is set before the player keypad so the seats are laid out with four hole cards;
        // each string is four hole cards followed by five board cards.
        a.mode = 1;
        key(R.id.B4);
        assertEquals("Royal flush of spades", best(a, "AP KP 2C 3D QP JP DP 7C 8T"));
        assertEquals("9-high straight flush of hearts", best(a, "9C 8C 2P 3D 7C 6C 5C KD 2T"));
        assertEquals("Four sevens", best(a, "7P 7C 2D 3D 7T 7D KP 9C 4T"));
        assertEquals("Full house, kings full of fours", best(a, "KP KC 2D 3D KT 4D 4P 9C 8T"));
        assertEquals("Ace-high flush of clubs", best(a, "AT 9T 2P 3D 5T 7T JT KD QP"));
        assertEquals("9-high straight (spades)", best(a, "9P 8C 2D 2C 7T 6D 5P KC 3T"));
        assertEquals("Three queens", best(a, "QP QC 2D 3D QT 8D 5P KC 9T"));
        assertEquals("Two pair, jacks and fours", best(a, "JP JC 5D 8T 4D 4P 9C KT 2C"));
        assertEquals("Pair of tens", best(a, "DP DC 6D 7C 8T KD 4P 3C 2T"));
        assertEquals("High card", best(a, "AP JC 6D 7C 9T KD 4P 3C 2T"));
        // Four board spades with one in the hand, four board aces: neither counts.
        assertEquals("Pair of aces", best(a, "AP AC 7D 9T KP QP 8P 4P 3C"));
        // Two hole kings plus three of the four board aces; four aces would take four board cards.
        assertEquals("Full house, aces full of kings", best(a, "KP KC 2D 3T AP AC AT AD 9C"));
    }

    @Test
    public void aCardInUseIsRefusedWithItsPlace() throws Exception {
        MainActivity a = table(R.id.B4);
        enter(a, a.firstCards[0], R.id.BA, R.id.PaloP);
        enter(a, a.flopCards[0], R.id.BK, R.id.PaloD);
        enter(a, a.secondCards[0], R.id.BA, R.id.PaloP);
        // The toast names the card and where it already is; refused cards leave their slot empty
        // and the deck at 50.
        assertEquals("The ace of spades is already in use.\nIt is in your hand.", toast());
        enter(a, a.secondCards[0], R.id.BK, R.id.PaloD);
        assertEquals("The king of diamonds is already in use.\nIt is on the table.", toast());
        assertEquals('\0', a.secondCards[0].rank);
        assertEquals(50, a.cardsRemaining);
    }

    @Test
    public void aBoardCardBeforeTheOneBeforeItIsRefused() {
        MainActivity a = start();
        key(R.id.B4);
        a.flopCards[1].performClick();
        // The first board card has to be set before any later one, and a later one first needs the
        // card before it; no value dialog is ever created.
        assertEquals("Set the 1st table card first.", toast());
        a.flopCards[4].performClick();
        assertEquals("Set the previous table card first.", toast());
        assertNull(a.cardValueDialog);
        // A seat's card tapped while the seats flash picks that seat.
        a.secondCards[3].performClick();
        assertEquals(3, a.activeSeat);
        assertNull(a.cardValueDialog);
    }

    @Test
    public void theWinnerIsNamedForTwoSeats() throws Exception {
        MainActivity a = table(R.id.B2);
        // Seat 0 holds the two of hearts and three of clubs, and the board 9 10 J Q K is already a
        // king-high straight.
        deal(a, "2C 3T 9P DC JT QD KP");
        a.firstCards[1].setCard('4', 'P');
        a.registerCard(a.firstCards[1]);
        enter(a, a.secondCards[1], R.id.B5, R.id.PaloC);
        // Seat 1's 4 and 5 only play the board, so it ties; the suit in parentheses follows the
        // top card, the king of spades.
        assertEquals("You tie with player 1: K-high straight (spades)", text(a.statusText2));
        // The ace of diamonds in place of the 5 makes A-K-Q-J-10 for seat 1, which beats the board
        // straight.
        enter(a, a.secondCards[1], R.id.BA, R.id.PaloD);
        assertEquals("Player 1 wins: Ace-high straight (diamonds)", text(a.statusText2));
    }

    @Test
    public void twoFlushesAreComparedOnAllFiveCards() throws Exception {
        MainActivity a = table(R.id.B2);
        deal(a, "KP 8T AP 9P 5P 3P 2C");
        a.firstCards[1].setCard('Q', 'P');
        a.registerCard(a.firstCards[1]);
        enter(a, a.secondCards[1], R.id.B8, R.id.PaloD);
        // Seat 0's king with the board's A 9 5 3 of spades makes A K 9 5 3; seat 1's queen makes A
        // Q 9 5 3, so the aces tie and the king decides.
        assertEquals("Your hand is the best.", text(a.statusText2));
    }

    @Test
    public void seatsWithNoCardOfTheirOwnTakeNoPartInATie() throws Exception {
        MainActivity a = table(R.id.B4);
        deal(a, "2C 3D DP JC QT KD AP");
        a.firstCards[1].setCard('4', 'C');
        a.registerCard(a.firstCards[1]);
        enter(a, a.secondCards[1], R.id.B5, R.id.PaloD);
        // The board 10 J Q K A is a straight for everyone; seat 1 plays it and ties, and seats 2
        // and 3, with no cards, are left out of the tie message.
        assertEquals("You tie with player 1: Ace-high straight (spades)", text(a.statusText2));
    }
}
