package com.abc.pokerstats;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import java.util.ArrayList;
import unnamed.AdState;
import unnamed.BaseActivity;
import unnamed.Calculator;

public class MainActivity extends BaseActivity {
    public final MainActivity activity = this;

    public static boolean adFree = false;
    public com.android.billingclient.api.a billingClient = null;

    public AdState adState = null;

    public int animDelay = 800;
    public boolean soundEnabled = true;
    public boolean animating = true;

    public boolean active = true;
    public int playerCount = 0;
    public int activeSeat = 0;
    public int mode = 0;

    public Toast toast = null;
    public ProgressBar progressBar, progressBar2;
    public TextView statusText2, statusText;

    public Thread calcThread, animThread;

    public int completedCount = 0;
    public int bestRank = 0;
    public long[] drawCounts;
    public Calculator calculator;
    public String lastMessage = "";
    public boolean calcDone = false;

    public LayoutInflater inflater;
    public boolean isRevealed = false;
    public boolean busy = false;
    public int betAmount = 0;
    public Carta[] holeCards, firstCards, secondCards, thirdCards, fourthCards, fifthCards, flopCards;
    public View[] cardViews, handViews;
    public String firstPlayerName;
    public int handCount, currentStreet, selectedValue = 0, handCounts[], callCount = 0;
    public int roundCount;
    public float[] cardAngles = null, cardScales = null;
    public int[] hitOdds = null, drawRatios = null;
    public char rankSymbol;
    public Carta selectedCard;

    public int backgroundColor;
    public ImageButton actionButton;

    public Button actionButton2;
    public ConstraintLayout tableLayout;

    public TextView[] infoValueViews;
    public TextView handResultText;
    public int tableWidth, tableHeight;
    public int outStage = 0, cardsRemaining = 52;


    /**
     * One array per suit, with 13 slots indexed by rank - 1. A non-null slot means that card is
     * taken, as isSlotFree checks.
     */
    public final Carta[] mazo0 = new Carta[13];
    public final Carta[] mazo1 = new Carta[13];
    public final Carta[] mazo2 = new Carta[13];
    public final Carta[] mazo3 = new Carta[13];
    public AlertDialog rankDialog, cardValueDialog, cardSuitDialog;
    public final ArrayList history = new ArrayList<>();

    public static class CardArrays {
        public final char[] ranks;
        public final char[] suits;
        public final char[] colors;
        public CardArrays(char[] ranks, char[] suits, char[] colors) {
            this.ranks = ranks;
            this.suits = suits;
            this.colors = colors;
        }
    }

    public class CharPair {
        public final char[] ranks;
        public final char[] suits;
        public CharPair(char[] ranks, char[] suits) {
            this.ranks = ranks;
            this.suits = suits;
        }
    }

    public class HandResult {
        public final String hand;
        public final Carta[] cards;
        public HandResult(String hand, Carta[] cards) {
            this.hand = hand;
            this.cards = cards;
        }
    }

    public class Candidates {
        public final int rank;
        public final String description;
        public final Carta[] cards;
        public Candidates(int rank, String description, Carta[] cards) {
            this.rank = rank;
            this.description = description;
            this.cards = cards;
        }
    }

    /**
     * Scans from aces down to twos, so the highest pair wins. The ranks must already be grouped by
     * value, as sortCards with type 2 or 3 leaves them, or indexOf misses split pairs. Returns
     * null when no pair exists.
     */
    public static char[][] findPairs(MainActivity activity, CardArrays holdem) {
        final String[] s3 = {"AA", "KK", "QQ", "JJ", "DD", "99", "88", "77", "66", "55", "44", "33", "22"};
        final String s1 = String.valueOf(holdem.ranks);

        for (int j = 0; j < 13; ++j) {
            int k = s1.indexOf(s3[j]);
            if (k >= 0) {
                // Row 0 holds ranks, row 1 suits and row 2 colors, two columns each, taken from
                // the adjacent matched positions.
                char[][] par2 = new char[3][2];
                for (int h = 0; h < 2; ++h) {
                    par2[0][h] = holdem.ranks[k];
                    par2[1][h] = holdem.suits[k];
                    par2[2][h] = holdem.colors[k];
                    ++k;
                }
                return par2;
            }
        }
        return null;
    }

    /**
     * Highest three of a kind first, with the same grouped-rank precondition as findPairs. Returns
     * null when nothing qualifies.
     */
    public static char[][] findTrips(MainActivity activity, CardArrays holdem) {
        final String[] s3 = {"AAA", "KKK", "QQQ", "JJJ", "DDD", "999", "888", "777", "666", "555", "444", "333", "222"};
        final String s1 = String.valueOf(holdem.ranks);

        for (int i = 0; i < 13; ++i) {
            int j = s1.indexOf(s3[i]);
            if (j >= 0) {
                char ch = s3[i].charAt(0);
                char[][] candidates;
                if (activity.mode == 1) {
                    // With j below length minus 3, j + 3 is still a valid index, so this can test
                    // for a fourth equal rank without going out of bounds.
                    int maxIdx = s1.length() - 3;
                    if (j < maxIdx && s1.charAt(j + 3) == ch) {
                        // Cuatro cartas iguales: se prueban los cuatro tríos posibles
                        candidates = new char[4][3];
                        candidates[0][0] = holdem.colors[j];
                        candidates[0][1] = holdem.colors[j + 1];
                        candidates[0][2] = holdem.colors[j + 2];
                        candidates[1][0] = holdem.colors[j];
                        candidates[1][1] = holdem.colors[j + 1];
                        candidates[1][2] = holdem.colors[j + 3];
                        candidates[2][0] = holdem.colors[j];
                        candidates[2][1] = holdem.colors[j + 2];
                        candidates[2][2] = holdem.colors[j + 3];
                        candidates[3][0] = holdem.colors[j + 1];
                        candidates[3][1] = holdem.colors[j + 2];
                        candidates[3][2] = holdem.colors[j + 3];
                    } else {
                        candidates = new char[1][3];
                        candidates[0][0] = holdem.colors[j];
                        candidates[0][1] = holdem.colors[j + 1];
                        candidates[0][2] = holdem.colors[j + 2];
                    }
                    // Primer trío con dos jokers como máximo
                    for (char[] cand : candidates) {
                        int countJokers = 0;
                        for (char color : cand) {
                            if (color == 'J') countJokers++;
                        }
                        if (countJokers <= 2) {
                            char[] trips = {ch, ch, ch};
                            // In mode 1 the suits row is null and the colors row holds the chosen
                            // triple. Callers must not read suits here.
                            return new char[][]{trips, null, cand};
                        }
                    }
                    // Ningún trío válido: probar el siguiente valor
                    continue;
                }
                // Outside mode 1 the first three matching cards are returned, with no joker check.
                char[] trips = new char[3];
                char[] suits = new char[3];
                char[] colors = new char[3];
                for (int h = 0; h < 3; ++h) {
                    trips[h] = holdem.ranks[j];
                    suits[h] = holdem.suits[j];
                    colors[h] = holdem.colors[j];
                    ++j;
                }
                return new char[][]{trips, suits, colors};
            }
        }
        return null;
    }

    /**
     * In mode 1 a quad only counts with one or two 'J' colors among its four cards. Otherwise the
     * search moves on to the next lower rank. Other modes take the first quad found.
     */
    public static char[][] findQuads(MainActivity activity, CardArrays holdem) {
        final String[] s3 = {"AAAA", "KKKK", "QQQQ", "JJJJ", "DDDD", "9999", "8888", "7777", "6666", "5555", "4444", "3333", "2222"};
        final String s1 = String.valueOf(holdem.ranks);

        for (int i = 0; i < 13; ++i) {
            int j = s1.indexOf(s3[i]);
            if (j >= 0) {
                if (activity.mode == 1) {
                    // Contar jokers
                    String colorString = String.valueOf(holdem.colors);
                    int jokerCount = 0;
                    for (int h = j; h < j + 4; ++h) {
                        if (colorString.charAt(h) == 'J') jokerCount++;
                    }
                    // Sin jokers o con más de dos: probar el siguiente valor
                    if (jokerCount == 0 || jokerCount > 2) {
                        continue;
                    }
                }
                char[] s4 = new char[4];
                char[] s5 = new char[4];
                char[] s6 = new char[4];
                for (int h = 0; h < 4; ++h) {
                    s4[h] = holdem.ranks[j];
                    s5[h] = holdem.suits[j];
                    s6[h] = holdem.colors[j];
                    ++j;
                }
                return new char[][]{s4, s5, s6};
            }
        }
        return null;
    }

    /**
     * Types 0 and 2 score aces high (14) and types 1 and 3 score them low (1). Types 0 and 1 group
     * by suit and then by value, while types 2 and 3 sort by value only. Colors move with their
     * cards. The colors input is copied, and ranks and suits are only read.
     */
    public static CardArrays sortCards(char[] ranks, char[] suits, char[] colors, int type) {
        if (ranks.length != suits.length || ranks.length != colors.length) {
            // Arrays of differing lengths yield a CardArrays whose three fields are all null.
            return new CardArrays(null, null, null);
        }

        final int n = ranks.length;
        int[] values = new int[n];
        int[] suitIndices = new int[n];
        char[] sortedColors = new char[n];
        System.arraycopy(colors, 0, sortedColors, 0, colors.length);

        for (int i = 0; i < n; ++i) {
            int idx = Carta.suitToIndex(suits[i]);
            // A suit Carta does not recognise gets index 4, so it sorts after the four known
            // suits.
            suitIndices[i] = (idx == -1) ? 4 : idx;
        }

        if (type == 0 || type == 2) {
            for (int i = 0; i < n; ++i) {
                int num = Carta.rankToNumber(ranks[i]);
                // Rank number 0 scores 15, above an ace at 14, in every type.
                values[i] = (num == 0) ? 15 : (num == 1) ? 14 : num;
            }
        }
        if (type == 1 || type == 3) {
            for (int i = 0; i < n; ++i) {
                int num = Carta.rankToNumber(ranks[i]);
                values[i] = (num == 0) ? 15 : num;
            }
        }

        // Ordenar por palo y, dentro de cada palo, por valor ascendente
        if (type == 0 || type == 1) {
            for (int i = 0; i < n - 1; ++i) {
                int keyVal = values[i + 1], suitKey = suitIndices[i + 1];
                char color = sortedColors[i + 1];

                int j = i;
                while (j >= 0 && suitKey < suitIndices[j]) {
                    values[j + 1] = values[j];
                    suitIndices[j + 1] = suitIndices[j];
                    sortedColors[j + 1] = sortedColors[j];
                    j--;
                }
                values[j + 1] = keyVal;
                suitIndices[j + 1] = suitKey;
                sortedColors[j + 1] = color;
            }

            // The loop stops at a suit boundary, so after the first pass grouped the suits, this
            // pass only orders values inside each suit. Both passes are insertion sorts, so cards
            // with equal keys keep their input order.
            for (int i = 0; i < n - 1; ++i) {
                int keyVal = values[i + 1], suitKey = suitIndices[i + 1];
                char color = sortedColors[i + 1];

                int j = i;
                while (j >= 0 && keyVal < values[j] && suitKey == suitIndices[j]) {
                    values[j + 1] = values[j];
                    suitIndices[j + 1] = suitIndices[j];
                    sortedColors[j + 1] = sortedColors[j];
                    j--;
                }
                values[j + 1] = keyVal;
                suitIndices[j + 1] = suitKey;
                sortedColors[j + 1] = color;
            }
        }

        // Ordenar solo por valor ascendente
        if (type == 2 || type == 3) {
            for (int i = 0; i < n - 1; ++i) {
                int keyVal = values[i + 1], suitKey = suitIndices[i + 1];
                char color = sortedColors[i + 1];

                int j = i;
                while (j >= 0 && keyVal < values[j]) {
                    values[j + 1] = values[j];
                    suitIndices[j + 1] = suitIndices[j];
                    sortedColors[j + 1] = sortedColors[j];
                    j--;
                }
                values[j + 1] = keyVal;
                suitIndices[j + 1] = suitKey;
                sortedColors[j + 1] = color;
            }
        }

        char[] sortedRanks = new char[n];
        char[] sortedSuits = new char[n];
        for (int i = 0; i < n; i++) {
            int v = values[i];
            // Value 14 only arises from an ace scored high, so it is turned back into 'A' here.
            // Every other value goes through rankFromNumber.
            sortedRanks[i] = (v == 14) ? 'A' : Carta.rankFromNumber(v);
            sortedSuits[i] = Carta.suitFromIndex(suitIndices[i]);
        }

        return new CardArrays(sortedRanks, sortedSuits, sortedColors);
    }

    /**
     * Multiplying before dividing keeps each step exact, because after step i the result equals
     * C(n-k+i, i). For example, binomial(52, 5) runs 48, 1176, 19600, 249900, 2598960. The product
     * result * n must fit in a long.
     */
    public static long binomial(int n, int k) {
        // Uses C(n, k) = C(n, n-k) to keep the loop short.
        if (k > n / 2) k = n - k;
        long result = 1;
        for (int i = 1; i <= k; i++) {
            result = result * (n - k + i) / i;
        }
        return result;
    }

    /**
     * Reads a tag of the form "carta<number>mesa", so "carta3mesa" gives 3. Any other tag, or
     * none, gives -1.
     */
    public static int parseBoardIndex(Carta carta) {
        String boardTag = (String) carta.getTag();
        if (boardTag == null || !boardTag.matches("(carta)\\d+(mesa)")) return -1;
        return Integer.parseInt(boardTag.substring(5, boardTag.indexOf("m", 5)));
    }

    /**
     * "J12" gives 12. Other tags give -1.
     */
    public static int parseSeatIndex(View v) {
        String seatTag = (String) v.getTag();
        if (seatTag == null || !seatTag.matches("[J]\\d+")) return -1;
        return Integer.parseInt(seatTag.substring(1));
    }

    /**
     * For a tag like "C2J4" this returns the number after 'J', here 4, and that number is what
     * indexes the per-player arrays.
     */
    public static int parseCardIndex(Carta carta) {
        String cardTag = (String) carta.getTag();
        if (cardTag == null || !cardTag.matches("[C]\\d+[J]\\d+")) return -1;
        return Integer.parseInt(cardTag.substring(cardTag.indexOf("J") + 1));
    }

    /**
     * Each mazo array is indexed by rank - 1, so rank must be 1..13. A suit outside 0..3 always
     * reports the slot as free.
     */
    public static boolean isSlotFree(MainActivity activity, int rank, int suit) {
        if (suit == 0) {
            if (activity.mazo0[rank - 1] != null) return false;
        } else if (suit == 1) {
            if (activity.mazo1[rank - 1] != null) return false;
        } else if (suit == 2) {
            if (activity.mazo2[rank - 1] != null) return false;
        } else if (suit == 3) {
            if (activity.mazo3[rank - 1] != null) return false;
        }
        return true;
    }

    /**
     * Opens the card-value keypad when not animating, or for any non-player card at any time. A
     * player's card tapped while animating only selects that seat.
     */
    public static void onCardTapped(MainActivity activity, Carta c) {
        int slotIndex = parseCardIndex(c);
        if (!activity.animating || slotIndex < 0) {
            if (slotIndex >= 0) {
                // firstCards[slotIndex] is dereferenced without a null check, unlike the later
                // rows. The first card still missing a rank or suit is edited before the tapped
                // one.
                if(activity.firstCards[slotIndex].rank == '\0' || activity.firstCards[slotIndex].suit == '\0') {
                    activity.selectedCard = activity.firstCards[slotIndex];
                } else if (activity.secondCards[slotIndex] != null
                        && (activity.secondCards[slotIndex].rank == '\0' || activity.secondCards[slotIndex].suit == '\0')) {
                    activity.selectedCard = activity.secondCards[slotIndex];
                } else if (activity.thirdCards[slotIndex] != null
                        && (activity.thirdCards[slotIndex].rank == '\0' || activity.thirdCards[slotIndex].suit == '\0')) {
                    activity.selectedCard = activity.thirdCards[slotIndex];
                } else  if (activity.fourthCards[slotIndex] != null
                        && (activity.fourthCards[slotIndex].rank == '\0' || activity.fourthCards[slotIndex].suit == '\0')) {
                    activity.selectedCard = activity.fourthCards[slotIndex];
                } else  if (activity.fifthCards[slotIndex] != null
                        && (activity.fifthCards[slotIndex].rank == '\0' || activity.fifthCards[slotIndex].suit == '\0')) {
                    activity.selectedCard = activity.fifthCards[slotIndex];
                } else {
                    activity.selectedCard = c;
                }
            } else {
                int mesaIndex = parseBoardIndex(c);
                if (mesaIndex >= 0) {
                    // Board slot i can only be set once slot i - 1 has a rank, so the board fills
                    // in order. Slot 0 has no such check.
                    if (mesaIndex == 1 && activity.flopCards[0].rank == '\0') {
                        activity.showToast(R.string.TostadaNoCambiaCartaMesa1);
                        return;
                    } else if (mesaIndex == 2 && activity.flopCards[1].rank == '\0') {
                        activity.showToast(R.string.TostadaNoCambiaCartaMesa2);
                        return;
                    } else if (mesaIndex == 3 && activity.flopCards[2].rank == '\0') {
                        activity.showToast(R.string.TostadaNoCambiaCartaMesa3);
                        return;
                    } else {
                        for (int i = 4; i < activity.flopCards.length; i++) {
                            if (mesaIndex == i && activity.flopCards[i - 1].rank == '\0') {
                                activity.showToast(R.string.TostadaNoCambiaCartaMesa4);
                                return;
                            }
                        }
                        activity.selectedCard = c;
                    }
                }
            }
            // The outer activity reference supplies the dialog context, and selectedCard tells the
            // keypad which card to fill.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity.activity);
            alertDialog.setView(R.layout.teclado_numero_carta);
            activity.cardValueDialog = alertDialog.create();
            activity.cardValueDialog.show();
        } else {
            int jugadorIndex = parseSeatIndex(c);
            if (jugadorIndex < 0) {
                jugadorIndex = parseCardIndex(c);
            }
            if(jugadorIndex >= 0) {
                activity.activeSeat = jugadorIndex;
                activity.highlightSelectedView();
            }
        }
    }

}
