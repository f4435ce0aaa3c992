/*
 * Robolectric tests that drive the table through its keypads and menus and check the odds it
 * computes for Hold'em, Omaha and the five-card game. Helpers read the nine-value odds panel, pick
 * a game type through the settings menu, open the statistics dialog by tapping the panel and read
 * one column of that dialog. Each test enters cards and compares the panel, the raw count arrays
 * and the guide text against exact numbers. The count arrays sum to the number of cases they
 * cover, so their totals are checked as binomial counts.
 */
package com.abc.pokerstats;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class OddsTest extends AppTestBase {

    /**
     * Joins the nine panel values with commas so a whole panel is compared in one assertion; index
     * 0 reaches 100 % once a royal flush is made and index 8 once only a pair is possible.
     */
    static String panel(MainActivity a) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 9; i++) s.append(i > 0 ? "," : "").append(a.infoValueViews[i].getText());
        return s.toString();
    }

    /** The statistics dialog's column id at these rows. */
    static String column(int id, int... rows) {
        // The latest shown dialog is read, so this works only after tapPanel has opened the
        // statistics dialog; each row is a child of the combinations panel, and id picks the
        // TextView of one column inside it.
        ViewGroup p = ShadowDialog.getLatestDialog().findViewById(R.id.panelCombinaciones);
        StringBuilder s = new StringBuilder();
        for (int r : rows) s.append(s.length() > 0 ? "," : "").append(((TextView) p.getChildAt(r).findViewById(id)).getText());
        return s.toString();
    }

    static void tapPanel(MainActivity a) {
        // A panel tap either opens the statistics dialog or shows a toast about missing cards or a
        // running calculation; idle lets that result appear before the caller asserts on it.
        a.findViewById(R.id.panelInfo).performClick();
        idle();
    }

    /** Menu → game type → the game's item, then two players and seat 0 as dealer. */
    static void game(MainActivity a, int which) {
        a.findViewById(R.id.BotónConfiguración).performClick();
        idle();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the game-type item instead of through a
        // click on the menu view.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.tipoJuego));
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ((ListView) ((ViewGroup) d.findViewById(android.R.id.custom)).getChildAt(0)).performItemClick(null, which, which);
        idle();
        // After the list item at index which is chosen (1 gives four hole cards per seat and 2
        // five, as the tests use them), B2 sets two players and tapping seat 0 makes it the
        // dealer.
        key(R.id.B2);
        a.cardViews[0].performClick();
        idle();
    }

    @Test
    public void holdemOddsFromFullDeckTotalsToExactCountsWithAdvice() throws Exception {
        MainActivity a = table(R.id.B2);
        // Before any card is entered, the panel holds the full-deck share of each hand type.
        assertEquals("0.003 %,0.028 %,0.168 %,2.596 %,3.025 %,4.619 %,4.830 %,23.496 %,43.823 %", panel(a));
        enter(a, a.firstCards[0], R.id.BA, R.id.PaloP);
        // One hole card is not enough for a calculation, so the first value shows "-" and a panel
        // tap gives the missing-cards toast.
        assertEquals("-", a.infoValueViews[0].getText().toString());
        assertEquals(a.getString(R.string.TextoCuadroInstrucciones8), a.statusText2.getText().toString());
        tapPanel(a);
        assertEquals(a.getString(R.string.TostadaFaltanCartas0), toast());
        enter(a, a.secondCards[0], R.id.BK, R.id.PaloP);
        enter(a, a.flopCards[0], R.id.BQ, R.id.PaloP);
        tapPanel(a);
        assertEquals(a.getString(R.string.TostadaFaltanCartasFlop), toast());
        enter(a, a.flopCards[1], R.id.BJ, R.id.PaloP);
        a.flopCards[2].performClick();
        idle();
        key(R.id.B2);
        // The value and suit keys are pressed directly here, without settle, so the panel tap
        // lands while the calculation is still running and gets the wait toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.PaloD).performClick();
        tapPanel(a);
        assertEquals(a.getString(R.string.TostadaEsperaCalculos), toast());
        settle(a);
        // Known cards are the A, K, Q and J of spades and the two of diamonds, leaving 47 unseen
        // cards and C(47, 2) = 1081 turn-and-river pairs; the ten counts sum to 1081, and each
        // panel value is its count over 1081, e.g. 46 / 1081 = 4.255 % (the ten of spades with any
        // of the other 46) and 332 / 1081 = 30.712 %.
        assertArrayEquals(new int[]{46, 0, 0, 0, 332, 108, 13, 78, 315, 189}, a.handCounts);
        // The draw counts sum to 178365, the same value the progress bar ends at; the second bar
        // is hidden once the run ends.
        assertArrayEquals(new long[]{0, 46, 140, 2952, 3767, 5859, 6943, 37509, 83106, 38043}, a.drawCounts);
        assertEquals(178365, a.progressBar.getProgress());
        assertEquals(View.GONE, a.progressBar2.getVisibility());
        assertEquals("4.255 %,0 %,0 %,0 %,30.712 %,9.991 %,1.203 %,7.216 %,29.140 %", panel(a));
        assertEquals(a.getString(R.string.TextoCuadroInstrucciones5), a.statusText2.getText().toString());
        // The ten of spades completes the royal flush, so index 0 turns to 100 % and the draw
        // counts are computed again for the new board.
        enter(a, a.flopCards[3], R.id.B10, R.id.PaloP);
        assertArrayEquals(new long[]{0, 44, 4, 108, 1076, 1350, 424, 2436, 6543, 3195}, a.drawCounts);
        assertEquals("100 %,0 %,0 %,0 %,0 %,0 %,0 %,0 %,0 %", panel(a));
        assertEquals(a.getString(R.string.TextoCuadroInstrucciones1), a.statusText2.getText().toString());
    }

    @Test
    public void holdemPreflopTableAndStatisticsDialogWithOdds() throws Exception {
        MainActivity a = table(R.id.B2);
        enter(a, a.firstCards[0], R.id.BA, R.id.PaloC);
        enter(a, a.secondCards[0], R.id.BA, R.id.PaloP);
        // Row AAPC of BDTH2C over 2,118,760 boards.
        assertEquals("0.004 %,0.006 %,0.842 %,8.548 %,1.962 %,1.218 %,11.774 %,39.667 %,35.979 %", panel(a));
        tapPanel(a);
        // Row 0 of Tcc2 is C(50, 5) = 2,118,760 boards, and its row 9 share, 35.98 %, matches the
        // panel's pair value.
        assertEquals("2118760,94 (0.00%),181104 (8.55%),762300 (35.98%),0 (0.00%)", column(R.id.Tcc2, 0, 1, 4, 9, 10));
        // Row 0 of Tcc3 is C(50, 7) = 99,884,400 seven-card sets from the 50 unseen cards.
        assertEquals("99884400,1980 (0.00%),2719200 (2.72%),43381800 (43.43%),16822050 (16.84%)", column(R.id.Tcc3, 0, 1, 4, 9, 10));
        key(R.id.botónOdds);
        // The odds key shows each count as (total − count) / count rounded, written N:1, and a
        // zero count as "-": (2118760 − 94) / 94 = 22539, (2118760 − 181104) / 181104 ≈ 10.7 → 11,
        // and (99884400 − 16822050) / 16822050 ≈ 4.94 → 5.
        assertEquals("22539:1,11:1,2:1,-", column(R.id.Tcc2, 1, 4, 9, 10));
        assertEquals("50446:1,36:1,1:1,5:1", column(R.id.Tcc3, 1, 4, 9, 10));
        // The odds key hides itself once pressed.
        assertEquals(View.INVISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.botónOdds).getVisibility());
    }

    @Test
    public void omahaDatabaseBeforeTheFlopThenTwoHoleAndThreeBoardCards() throws Exception {
        MainActivity a = table(R.id.B2);
        game(a, 1);
        tapPanel(a);
        // With Omaha chosen and no hole card, the toast differs from the Hold'em one.
        assertEquals(a.getString(R.string.TostadaFaltanCartas1), toast());
        enter(a, a.firstCards[0], R.id.BK, R.id.PaloC);
        enter(a, a.secondCards[0], R.id.BA, R.id.PaloP);
        enter(a, a.thirdCards[0], R.id.BK, R.id.PaloP);
        enter(a, a.fourthCards[0], R.id.BA, R.id.PaloC);
        // Row AAKKPCPC of BDomaha4C.db over 1,712,304 boards.
        assertEquals("0.116 %,0 %,1.770 %,14.629 %,13.300 %,2.388 %,19.676 %,27.540 %,20.581 %", panel(a));
        // C(43, 4) opponent hole sets times C(48, 5) boards.
        assertEquals(211315436640L, a.opponentHandCount);
        enter(a, a.flopCards[0], R.id.BA, R.id.PaloD);
        enter(a, a.flopCards[1], R.id.BK, R.id.PaloD);
        enter(a, a.flopCards[2], R.id.B2, R.id.PaloT);
        // Quads need A♣ or K♣ on the turn or river: 44 + 44 - 1; seven cards would make 903 full houses.
        assertArrayEquals(new int[]{0, 0, 87, 183, 0, 0, 720, 0, 0, 0}, a.handCounts);
        // The three counts sum to C(45, 2) = 990 once seven cards are known, so 87 / 990 = 8.788 %
        // and 720 / 990 = 72.727 %.
        assertEquals("0 %,0 %,8.788 %,18.485 %,0 %,0 %,72.727 %,0 %,0 %", panel(a));
        assertEquals(a.getString(R.string.TextoCuadroInstrucciones2), a.statusText2.getText().toString());
        tapPanel(a);
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tciTitulo2).getVisibility());
        enter(a, a.flopCards[3], R.id.B7, R.id.PaloT);
        enter(a, a.flopCards[4], R.id.B9, R.id.PaloT);
        // With the board complete, the draw counts cover every four-card set of the 43 unseen
        // cards: 27930 + 6708 + 19818 + 55724 + 13230 = C(43, 4) = 123410, and 27930 / 123410 =
        // 22.63 % is the share the dialog shows at row 5.
        assertArrayEquals(new long[]{0, 0, 0, 0, 27930, 0, 6708, 19818, 55724, 13230}, a.drawCounts);
        tapPanel(a);
        assertEquals("123410,27930 (22.63%)", column(R.id.Tcc3, 0, 5));
    }

    @Test
    public void fiveCardTotalsThenOpponentCountsAndAdvice() throws Exception {
        MainActivity a = table(R.id.B2);
        game(a, 2);
        // Full-deck shares for the five-card game, before any card is entered.
        assertEquals("0.000 %,0.001 %,0.024 %,0.144 %,0.197 %,0.392 %,2.113 %,4.754 %,42.257 %", panel(a));
        enter(a, a.firstCards[0], R.id.BA, R.id.PaloP);
        tapPanel(a);
        assertEquals(a.getString(R.string.TostadaFaltanCartas2), toast());
        enter(a, a.secondCards[0], R.id.BA, R.id.PaloC);
        enter(a, a.thirdCards[0], R.id.BK, R.id.PaloP);
        enter(a, a.fourthCards[0], R.id.BK, R.id.PaloC);
        enter(a, a.fifthCards[0], R.id.B2, R.id.PaloD);
        // A A K K 2 is two pair, so index 7 is certain.
        assertEquals("0 %,0 %,0 %,0 %,0 %,0 %,0 %,100 %,0 %", panel(a));
        // The ten draw counts sum to C(47, 5) = 1,533,939, equal to opponentHandCount: every
        // five-card set from the 47 unseen cards.
        assertArrayEquals(new long[]{2, 30, 430, 2422, 2971, 8032, 34644, 75595, 654960, 754853}, a.drawCounts);
        assertEquals(1533939, a.opponentHandCount);
        assertEquals(a.getString(R.string.TextoCuadroInstrucciones5c2), a.statusText2.getText().toString());
    }

    @Test
    public void omahaWheelIsFoundUnderAnAceHighRunThatNoPickMakes() throws Exception {
        MainActivity a = table(R.id.B2);
        game(a, 1);
        enter(a, a.firstCards[0], R.id.BA, R.id.PaloC);
        enter(a, a.secondCards[0], R.id.B3, R.id.PaloP);
        enter(a, a.thirdCards[0], R.id.B10, R.id.PaloP);
        enter(a, a.fourthCards[0], R.id.BJ, R.id.PaloP);
        enter(a, a.flopCards[0], R.id.B2, R.id.PaloP);
        enter(a, a.flopCards[1], R.id.B4, R.id.PaloD);
        enter(a, a.flopCards[2], R.id.B5, R.id.PaloC);
        enter(a, a.flopCards[3], R.id.BK, R.id.PaloC);
        enter(a, a.flopCards[4], R.id.BQ, R.id.PaloT);
        // 10-J-Q-K-A needs three hole cards; A-2-3-4-5 takes A, 3 and 2-4-5.
        assertEquals("5-high straight (hearts)", a.handResultText.getText().toString());
        assertEquals("0 %,0 %,0 %,0 %,0 %,100 %,0 %,0 %,0 %", panel(a));
    }

    @Test
    public void fiveCardOpponentCountsNeedNoBoardAndOpenTheStatistics() throws Exception {
        MainActivity a = table(R.id.B2);
        game(a, 2);
        enter(a, a.firstCards[0], R.id.BA, R.id.PaloP);
        enter(a, a.secondCards[0], R.id.BA, R.id.PaloC);
        enter(a, a.thirdCards[0], R.id.BK, R.id.PaloD);
        enter(a, a.fourthCards[0], R.id.B9, R.id.PaloT);
        enter(a, a.fifthCards[0], R.id.B3, R.id.PaloP);
        enter(a, a.firstCards[1], R.id.BK, R.id.PaloC);
        assertEquals("0 %,0 %,0 %,0 %,0 %,0 %,0 %,0 %,100 %", panel(a));
        // Seat 1's king takes one more card from the deck, so the counts now sum to C(46, 5) =
        // 1,370,754.
        assertArrayEquals(new long[]{1, 25, 378, 2134, 2482, 6630, 30668, 67098, 584124, 677214}, a.drawCounts);
        tapPanel(a);
        // The statistics dialog shows a single case at row 9, which is therefore 100 %.
        assertEquals("1,1 (100.00%)", column(R.id.Tcc2, 0, 9));
    }

    /** The ranks of the straight that the search finds among seven cards, sorted as classifyHand sorts them. */
    static String straight(MainActivity a, String ranks) {
        // One suit and one mark per card; the same cards are sorted twice, with modes 2 and 3,
        // before findStraight reads them, and element 0 of its result holds the straight's ranks.
        char[] suits = "PCDTPCD".toCharArray(), marks = "JJMMMMM".toCharArray();
        return String.valueOf(MainActivity.findStraight(a, MainActivity.sortCards(ranks.toCharArray(), suits, marks, 2),
                MainActivity.sortCards(ranks.toCharArray(), suits, marks, 3))[0]);
    }

    @Test
    public void aStraightBesideAPairHoldsOneCardOfEachOfItsRanks() {
        MainActivity a = start();
        // A pair inside the run keeps only one of its cards: A K Q J 10 9 9 gives D J Q K A, and A
        // 2 3 3 4 5 9 gives the wheel with the ace first.
        assertEquals("DJQKA", straight(a, "AKQJD99"));
        assertEquals("A2345", straight(a, "A233459"));
    }
}
