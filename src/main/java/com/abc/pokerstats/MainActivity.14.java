package com.abc.pokerstats;
import android.widget.ImageButton;
import java.util.Arrays;
import unnamed.BaseActivity;

public class MainActivity extends BaseActivity {
    public ImageButton actionButton;
    /**
     * A value of 1 makes both evaluators pick cards by their 'J' and 'M' marks; any other value
     * takes the first matching cards in sorted order.
     */
    public int mode = 0;
    public int combIdx = 0;
    public String cartas_deseadas = "";

    /**
     * Result of an evaluator: a text naming the hand and its cards. The evaluators return the
     * description "0" with null cards when the hand is absent.
     */
    public class HandResult {
        public final String description;
        public final Carta[] cards;


        public HandResult(String description, Carta[] cards) {
            this.description = description;
            this.cards = cards;
        }
    }

    /**
     * Finds the full house with the highest triple rank, then the highest pair rank of a different
     * rank. The search relies on equal ranks being adjacent in cartasE.
     */
    public final HandResult evaluateTripleAndPair(Carta[] handCards) {
        // Ranks are listed highest first, so the first match is the best one. 'D' is the ten, as
        // the label switch shows.
        String[] trios = {"AAA", "KKK", "QQQ", "JJJ", "DDD", "999", "888", "777", "666", "555", "444", "333", "222"};
        String[] parejas = {"AA", "KK", "QQ", "JJ", "DD", "99", "88", "77", "66", "55", "44", "33", "22"};

        HandView hand = sortAndEncode(handCards, 3);
        String cartasE = hand.toStrings()[0];
        char[] rank_com = hand.buildMarks();

        for (int j = 0; j < 13; j++) {
            int tresI = cartasE.indexOf(trios[j]);
            if (tresI < 0) continue;
            char c = trios[j].charAt(0);
            for (int k = 0; k < 13; k++) {
                int parI = cartasE.indexOf(parejas[k]);
                char o = parejas[k].charAt(0);
                // Without the same-rank skip, "AA" would be found inside the triple "AAA" itself.
                if (parI < 0 || c == o) continue;

                Carta[] aux = new Carta[5];
                int cntJ = 0, cntM = 0;
                if (mode == 1) {
                    char[][] aa3;
                    Carta[][] aa11;
                    int aa3_idx;
                    // The bound keeps tresI + 3 inside the string. A fourth equal rank gives four
                    // ways to choose three cards.
                    if (tresI < cartasE.length() - 3 && cartasE.charAt(tresI + 3) == c) {
                        // Four cards of the rank: every choice of three
                        aa11 = new Carta[4][3];
                        aa3 = new char[4][3];
                        aa3[0][0] = rank_com[tresI];
                        aa3[0][1] = rank_com[tresI + 1];
                        aa3[0][2] = rank_com[tresI + 2];
                        aa3[1][0] = rank_com[tresI];
                        aa3[1][1] = rank_com[tresI + 1];
                        aa3[1][2] = rank_com[tresI + 3];
                        aa3[2][0] = rank_com[tresI];
                        aa3[2][1] = rank_com[tresI + 2];
                        aa3[2][2] = rank_com[tresI + 3];
                        aa3[3][0] = rank_com[tresI + 1];
                        aa3[3][1] = rank_com[tresI + 2];
                        aa3[3][2] = rank_com[tresI + 3];

                        aa11[0][0] = handCards[tresI];
                        aa11[0][1] = handCards[tresI + 1];
                        aa11[0][2] = handCards[tresI + 2];
                        aa11[1][0] = handCards[tresI];
                        aa11[1][1] = handCards[tresI + 1];
                        aa11[1][2] = handCards[tresI + 3];
                        aa11[2][0] = handCards[tresI];
                        aa11[2][1] = handCards[tresI + 2];
                        aa11[2][2] = handCards[tresI + 3];
                        aa11[3][0] = handCards[tresI + 1];
                        aa11[3][1] = handCards[tresI + 2];
                        aa11[3][2] = handCards[tresI + 3];
                        // aa3_idx is 1 for four cards of the triple rank and 2 for exactly three.
                        aa3_idx = 1;
                    } else {
                        aa11 = new Carta[1][3];
                        aa3 = new char[1][3];
                        aa3[0][0] = rank_com[tresI];
                        aa3[0][1] = rank_com[tresI + 1];
                        aa3[0][2] = rank_com[tresI + 2];
                        aa11[0][0] = handCards[tresI];
                        aa11[0][1] = handCards[tresI + 1];
                        aa11[0][2] = handCards[tresI + 2];
                        aa3_idx = 2;
                    }

                    int aa2_idx;
                    char[][] aa2;
                    Carta[][] aa22;

                    // A pair rank may hold four cards (6 choices of two), three cards (3 choices,
                    // e.g. "KKK" used as the pair) or two (1 choice).
                    if (parI < cartasE.length() - 3 && cartasE.charAt(parI + 2) == o && cartasE.charAt(parI + 3) == o) {
                        // Four cards of the rank: every choice of two
                        aa22 = new Carta[6][2];
                        aa2 = new char[6][2];
                        // aa2_idx is 1 for four cards, 2 for three and 3 for two.
                        aa2_idx = 1;
                        aa2[0][0] = rank_com[parI];
                        aa2[0][1] = rank_com[parI + 1];
                        aa2[1][0] = rank_com[parI];
                        aa2[1][1] = rank_com[parI + 2];
                        aa2[2][0] = rank_com[parI];
                        aa2[2][1] = rank_com[parI + 3];
                        aa2[3][0] = rank_com[parI + 1];
                        aa2[3][1] = rank_com[parI + 2];
                        aa2[4][0] = rank_com[parI + 1];
                        aa2[4][1] = rank_com[parI + 3];
                        aa2[5][0] = rank_com[parI + 2];
                        aa2[5][1] = rank_com[parI + 3];
                        aa22[0][0] = handCards[parI];
                        aa22[0][1] = handCards[parI + 1];
                        aa22[1][0] = handCards[parI];
                        aa22[1][1] = handCards[parI + 2];
                        aa22[2][0] = handCards[parI];
                        aa22[2][1] = handCards[parI + 3];
                        aa22[3][0] = handCards[parI + 1];
                        aa22[3][1] = handCards[parI + 2];
                        aa22[4][0] = handCards[parI + 1];
                        aa22[4][1] = handCards[parI + 3];
                        aa22[5][0] = handCards[parI + 2];
                        aa22[5][1] = handCards[parI + 3];
                    } else if (parI < cartasE.length() - 2 && cartasE.charAt(parI + 2) == o) {
                        aa2_idx = 2;
                        aa2 = new char[3][2];
                        aa22 = new Carta[3][2];

                        aa2[0][0] = rank_com[parI];
                        aa2[0][1] = rank_com[parI + 1];
                        aa2[1][0] = rank_com[parI];
                        aa2[1][1] = rank_com[parI + 2];
                        aa2[2][0] = rank_com[parI + 1];
                        aa2[2][1] = rank_com[parI + 2];
                        aa22[0][0] = handCards[parI];
                        aa22[0][1] = handCards[parI + 1];
                        aa22[1][0] = handCards[parI];
                        aa22[1][1] = handCards[parI + 2];
                        aa22[2][0] = handCards[parI + 1];
                        aa22[2][1] = handCards[parI + 2];
                    } else {
                        aa2_idx = 3;
                        aa2 = new char[1][2];
                        aa22 = new Carta[1][2];
                        aa2[0][0] = rank_com[parI];
                        aa2[0][1] = rank_com[parI + 1];
                        aa22[0][0] = handCards[parI];
                        aa22[0][1] = handCards[parI + 1];
                    }
                    char[][] aa1;
                    Carta[][] aa11a;

                    // Each size is the number of triple choices times the number of pair choices,
                    // e.g. 4 × 6 = 24 or 1 × 3 = 3. It must equal aa3.length * aa2.length, or h
                    // runs past the end of aa1.
                    if (aa3_idx == 1 && aa2_idx == 1) {
                        aa1 = new char[24][5];
                        aa11a = new Carta[24][5];
                    } else if (aa3_idx == 1 && aa2_idx == 2) {
                        aa1 = new char[12][5];
                        aa11a = new Carta[12][5];
                    } else if (aa3_idx == 1 && aa2_idx == 3) {
                        aa1 = new char[4][5];
                        aa11a = new Carta[4][5];
                    } else if (aa3_idx == 2 && aa2_idx == 1) {
                        aa1 = new char[6][5];
                        aa11a = new Carta[6][5];
                    } else if (aa3_idx == 2 && aa2_idx == 2) {
                        aa1 = new char[3][5];
                        aa11a = new Carta[3][5];
                    } else {
                        aa1 = new char[1][5];
                        aa11a = new Carta[1][5];
                    }

                    // Every full house made of one triple choice and one pair choice
                    int h = 0;
                    for (int i = 0; i < aa3.length; i++) {
                        for (int w = 0; w < aa2.length; w++) {
                            for (int l = 0; l < 5; l++) {
                                if (l < 3) {
                                    aa1[h][l] = aa3[i][l];
                                    aa11a[h][l] = aa11[i][l];
                                } else {
                                    aa1[h][l] = aa2[w][l - 3];
                                    aa11a[h][l] = aa22[w][l - 3];
                                }
                            }
                            h++;
                        }
                    }
                    // A valid combination has at most two 'J' and three 'M' marks
                    boolean c12;
                    // The counts are capped at 2 and 3, so the sum reaches 5 only when exactly two
                    // cards are 'J' and three are 'M'. Extra marks of one kind are ignored, so a
                    // combination with three 'J' never passes. aux keeps the first combination
                    // that passes.
                    for (int i = 0; i < aa1.length; i++) {
                        cntJ = 0;
                        cntM = 0;
                        c12 = false;
                        for (int w = 0; w < 5; w++) {
                            char mark = aa1[i][w];
                            if (mark == 'J' && cntJ < 2) {
                                cntJ++;
                            } else if (mark == 'M' && cntM < 3) {
                                cntM++;
                            }
                            if ((cntJ + cntM) == 5) {
                                c12 = true;
                                aux = aa11a[i];
                            }
                        }
                        if (c12) {
                            break;
                        }
                    }
                    // After the break the sum is 5. If no combination passed, the sum holds the
                    // counts of the last combination, and the next pair rank is tried.
                    if ((cntJ + cntM) < 5) {
                        continue;
                    }
                }

                String trio = "";
                // A rank character not listed leaves the label empty.
                switch (c) {
                    case 'A':
                        trio = getString(R.string.Jugada_as);
                        break;
                    case 'K':
                        trio = getString(R.string.Jugada_k);
                        break;
                    case 'Q':
                        trio = getString(R.string.Jugada_q);
                        break;
                    case 'J':
                        trio = getString(R.string.Jugada_j);
                        break;
                    case 'D':
                        trio = getString(R.string.Jugada_10);
                        break;
                    case '9':
                        trio = getString(R.string.Jugada_9);
                        break;
                    case '8':
                        trio = getString(R.string.Jugada_8);
                        break;
                    case '7':
                        trio = getString(R.string.Jugada_7);
                        break;
                    case '6':
                        trio = getString(R.string.Jugada_6);
                        break;
                    case '5':
                        trio = getString(R.string.Jugada_5);
                        break;
                    case '4':
                        trio = getString(R.string.Jugada_4);
                        break;
                    case '3':
                        trio = getString(R.string.Jugada_3);
                        break;
                    case '2':
                        trio = getString(R.string.Jugada_2);
                        break;
                }

                String par = "";
                switch (o) {
                    case 'A':
                        par = getString(R.string.Jugada_as);
                        break;
                    case 'K':
                        par = getString(R.string.Jugada_k);
                        break;
                    case 'Q':
                        par = getString(R.string.Jugada_q);
                        break;
                    case 'J':
                        par = getString(R.string.Jugada_j);
                        break;
                    case 'D':
                        par = getString(R.string.Jugada_10);
                        break;
                    case '9':
                        par = getString(R.string.Jugada_9);
                        break;
                    case '8':
                        par = getString(R.string.Jugada_8);
                        break;
                    case '7':
                        par = getString(R.string.Jugada_7);
                        break;
                    case '6':
                        par = getString(R.string.Jugada_6);
                        break;
                    case '5':
                        par = getString(R.string.Jugada_5);
                        break;
                    case '4':
                        par = getString(R.string.Jugada_4);
                        break;
                    case '3':
                        par = getString(R.string.Jugada_3);
                        break;
                    case '2':
                        par = getString(R.string.Jugada_2);
                        break;
                }
                String winPar = getString(R.string.Jugada4_1, trio, par);

                // In mode 1 the result is the chosen combination, triple cards first, then pair
                // cards.
                if (mode == 1) {
                    return new HandResult(winPar, aux);
                }
                // In other modes the result is the first three cards of the triple rank and the
                // first two of the pair rank, triple first.
                Carta[] trioCartas = Arrays.copyOfRange(hand.cards, tresI, tresI + 3);
                Carta[] parCartas = Arrays.copyOfRange(hand.cards, parI, parI + 2);
                Carta[] respuesta = new Carta[trioCartas.length + parCartas.length];
                System.arraycopy(trioCartas, 0, respuesta, 0, trioCartas.length);
                System.arraycopy(parCartas, 0, respuesta, trioCartas.length, parCartas.length);
                return new HandResult(winPar, respuesta);
            }
        }
        // No triple with a pair of another rank was found.
        return new HandResult("0", null);
    }

    /**
     * Finds the highest pair and adds three kickers. micarta sets where the kicker scan starts:
     * index micarta - 1 of hand.cards.
     */
    public final HandResult evaluatePair(Carta[] handCards, int micarta) {
        String[] parejas = {"AA", "KK", "QQ", "JJ", "DD", "99", "88", "77", "66", "55", "44", "33", "22"};

        HandView hand = sortAndEncode(handCards, 2);
        String cartasE = hand.toStrings()[0];
        char[] rank_com = hand.buildMarks();

        for (int i = 0; i < 13; i++) {
            int parI = cartasE.indexOf(parejas[i]);
            if (parI < 0) continue;
            char o = parejas[i].charAt(0);

            int cntJ, cntM;
            if (mode == 1) {
                // The pair's own marks count first, so the kickers together with the pair stay
                // within two 'J' and three 'M'.
                if (rank_com[parI] == 'J') {
                    cntJ = 1;
                    cntM = 0;
                } else {
                    cntM = 1;
                    cntJ = 0;
                }
                if (rank_com[parI + 1] == 'J') {
                    cntJ++;
                } else {
                    cntM++;
                }
            } else {
                cntM = 0;
                cntJ = 0;
            }

            // Three kickers, taken from the highest index down, outside the pair
            Carta[] aux = new Carta[3];
            int h = micarta - 1;
            for (int j = 0; j < 3; j++) {
                for (int x = h; x >= 0; x--) {
                    // Only indices outside the two pair cards can be kickers.
                    if (x >= parI + 2 || x < parI) {
                        if (mode == 1) {
                            // While both counts are below their caps, any card fits and its mark
                            // is counted.
                            if (cntJ < 2 && cntM < 3) {
                                aux[j] = hand.cards[x];
                                h = x - 1;
                                char mark = rank_com[x];
                                if (mark == 'J') cntJ++;
                                if (mark == 'M') cntM++;
                                break;
                            }
                            // Once one cap is reached, only a card with the other mark is
                            // accepted. The counts are not updated in this branch.
                            if (cntJ == 2 && rank_com[x] == 'M') {
                                aux[j] = hand.cards[x];
                            } else {
                                if (cntM != 3 || rank_com[x] != 'J') {
                                    continue;
                                }
                                aux[j] = hand.cards[x];
                            }
                        } else {
                            aux[j] = hand.cards[x];
                        }
                        // The next kicker scan starts below the chosen card, so no card is used
                        // twice and kickers come in falling index order.
                        h = x - 1;
                        break;
                    }
                    x--;
                }
            }
            String par = "";
            switch (o) {
                case 'A':
                    par = getString(R.string.Jugada_as);
                    break;
                case 'K':
                    par = getString(R.string.Jugada_k);
                    break;
                case 'Q':
                    par = getString(R.string.Jugada_q);
                    break;
                case 'J':
                    par = getString(R.string.Jugada_j);
                    break;
                case 'D':
                    par = getString(R.string.Jugada_10);
                    break;
                case '9':
                    par = getString(R.string.Jugada_9);
                    break;
                case '8':
                    par = getString(R.string.Jugada_8);
                    break;
                case '7':
                    par = getString(R.string.Jugada_7);
                    break;
                case '6':
                    par = getString(R.string.Jugada_6);
                    break;
                case '5':
                    par = getString(R.string.Jugada_5);
                    break;
                case '4':
                    par = getString(R.string.Jugada_4);
                    break;
                case '3':
                    par = getString(R.string.Jugada_3);
                    break;
                case '2':
                    par = getString(R.string.Jugada_2);
                    break;
            }
            String winPar = getString(R.string.Jugada9_1, par);

            // Layout is the pair, then three kickers. A kicker slot stays null if its scan found
            // no card.
            Carta[] respuesta = new Carta[5];
            System.arraycopy(Arrays.copyOfRange(hand.cards, parI, parI + 2), 0, respuesta, 0, 2);
            System.arraycopy(aux, 0, respuesta, 2, 3);
            return new HandResult(winPar, respuesta);
        }
        return new HandResult("0", null);
    }

}
