package com.abc.pokerstats;

import android.graphics.PorterDuff;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import java.util.Arrays;
import unnamed.AdState;
import unnamed.AppResources;
import unnamed.BaseActivity;
import unnamed.ColorResolver;
import unnamed.OddsCalculator;

public class MainActivity extends BaseActivity {
    public final MainActivity activity = this;
    public com.android.billingclient.api.a billingClient = null;
    public AdState adState = null;
    public Carta[] firstCards;
    public LayoutInflater inflater;
    public View[] cardViews;
    public int animDelay = 800;
    public TextView[] infoValueViews;
    public int activeSeat;
    public int currentStreet = 0;
    public int mode = 0;
    public int betAmount = 0;
    public int selectedValue = 0;
    public int callCount = 0;
    public float[] cardAngles = null;
    public float[] cardScales = null;
    public int[] hitOdds = null;
    public int[] drawRatios = null;
    public long[] drawCounts;
    public int[] handCounts;
    public OddsCalculator calculator;
    public int selectedSlot;
    public int handCount;
    public int backgroundColor;
    public ImageButton actionButton;
    public androidx.appcompat.app.b dialog;

    public class HandResult {
        public final String description;
        public final Carta[] cards;

        public HandResult(String description, Carta[] cards) {
            this.description = description;
            this.cards = cards;
        }
    }

    public final void applyToView(View view, int i, int j, int k, PorterDuff.Mode mode) {
        View[] auxViews = new View[1];
        auxViews[0] = view;
        tintViews(auxViews, i, j, k, mode);
    }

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

    public static char[][] royalFlushCards(MainActivity activity, CardArrays cards) {
        int count = 0;
        String rankStr = String.valueOf(cards.ranks);
        String suitStr = String.valueOf(cards.suits);
        int startIndex = rankStr.indexOf("DJQKA");
        if (startIndex >= 0) {
            char s0 = suitStr.charAt(startIndex);
            if (s0 == suitStr.charAt(startIndex + 1) && s0 == suitStr.charAt(startIndex + 2)
                    && s0 == suitStr.charAt(startIndex + 3) && s0 == suitStr.charAt(startIndex + 4)) {
                if (activity.mode == 1) {
                    char[] colors = cards.colors;
                    char[] ranksArr = cards.ranks;
                    for (int i = 0; i < 5; ++i) {
                        if (colors[startIndex + i] == 'J') {
                            ++count;
                        }
                    }
                    if (count != 2) {
                        // look for a second matching sequence after the first one
                        char[] ranksRemaining = Arrays.copyOfRange(ranksArr, startIndex + 5, ranksArr.length);
                        char[] suitsRemaining = Arrays.copyOfRange(cards.suits, startIndex + 5, cards.suits.length);
                        int remainingIndex = String.valueOf(ranksRemaining).indexOf("DJQKA");
                        if (remainingIndex < 0) return null;
                        for (int i = 0; i < 5; ++i) {
                            if (suitsRemaining[remainingIndex + i] != suitsRemaining[remainingIndex]) return null;
                        }
                        int total = remainingIndex + startIndex + 5;
                        count = 0;
                        for (int i = total; i < total + 5; ++i) {
                            if (colors[i] == 'J') ++count;
                        }
                        if (count != 2) return null;
                        startIndex = total;
                    }
                }
                int startOffset1 = startIndex;
                char[][] resultArr = new char[3][];
                char[] arr0 = new char[5];
                char[] arr1 = new char[5];
                char[] arr2 = new char[5];
                for (int j = 0; j < 5; ++j) {
                    arr0[j] = cards.ranks[startOffset1];
                    arr1[j] = cards.suits[startOffset1];
                    arr2[j] = cards.colors[startOffset1];
                    startOffset1 += 1;
                }
                resultArr[0] = arr0;
                resultArr[1] = arr1;
                resultArr[2] = arr2;
                return resultArr;
            }
        }
        return null;
    }

    public static char[][] fullHouseCards(MainActivity activity, CardArrays cards) {
        String[] triples = new String[]{"AAA", "KKK", "QQQ", "JJJ", "DDD", "999", "888", "777", "666", "555", "444", "333", "222"};
        String[] pairsStr = new String[]{"AA", "KK", "QQ", "JJ", "DD", "99", "88", "77", "66", "55", "44", "33", "22"};
        String rankStr = String.valueOf(cards.ranks);
        int i = 0;
        while (i < 13) {
            int idx1 = rankStr.indexOf(triples[i]);
            if (idx1 >= 0) {
                char r1 = triples[i].charAt(0);
                int j = 0;
                while (j < 13) {
                    int idx2 = rankStr.indexOf(pairsStr[j]);
                    char r2 = pairsStr[j].charAt(0);
                    if (idx2 < 0 || r1 == r2) {
                        j++;
                        continue;
                    }
                    char[] colors = cards.colors;
                    if (activity.mode == 1) {
                        // every three-card choice from the trips (or quads)
                        char[][] combos;
                        if (idx1 < rankStr.length() - 3 && rankStr.charAt(idx1 + 3) == r1) {
                            combos = new char[4][];
                            combos[0] = new char[]{colors[idx1], colors[idx1 + 1], colors[idx1 + 2]};
                            combos[1] = new char[]{colors[idx1], colors[idx1 + 1], colors[idx1 + 3]};
                            combos[2] = new char[]{colors[idx1], colors[idx1 + 2], colors[idx1 + 3]};
                            combos[3] = new char[]{colors[idx1 + 1], colors[idx1 + 2], colors[idx1 + 3]};
                        } else {
                            combos = new char[1][];
                            combos[0] = new char[]{colors[idx1], colors[idx1 + 1], colors[idx1 + 2]};
                        }
                        // every two-card choice from the pair (or trips, or quads)
                        char[][] pairs;
                        if (idx2 < rankStr.length() - 3 && rankStr.charAt(idx2 + 2) == r2 && rankStr.charAt(idx2 + 3) == r2) {
                            pairs = new char[][]{
                                    new char[]{colors[idx2], colors[idx2 + 1]},
                                    new char[]{colors[idx2], colors[idx2 + 2]},
                                    new char[]{colors[idx2], colors[idx2 + 3]},
                                    new char[]{colors[idx2 + 1], colors[idx2 + 2]},
                                    new char[]{colors[idx2 + 1], colors[idx2 + 3]},
                                    new char[]{colors[idx2 + 2], colors[idx2 + 3]}
                            };
                        } else if (idx2 < rankStr.length() - 2 && rankStr.charAt(idx2 + 2) == r2) {
                            pairs = new char[][]{
                                    new char[]{colors[idx2], colors[idx2 + 1]},
                                    new char[]{colors[idx2], colors[idx2 + 2]},
                                    new char[]{colors[idx2 + 1], colors[idx2 + 2]}
                            };
                        } else {
                            pairs = new char[][]{
                                    new char[]{colors[idx2], colors[idx2 + 1]}
                            };
                        }
                        char[][] hands;
                        if (combos.length == 4 && pairs.length == 6) {
                            hands = new char[24][5];
                        } else if (combos.length == 4 && pairs.length == 3) {
                            hands = new char[12][5];
                        } else if (combos.length == 4 && pairs.length == 1) {
                            hands = new char[4][5];
                        } else if (combos.length == 1 && pairs.length == 6) {
                            hands = new char[6][5];
                        } else if (combos.length == 1 && pairs.length == 3) {
                            hands = new char[3][5];
                        } else {
                            hands = new char[1][5];
                        }
                        int idx = 0;
                        for (char[] triple : combos) {
                            for (char[] pair : pairs) {
                                for (int k = 0; k < 5; ++k) {
                                    if (k < 3) hands[idx][k] = triple[k];
                                    else hands[idx][k] = pair[k - 3];
                                }
                                ++idx;
                            }
                        }
                        int holeCount = 0;
                        int boardCount = 0;
                        for (char[] m : hands) {
                            holeCount = 0;
                            boardCount = 0;
                            for (int n = 0; n < 5; ++n) {
                                if (m[n] == 'J' && holeCount < 2) ++holeCount;
                                else if (m[n] == 'M' && boardCount < 3) ++boardCount;
                                if (holeCount + boardCount == 5) {
                                    return new char[][]{new char[]{r1, r1, r1, r2, r2}, null, m};
                                }
                            }
                        }
                        if (holeCount + boardCount < 5) {
                            j++;
                            continue;
                        }
                    }
                    char[][] resultA = new char[3][5];
                    for (int t = 0; t < 5; ++t) {
                        if (t < 3) {
                            resultA[0][t] = cards.ranks[idx1];
                            resultA[1][t] = cards.suits[idx1];
                            resultA[2][t] = cards.colors[idx1];
                            idx1 += 1;
                        } else {
                            resultA[0][t] = cards.ranks[idx2];
                            resultA[1][t] = cards.suits[idx2];
                            resultA[2][t] = cards.colors[idx2];
                            idx2 += 1;
                        }
                    }
                    return resultA;
                }
            }
            i++;
        }
        return null;
    }

    public final HandResult pickHighCards(Carta[] cards) {
        HandView hv = sortAndEncode(cards, 2);
        Carta[] seq = hv.cards;
        int index = seq.length - 1;
        while (true) {
            if (index < 0) {
                index = 0;
                break;
            } else if (seq[index].getValue() > 0) {
                break;
            } else {
                --index;
            }
        }
        Carta[] out = new Carta[5];
        int count = 0;
        if (mode == 1) {
            char[] marks = hv.buildMarks();
            int holeCount = 0;
            int boardCount = 0;
            // at most two cards marked 'J' and three others are taken
            for (; count < 5 && index >= 0; index--) {
                if (holeCount < 2 && boardCount < 3) {
                    System.arraycopy(new Carta[]{seq[index]}, 0, out, count, 1);
                    ++count;
                    if (marks[index] != 'J') {
                        ++boardCount;
                        continue;
                    }
                } else {
                    if (holeCount == 2 && marks[index] == 'M') {
                        System.arraycopy(new Carta[]{seq[index]}, 0, out, count, 1);
                        ++count;
                        ++boardCount;
                        continue;
                    }
                    if (boardCount != 3 || marks[index] != 'J') {
                        continue;
                    }
                    System.arraycopy(new Carta[]{seq[index]}, 0, out, count, 1);
                    ++count;
                }
                ++holeCount;
            }
        } else {
            for (int i = index; i > index - 5 && i >= 0; i--) {
                System.arraycopy(new Carta[]{seq[i]}, 0, out, count, 1);
                count++;
            }
        }
        return new HandResult(activity.getString(R.string.Jugada10_1), out);
    }

    public final void updateBackgroundColor() {
        int appState = AppResources.colorTheme;
        switch (appState) {
            case 0:
                backgroundColor = ColorResolver.Compat.getColor(activity, R.color.colorRojoOscuro);
                break;
            case 1:
                backgroundColor = ColorResolver.Compat.getColor(activity, R.color.colorAzulOscuro);
                break;
            case 2:
                backgroundColor = ColorResolver.Compat.getColor(activity, R.color.colorVerdeOscuro);
                break;
            case 3:
                backgroundColor = ColorResolver.Compat.getColor(activity, R.color.colorRojoOscuro);
                break;
            case 4:
                backgroundColor = ColorResolver.Compat.getColor(activity, R.color.colorAzulOscuro);
                break;
            case 5:
                backgroundColor = ColorResolver.Compat.getColor(activity, R.color.colorVerdeOscuro);
                break;
            default:
                backgroundColor = ColorResolver.Compat.getColor(activity, R.color.colorRojoOscuro);
                break;
        }
        if (cardViews != null) {
            for (View card : cardViews) {
                PaintDrawable drawable = new PaintDrawable(backgroundColor);
                int width = card.getWidth() / 8;
                int height = card.getHeight() / 8;
                drawable.setCornerRadii(new float[]{
                        (float) width, (float) height,
                        (float) width, (float) height,
                        (float) width, (float) height,
                        (float) width, (float) height
                });
                card.setBackground(drawable);
            }
        }
    }

    public final void updatePercentLabels(boolean useEmpty) {
        cardAngles = new float[handCounts.length];
        cardScales = new float[handCounts.length];
        hitOdds = new int[handCounts.length];
        drawRatios = new int[handCounts.length];
        for (int i = 0; i < handCounts.length; ++i) {
            float handPercent = (float) handCounts[i] * 100.0F / (float) handCount;
            float drawPercent = (float) drawCounts[i] * 100.0F / (float) selectedSlot;
            cardAngles[i] = handPercent;
            cardScales[i] = drawPercent;
            hitOdds[i] = Math.round(handCount / (float) handCounts[i]) - 1;
            drawRatios[i] = Math.round((float) selectedSlot / drawCounts[i]) - 1;
            if (i < handCounts.length - 1) {
                if (!useEmpty) {
                    if (handCounts[i] == 0) {
                        infoValueViews[i].setText("0 %");
                    } else if (handCounts[i] == handCount) {
                        infoValueViews[i].setText("100 %");
                    } else {
                        infoValueViews[i].setText(String.format("%.3f", cardAngles[i]).concat(" %"));
                    }
                } else {
                    infoValueViews[i].setText("-");
                }
            }
        }
    }

    public final int countCards(View view) {
        Carta[] cards = getCardsForView(view);
        int index = parseSeatIndex(view);
        if (index == 0) {
            betAmount = 0;
            selectedValue = 0;
            callCount = 0;
        }
        int activeCount = 0;
        for (Carta card : cards) {
            if (card == null || card.rank == '\u0000') continue;
            ++activeCount;
            if (index == 0) {
                if (card.tipo != null && parseBoardIndex(card) >= 0) {
                    ++callCount;
                } else {
                    ++betAmount;
                }
                ++selectedValue;
            }
        }
        return activeCount;
    }
}
