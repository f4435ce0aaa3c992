package com.abc.pokerstats;
import java.util.Arrays;
import unnamed.BaseActivity;

/**
 * Setting mode to 1 makes every finder also require a qualifying set of 'J' and 'M' colors, not
 * just the ranks.
 */
public class MainActivity extends BaseActivity {
    public int mode = 0;
    public int completedCount = 0;

    /**
     * Three parallel arrays with one entry per card position. The finders index all three at the
     * same position, so each must be at least as long as ranks. The constructor keeps the given
     * arrays without copying them, so later changes by the caller show through.
     */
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

    /**
     * find two pair
     *
     * @return three arrays |ranks|suits|colors|
     */
    public static char[][] findTwoPair(MainActivity activity, CardArrays cards) {
        // Pairs are found as adjacent equal ranks, so equal ranks must sit next to each other in
        // cards.ranks. Both loops walk this table from the highest pair down, so rank1 is the
        // highest pair present and rank2 is the highest other one.
        String[] twoPairArray = new String[] {
            "AA", "KK", "QQ", "JJ", "DD",
            "99", "88", "77", "66", "55",
            "44", "33", "22"
        };
        String ranksStr = String.valueOf(cards.ranks);
        for (int rank1PairIdx = 0; rank1PairIdx < twoPairArray.length; ++rank1PairIdx) {
            // indexOf gives the first card of the rank. With three or four of it, the extra cards
            // follow at +2 and +3.
            int firstAIdx = ranksStr.indexOf(twoPairArray[rank1PairIdx]);
            if (firstAIdx < 0) {
                continue;
            }
            char rank1 = twoPairArray[rank1PairIdx].charAt(0);

            for (int rank2PairIdx = 0; rank2PairIdx < twoPairArray.length; ++rank2PairIdx) {

                int firstBIdx = ranksStr.indexOf(twoPairArray[rank2PairIdx]);
                char rank2 = twoPairArray[rank2PairIdx].charAt(0);

                // the second pair must exist and differ from the first
                if (firstBIdx < 0 || rank1 == rank2) {
                    continue;
                }
                int jokerCount = 0;
                int mouthJokerCount = 0;

                if (activity.mode == 1) {
                    // collect every two-card color pick of each rank
                    char[] colors = cards.colors;
                    char[][] colorA = null;
                    char[][] colorB = null;
                    int rank1appeared = 1;   // 1 - four cards, 2 - three cards, 3 - two cards
                    int rank2appeared = 1;

                    // The bounds checks keep firstAIdx + 3 (and + 2 below) inside the string
                    // before charAt. Four cards give 6 two-card picks, three give 3 and two give
                    // 1.
                    if (firstAIdx < ranksStr.length() - 3 &&
                        ranksStr.charAt(firstAIdx + 2) == rank1 &&
                        ranksStr.charAt(firstAIdx + 3) == rank1) {
                        rank1appeared = 1;
                        colorA = new char[6][2];
                        colorA[0][0] = colors[firstAIdx];
                        colorA[0][1] = colors[firstAIdx + 1];
                        colorA[1][0] = colors[firstAIdx];
                        colorA[1][1] = colors[firstAIdx + 2];
                        colorA[2][0] = colors[firstAIdx];
                        colorA[2][1] = colors[firstAIdx + 3];
                        colorA[3][0] = colors[firstAIdx + 1];
                        colorA[3][1] = colors[firstAIdx + 2];
                        colorA[4][0] = colors[firstAIdx + 1];
                        colorA[4][1] = colors[firstAIdx + 3];
                        colorA[5][0] = colors[firstAIdx + 2];
                        colorA[5][1] = colors[firstAIdx + 3];
                    } else if (firstAIdx < ranksStr.length() - 2 &&
                        ranksStr.charAt(firstAIdx + 2) == rank1) {
                        rank1appeared = 2;
                        colorA = new char[3][2];
                        colorA[0][0] = colors[firstAIdx];
                        colorA[0][1] = colors[firstAIdx + 1];
                        colorA[1][0] = colors[firstAIdx];
                        colorA[1][1] = colors[firstAIdx + 2];
                        colorA[2][0] = colors[firstAIdx + 1];
                        colorA[2][1] = colors[firstAIdx + 2];
                    } else {
                        rank1appeared = 3;
                        colorA = new char[1][2];
                        colorA[0][0] = colors[firstAIdx];
                        colorA[0][1] = colors[firstAIdx + 1];
                    }

                    // Handle rank2 pairs
                    if (firstBIdx < ranksStr.length() - 3 && ranksStr.charAt(firstBIdx + 2) == rank2 &&
                        ranksStr.charAt(firstBIdx + 3) == rank2) {
                        rank2appeared = 1;
                        colorB = new char[6][2];
                        colorB[0][0] = colors[firstBIdx];
                        colorB[0][1] = colors[firstBIdx + 1];
                        colorB[1][0] = colors[firstBIdx];
                        colorB[1][1] = colors[firstBIdx + 2];
                        colorB[2][0] = colors[firstBIdx];
                        colorB[2][1] = colors[firstBIdx + 3];
                        colorB[3][0] = colors[firstBIdx + 1];
                        colorB[3][1] = colors[firstBIdx + 2];
                        colorB[4][0] = colors[firstBIdx + 1];
                        colorB[4][1] = colors[firstBIdx + 3];
                        colorB[5][0] = colors[firstBIdx + 2];
                        colorB[5][1] = colors[firstBIdx + 3];
                    } else if (firstBIdx < ranksStr.length() - 2 &&
                        ranksStr.charAt(firstBIdx + 2) == rank2) {
                        rank2appeared = 2;
                        colorB = new char[3][2];
                        colorB[0][0] = colors[firstBIdx];
                        colorB[0][1] = colors[firstBIdx + 1];
                        colorB[1][0] = colors[firstBIdx];
                        colorB[1][1] = colors[firstBIdx + 2];
                        colorB[2][0] = colors[firstBIdx + 1];
                        colorB[2][1] = colors[firstBIdx + 2];
                    } else {
                        rank2appeared = 3;
                        colorB = new char[1][2];
                        colorB[0][0] = colors[firstBIdx];
                        colorB[0][1] = colors[firstBIdx + 1];
                    }

                    // Rows are the picks of rank1 times the picks of rank2. For example, four of
                    // rank1 and three of rank2 give 6 × 3 = 18 rows, each holding two colors of
                    // rank1 followed by two of rank2.
                    char[][] cominationsArray = null;
                    if (rank1appeared == 1) {
                        if (rank2appeared == 1) {
                            cominationsArray = new char[6 * 6][4];
                        } else if (rank2appeared == 2) {
                            cominationsArray = new char[6 * 3][4];
                        } else if (rank2appeared == 3) {
                            cominationsArray = new char[6 * 1][4];
                        }
                    } else if (rank1appeared == 2) {
                        if (rank2appeared == 1) {
                            cominationsArray = new char[3 * 6][4];
                        } else if (rank2appeared == 2) {
                            cominationsArray = new char[3 * 3][4];
                        } else if (rank2appeared == 3) {
                            cominationsArray = new char[3 * 1][4];
                        }
                    } else if (rank1appeared == 3) {
                        if (rank2appeared == 1) {
                            cominationsArray = new char[1 * 6][4];
                        } else if (rank2appeared == 2) {
                            cominationsArray = new char[1 * 3][4];
                        } else if (rank2appeared == 3) {
                            cominationsArray = new char[1 * 1][4];
                        }
                    }
                    int cominationsArrayIdx = 0;
                    for (char[] arrA : colorA) {
                        for (char[] arrB : colorB) {
                            for (int colorsIdx = 0; colorsIdx < 4; ++colorsIdx) {
                                if (colorsIdx < 2) {
                                    cominationsArray[cominationsArrayIdx][colorsIdx] = arrA[colorsIdx];
                                } else {
                                    cominationsArray[cominationsArrayIdx][colorsIdx] = arrB[colorsIdx - 2];
                                }
                            }
                            cominationsArrayIdx++;
                        }
                    }

                    // a combination counts when all four cards are covered by jokers
                    for (char[] comb : cominationsArray) {
                        // 'J' counts up to two and 'M' up to three, so four cards qualify as 2 J +
                        // 2 M or 1 J + 3 M, never 3 J + 1 M. The result has null suits and carries
                        // the pick's colors in the colors slot.
                        jokerCount = mouthJokerCount = 0;
                        for (int combIdx = 0; combIdx < 4; ++combIdx) {
                            if (comb[combIdx] == 'J' && jokerCount < 2) {
                                jokerCount++;
                            } else if (comb[combIdx] == 'M' && mouthJokerCount < 3) {
                                mouthJokerCount++;
                            }
                            if (jokerCount + mouthJokerCount == 4)
                                return new char[][]{{rank1, rank1, rank2, rank2}, null, comb};
                        }
                    }

                }

                // In mode 1, reaching here means no pick qualified, so the next second pair is
                // tried.
                if (activity.mode == 1 && jokerCount + mouthJokerCount < 4) {
                    continue;
                }

                char[] resultRanks = new char[4];
                char[] resultSuits = new char[4];
                char[] resultColors = new char[4];
                int resultIdx = 0;
                char[] suits = cards.suits;
                char[] ranks = cards.ranks;
                char[] colors = cards.colors;
                // Takes the first two cards of each rank from all three arrays. With three or four
                // of a rank, the later cards are left out.
                for (int side = 0; side < 4; ++side) {
                    if (side < 2) {
                        resultRanks[resultIdx] = ranks[firstAIdx];
                        resultSuits[resultIdx] = suits[firstAIdx];
                        resultColors[resultIdx] = colors[firstAIdx];
                        firstAIdx++;
                    } else {
                        resultRanks[resultIdx] = ranks[firstBIdx];
                        resultSuits[resultIdx] = suits[firstBIdx];
                        resultColors[resultIdx] = colors[firstBIdx];
                        firstBIdx++;
                    }
                    resultIdx++;
                }
                return new char[][]{resultRanks, resultSuits, resultColors};
            }
        }
        return null;
    }


    /**
     * Returns ranks, suits and colors of five cards, or null. A DJQKA run is tried first, then the
     * table f from high to low. Equal ranks must be adjacent in pairs.ranks.
     */
    public static char[][] findStraight(MainActivity activity, CardArrays pairs, CardArrays suits) {
        //make uniq and counted
        char[] chars = pairs.ranks;
        char[] pairCharsUniq = Arrays.copyOfRange(chars, 0, chars.length);
        int[] cnt = new int[pairCharsUniq.length];
        Arrays.fill(cnt, 1);
        int i = 1, doubledCount = 0;
        // Removes adjacent duplicates in place and counts them at the unique position. For
        // example, 99DJ becomes 9DJ with cnt starting 2,1,1.
        while (i < pairCharsUniq.length - doubledCount) {
            if (pairCharsUniq[i] == pairCharsUniq[i - 1]) {
                for (int a = i; a < pairCharsUniq.length - 1; ++a)
                    pairCharsUniq[a] = pairCharsUniq[a + 1];
                --i;
                ++doubledCount;
                cnt[i]++;
            }
            ++i;
        }
        pairCharsUniq = Arrays.copyOfRange(pairCharsUniq, 0, pairCharsUniq.length - doubledCount);
        int f2345 = String.valueOf(pairCharsUniq).indexOf("DJQKA");
        char[] suitsOrig = pairs.suits;
        char[] ranks = pairs.ranks;
        char[] colorsOrig = pairs.colors;

        if (f2345 >= 0) {
            if (activity.mode == 1) {
                // Found beginning
                int begin = 0;
                for (int figuresIdx = 0, s23abcLength = chars.length; figuresIdx < s23abcLength; figuresIdx++) {
                    if (chars[figuresIdx] == pairCharsUniq[f2345]) {
                        begin = figuresIdx;
                        break;
                    }
                }
                int end = 0;
                for (int figuresIdx = chars.length - 1; figuresIdx >= 0; figuresIdx--) {
                    if (chars[figuresIdx] == pairCharsUniq[f2345 + 4]) {
                        end = figuresIdx;
                        break;
                    }
                }

                // These are the counts of the five straight ranks. cntTable[k] is the product of
                // the counts from k to the end, so counts 2,1,1,3,1 give 6,3,3,3,1, and
                // cntTable[0] is the number of ways to take one card of each rank.
                int[] subCountOrig = Arrays.copyOfRange(cnt, f2345, f2345 + 5);

                // begin is the first card of the lowest straight rank and end is the last card of
                // the top rank, so the slice holds every copy of the five ranks.
                char[] ranksImitation = Arrays.copyOfRange(ranks, begin, end + 1);
                char[] colors = Arrays.copyOfRange(colorsOrig, begin, end + 1);

                int[] cntTable = new int[5];
                for (int k = 0; k < 5; k++) {
                    int v = 1;
                    for (int t = k; t < 5; t++)
                        v *= subCountOrig[t];
                    cntTable[k] = v;
                }

                CharPair[] tableOfCombinations = activity.buildCharCombinations(
                    0, 0, subCountOrig, cntTable, ranksImitation, colors);
                int j = 0, m = 0;
                for (CharPair tmpCP : tableOfCombinations) {
                    j = 0;
                    m = 0;
                    for (int letterIdx = 0; letterIdx < 5; letterIdx++) {
                        char letter = tmpCP.suits[letterIdx];
                        if (letter == 'J' && j < 2) j++;
                        else if (letter == 'M' && m < 3) m++;
                        // Five letters qualify only as 2 J + 3 M, since J is capped at two and M
                        // at three. The result has null suits and carries the pick's letters in
                        // the colors slot.
                        if (j + m == 5) {
                            return new char[][]{tmpCP.ranks, null, tmpCP.suits};
                        }
                    }
                }
                // In mode 1, a DJQKA run with no qualifying pick returns null, and the lower
                // straights in f are not tried.
                if (j + m < 5) return null;
            }

            char[] ranksResult = new char[5];
            char[] suitsResult = new char[5];
            char[] colorsResult = new char[5];
            for (int a = 0; a < 5; ++a) {
                ranksResult[a] = ranks[f2345];
                suitsResult[a] = suitsOrig[f2345];
                colorsResult[a] = colorsOrig[f2345++];
            }
            return new char[][]{ranksResult, suitsResult, colorsResult};
        }


        String[] f = new String[]{
            "9DJQK",
            "89DJQ",
            "789DJ",
            "6789D",
            "56789",
            "45678",
            "34567",
            "23456",
            "A2345",
        };

        // the counting bounds follow the length of the first hand
        chars = suits.ranks;
        pairCharsUniq = Arrays.copyOfRange(chars, 0, chars.length);
        // Because these loops are bounded by pairs.ranks.length, suits.ranks must be at least that
        // long.
        cnt = new int[pairs.ranks.length];
        Arrays.fill(cnt, 1);
        i = 1;
        doubledCount = 0;
        while (i < pairs.ranks.length - doubledCount) {
            if (pairCharsUniq[i] == pairCharsUniq[i - 1]) {
                for (int a = i; a < pairs.ranks.length - 1; ++a)
                    pairCharsUniq[a] = pairCharsUniq[a + 1];
                --i;
                ++doubledCount;
                cnt[i]++;
            }
            ++i;
        }


        pairCharsUniq = Arrays.copyOfRange(pairCharsUniq, 0, pairs.ranks.length - doubledCount);
        String s23abcString = String.valueOf(pairCharsUniq);
        // Straights are tried from the highest down, so the first match is the highest one. In
        // mode 1, a run with no qualifying pick moves on to the next lower straight.
        for (String actualSubString : f) {
            int straightIdx = s23abcString.indexOf(actualSubString);

            if (straightIdx >= 0) {
                if (activity.mode == 1) {
                    //simplify and make imitation
                    int begin = 0;
                    chars = suits.ranks;
                    for (int figuresIdx = 0, s23abcLength = pairs.ranks.length; figuresIdx < s23abcLength; figuresIdx++) {
                        if (chars[figuresIdx] == pairCharsUniq[straightIdx]) {
                            begin = figuresIdx;
                            break;
                        }
                    }
                    int end = 0;
                    for (int figuresIdx = pairs.ranks.length - 1; figuresIdx >= 0; figuresIdx--) {
                        if (chars[figuresIdx] == pairCharsUniq[straightIdx + 4]) {
                            end = figuresIdx;
                            break;
                        }
                    }

                    int[] subCountOrig = Arrays.copyOfRange(cnt, straightIdx, straightIdx + 5);

                    char[] ranksImitation = Arrays.copyOfRange(chars, begin, end + 1);
                    char[] colors = Arrays.copyOfRange(suits.colors, begin, end + 1);

                    int[] cntTable = new int[5];
                    for (int k = 0; k < 5; k++) {
                        int v = 1;
                        for (int t = k; t < 5; t++)
                            v *= subCountOrig[t];
                        cntTable[k] = v;
                    }

                    CharPair[] tableOfCombinations = activity.buildCharCombinations(
                        0, 0, subCountOrig, cntTable, ranksImitation, colors);

                    int j = 0, m = 0;
                    for (CharPair rs : tableOfCombinations) {
                        j = 0;
                        m = 0;
                        for (int letterIdx = 0; letterIdx < 5; letterIdx++) {
                            char letter = rs.suits[letterIdx];
                            if (letter == 'J' && j < 2) j++;
                            else if (letter == 'M' && m < 3) m++;
                            if (j + m == 5) {
                                return new char[][]{rs.ranks, null, rs.suits};
                            }
                        }
                    }
                    if (j + m < 5) continue;
                }

                char[] ranks2bShown = new char[5];
                char[] pairs2bShown = new char[5];
                char[] colorsShow = new char[5];
                for (int ranksIdx = 0; ranksIdx < 5; ++ranksIdx) {
                    ranks2bShown[ranksIdx] = ranks[straightIdx];
                    pairs2bShown[ranksIdx] = suitsOrig[straightIdx];
                    colorsShow[ranksIdx] = colorsOrig[straightIdx++];
                }
                return new char[][]{ranks2bShown, pairs2bShown, colorsShow};
            }
        }
        return null;
    }

    // find Straight Flush
    public static char[][] findStraightFlush(MainActivity activity, CardArrays s23abc) {
        // A straight flush is one of these rank runs found with indexOf, with the same suit at all
        // five positions. Only the first occurrence of each run is checked, and suits must be as
        // long as ranks.
        String[] stringRank = new String[]{
            "9DJQK",
            "89DJQ",
            "789DJ",
            "6789D",
            "56789",
            "45678",
            "34567",
            "23456",
            "A2345"
        };

        String ranks = String.valueOf(s23abc.ranks);
        char[] suits = s23abc.suits;
        String pairs = String.valueOf(suits);
        for (String oneRank : stringRank) {
            // Ищерм стрит
            int f = ranks.indexOf(oneRank);
            if (f >= 0 && pairs.charAt(f) == pairs.charAt(f + 1) && pairs.charAt(f + 1) == pairs.charAt(f + 2)
                && pairs.charAt(f + 2) == pairs.charAt(f + 3) && pairs.charAt(f + 3) == pairs.charAt(f + 4)
                ) {

                char[] colorsCur = s23abc.colors;
                char[] figures = s23abc.ranks;

                if (activity.mode == 1) {
                    int jk = 0;
                    String colors = String.valueOf(colorsCur);
                    for (int i = f; i < f + 5; i++) if (colors.charAt(i) == 'J') jk++;
                    // Mode 1 requires exactly two 'J' colors among the five cards. Any other count
                    // sends the search to a suited DJQKA later in the cards.
                    if (jk != 2) {
                        // look for a suited DJQKA after the found straight
                        char[] figuresNeed = Arrays.copyOfRange(figures, f + 5, figures.length);
                        char[] pairsNeed = Arrays.copyOfRange(suits, f + 5, suits.length);
                        int next = new String(figuresNeed).indexOf("DJQKA");
                        if (next < 0) continue;
                        finding:
                        {
                            // The labeled block exits with next = -1 as soon as two neighbouring
                            // suits differ. k1 stops at next + 3, so k1 + 1 stays inside the five
                            // cards.
                            for (int k1 = next; k1 < next + 4; k1++)
                                if (pairsNeed[k1] != pairsNeed[k1 + 1]) {
                                    next = -1;
                                    break finding;
                                }
                        }
                        if (next < 0) continue;
                        // next is relative to the slice starting at f + 5, so this makes f
                        // absolute. For example, f = 2 and next = 1 give f = 8.
                        f += next + 5;
                        jk = 0;
                        for (int k = f; k < f + 5; k++) if (colors.charAt(k) == 'J') jk++;
                        if (jk != 2) continue;
                    }
                }
                char[] figures2bShown = new char[5];
                char[] pairs2bShown = new char[5];
                char[] colorsShow = new char[5];
                for (int ranksIdx = 0; ranksIdx < 5; ++ranksIdx) {
                    figures2bShown[ranksIdx] = figures[f];
                    pairs2bShown[ranksIdx] = suits[f];
                    colorsShow[ranksIdx] = colorsCur[f++];
                }

                return new char[][]{figures2bShown, pairs2bShown, colorsShow};
            }
        }
        return null;
    }

}
