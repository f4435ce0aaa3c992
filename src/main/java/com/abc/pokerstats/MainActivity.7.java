package com.abc.pokerstats;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.BlendMode;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import java.util.ArrayList;
import java.util.Arrays;
import unnamed.AppResources;
import unnamed.BaseActivity;
import unnamed.SeatLayoutRunnable;

public class MainActivity extends BaseActivity {
    //inicio variables globales

    public LayoutInflater inflater;
    public char rankSymbol;
    //Referencias UI
    public ProgressBar progressBar, progressBar2;
    public ConstraintLayout tableLayout;
    public int tableWidth, tableHeight;
    public View[] cardViews;
    public Carta[] firstCards, secondCards, thirdCards, fourthCards, fifthCards;
    public String firstPlayerName;
    public int backgroundColor;
    public int animDelay = 800;
    public boolean soundsEnabled = true;
    public boolean animating = true;
    public int playerCount = 0;
    public int mode = 0;
    public int selectedCardIndex = 0;
    public int cardsRemaining = 52;
    public final Carta[] cardsBySuit0 = new Carta[13];
    public final Carta[] cardsBySuit1 = new Carta[13];
    public final Carta[] cardsBySuit2 = new Carta[13];
    public final Carta[] cardsBySuit3 = new Carta[13];

    /**
     * Parallel arrays: ranks[i] and suits[i] describe the same card.
     */
    public class CharPair {
        //Clase que contiene 2 tipos char: rank y suit de una carta
        public final char[] ranks, suits;

        public CharPair(char[] ranks, char[] suits) {
            this.ranks = ranks;
            this.suits = suits;
        }
    }

    /**
     * cards[i] and ranks[i] refer to the same position in a combination.
     */
    public class Combination {
        public final Carta[] cards;
        public final char[] ranks;

        public Combination(Carta[] cards, char[] ranks) {
            this.cards = cards;
            this.ranks = ranks;
        }
    }

    /**
     * Rebuilds every seat view and its card slots for playerCount seats (needs at least 2, since
     * seats 0 and 1 are always added; counts 2 to 13 have seat positions) and animates them to
     * their places on the table.
     */
    public final void layoutPlayers(boolean isAllDeleted, boolean isStart) {
        //Crea los jugadores/grupos de cartas del bloque de layout que se anade como hijo al layout principal
        if (cardViews != null) {
            for (View v : cardViews) {
                tableLayout.removeView(v);
            }
        }
        LinearLayout.LayoutParams cartaParams, cartaMiParams;
        // The table is split into 27 units for card width. For example, a width of 1080 gives
        // units of 40 px, so with scaling 1.1 seat 0 cards are 57 px wide and the others 44 px.
        float unitWidth = tableWidth / 27.0F;
        float scaling;
        if (mode == 0)
            scaling = 1.2f;
        else
            scaling = 1.0f;
        // This overrides the mode-based choice: the final scale is 1.1 unless mode is 2 or there
        // are more than 8 players.
        if (!(mode == 2 || playerCount > 8))
            scaling = 1.1f;
        cartaParams = new LinearLayout.LayoutParams((int) (1.3F * scaling * unitWidth), LinearLayout.LayoutParams.WRAP_CONTENT);
        cartaMiParams = new LinearLayout.LayoutParams((int) (scaling * unitWidth), LinearLayout.LayoutParams.WRAP_CONTENT);
        PlayerClickListener playerClickListener = new PlayerClickListener(this);
        CardClickListener cardClickListener = new CardClickListener(this);
        Carta cardX1 = null, cardX2 = null, cardX3 = null, cardX4 = null, cardX5 = null;

        // Seat 0's cards are read here, before the card arrays are replaced below. Doing it later
        // would lose them.
        if (!isAllDeleted) {
            if (firstCards != null)
                cardX1 = firstCards[0];
            if (secondCards != null)
                cardX2 = secondCards[0];
            if (thirdCards != null)
                cardX3 = thirdCards[0];
            if (fourthCards != null)
                cardX4 = fourthCards[0];
            if (fifthCards != null)
                cardX5 = fifthCards[0];
        }

        cardViews = new View[playerCount];
        firstCards = new Carta[playerCount];
        secondCards = new Carta[playerCount];
        thirdCards = new Carta[playerCount];
        fourthCards = new Carta[playerCount];
        fifthCards = new Carta[playerCount];

        TextView[] textoJugador = new TextView[playerCount];
        // Only the first numEquipos card slots of each seat are wired. The remaining array entries
        // stay null.
        int numEquipos = AppResources.cardsPerMode[mode];
        for (int i = 0; i < playerCount; i++) {
            cardViews[i] = inflater.inflate(R.layout.jugador, null);
            cardViews[i].setOnClickListener(playerClickListener);
            // Tags carry the slot and seat index, for example "C2J3" for the second card of seat
            // 3.
            cardViews[i].setTag("J" + i);
            textoJugador[i] = (TextView) cardViews[i].findViewById(R.id.textoJugador);
            // The default label is the string resource followed by the seat index.
            textoJugador[i].setText(getString(R.string.nombresJugadores) + i);
            firstCards[i] = (Carta) cardViews[i].findViewById(R.id.carta1Jugador);
            firstCards[i].setTag("C1J" + i);
            firstCards[i].setOnClickListener(cardClickListener);
            if (i == 0) {
                firstCards[i].setLayoutParams(cartaParams);
            } else {
                firstCards[i].setLayoutParams(cartaMiParams);
            }

            final int finalI = i;
            PaintDrawable paintDrawable = new PaintDrawable(backgroundColor);
            cardViews[i].setBackground(paintDrawable);

            // post() queues the work on the UI thread, so it runs after this method returns and
            // the view has been created.
            cardViews[i].post(new SeatLayoutRunnable(this, finalI, paintDrawable));

            // Restaura la carta que tenia el primer jugador
            if (!isAllDeleted && !soundsEnabled) {
                if (cardX1.rank != 0x00 && cardX1.suit != 0x00) {
                    firstCards[0].setCard(cardX1.rank, cardX1.suit);
                }
            }

            if (numEquipos >= 2) {
                secondCards[i] = (Carta) cardViews[i].findViewById(R.id.carta2Jugador);
                secondCards[i].setTag("C2J" + i);
                secondCards[i].setOnClickListener(cardClickListener);
                if (i == 0) {
                    secondCards[i].setLayoutParams(cartaParams);
                } else {
                    secondCards[i].setLayoutParams(cartaMiParams);
                }
                if (!isAllDeleted && !soundsEnabled) {
                    if (cardX2.rank != 0x00 && cardX2.suit != 0x00) {
                        secondCards[0].setCard(cardX2.rank, cardX2.suit);
                    }
                }
            }

            if (numEquipos >= 3) {
                thirdCards[i] = (Carta) cardViews[i].findViewById(R.id.carta3Jugador);
                thirdCards[i].setTag("C3J" + i);
                thirdCards[i].setOnClickListener(cardClickListener);
                if (i == 0) {
                    thirdCards[i].setLayoutParams(cartaParams);
                } else {
                    thirdCards[i].setLayoutParams(cartaMiParams);
                }
                if (!isAllDeleted && !soundsEnabled) {
                    if (cardX3.rank != 0x00 && cardX3.suit != 0x00) {
                        thirdCards[0].setCard(cardX3.rank, cardX3.suit);
                    }
                }
            }

            if (numEquipos >= 4) {
                fourthCards[i] = (Carta) cardViews[i].findViewById(R.id.carta4Jugador);
                fourthCards[i].setTag("C4J" + i);
                fourthCards[i].setOnClickListener(cardClickListener);
                if (i == 0) {
                    fourthCards[i].setLayoutParams(cartaParams);
                } else {
                    fourthCards[i].setLayoutParams(cartaMiParams);
                }
                if (!isAllDeleted && !soundsEnabled) {
                    if (cardX4.rank != 0x00 && cardX4.suit != 0x00) {
                        fourthCards[0].setCard(cardX4.rank, cardX4.suit);
                    }
                }
            }

            if (numEquipos >= 5) {
                fifthCards[i] = (Carta) cardViews[i].findViewById(R.id.carta5Jugador);
                fifthCards[i].setTag("C5J" + i);
                fifthCards[i].setOnClickListener(cardClickListener);
                if (i == 0) {
                    fifthCards[i].setLayoutParams(cartaParams);
                } else {
                    fifthCards[i].setLayoutParams(cartaMiParams);
                }
                if (!isAllDeleted && !soundsEnabled) {
                    if (cardX5.rank != 0x00 && cardX5.suit != 0x00) {
                        fifthCards[0].setCard(cardX5.rank, cardX5.suit);
                    }
                }
            }
        }
        // Seat 0 gets the named player. Marquee scrolling only runs while the view is selected.
        textoJugador[0].setText(firstPlayerName);
        textoJugador[0].setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textoJugador[0].setSelected(true);

        // Los jugadores se colocan sobre una elipse centrada en la mesa
        int centerX = tableWidth / 2;
        // The ellipse centre is raised by 7.2% of the height. For example, a height of 1000 gives
        // centerY 428 and eliY 340.
        int centerY = (int) ((double) (tableHeight / 2) - 0.072 * tableHeight);
        int eliX = (int) (tableWidth * 0.82 / 2);
        int eliY = (int) (tableHeight * 0.68 / 2);
        int[] xpos = new int[playerCount];
        int[] ypos = new int[playerCount];
        //REPARTO
        switch (playerCount) {
            case 2:
                xpos = new int[]{centerX, centerX};
                break;
            case 3:
                xpos = new int[]{centerX, (int) (centerX - eliX * 0.8F), (int) (centerX + eliX * 0.8F)};
                break;
            case 4:
                xpos = new int[]{centerX, centerX - eliX, centerX, centerX + eliX};
                break;
            case 5:
                xpos = new int[]{centerX, (int) (centerX - eliX * 0.9F), (int) (centerX - eliX * 0.55F), (int) (centerX + eliX * 0.55F), (int) (centerX + eliX * 0.9F)};
                break;
            case 6:
                xpos = new int[]{centerX, (int) (centerX - eliX * 0.8F), (int) (centerX - eliX * 0.75F), centerX, (int) (centerX + eliX * 0.75F), (int) (centerX + eliX * 0.8F)};
                break;
            case 7:
                xpos = new int[]{centerX, (int) (centerX - eliX * .8F), (int) (centerX - eliX * .93F), (int) (centerX - eliX * .4F), (int) (centerX + eliX * .4F), (int) (centerX + eliX * .93F), (int) (centerX + eliX * 0.8F)};
                break;
            case 8:
                xpos = new int[]{centerX, (int) (centerX - eliX * 0.67F), centerX - eliX, (int) (centerX - eliX * 0.65F), centerX, (int) (centerX + eliX * 0.65F), centerX + eliX, (int) (centerX + eliX * 0.67F)};
                break;
            case 9:
                xpos = new int[]{centerX, (int) (centerX - eliX * 0.6F), (int) (centerX - eliX * 0.96F), (int) (centerX - eliX * 0.85F), (int) (centerX - eliX * 0.35F), (int) (centerX + eliX * 0.35F), (int) (centerX + eliX * 0.85F), (int) (centerX + eliX * 0.96F), (int) (centerX + eliX * 0.6F)};
                break;
            case 10:
                xpos = new int[]{centerX, (int) (centerX - eliX * 0.55F), (int) (centerX - eliX * 0.93F), (int) (centerX - eliX * 0.93F),
                        (int) (centerX - eliX * 0.55F), centerX, (int) (centerX + eliX * 0.55F), (int) (centerX + eliX * 0.93F),
                        (int) (centerX + eliX * 0.93F), (int) (centerX + eliX * 0.55F)};
                break;
            case 11:
                xpos = new int[]{centerX, (int) (centerX - eliX * 0.55F), (int) (centerX - eliX * 0.92F), (int) (centerX - eliX * 0.95F),
                        (int) (centerX - eliX * 0.6F), (int) (centerX - eliX * 0.2F), (int) (centerX + eliX * 0.2F), (int) (centerX + eliX * 0.6F),
                        (int) (centerX + eliX * 0.95F), (int) (centerX + eliX * 0.92F), (int) (centerX + eliX * 0.55F)};
                break;
            case 12:
                xpos = new int[]{centerX, (int) (centerX - eliX * 0.5F), (int) (centerX - eliX * 0.82F), centerX - eliX, (int) (centerX - eliX * 0.8F),
                        (int) (centerX - eliX * 0.4F), centerX, (int) (centerX + eliX * 0.4F), (int) (centerX + eliX * 0.8F), centerX + eliX,
                        (int) (centerX + eliX * 0.82F), (int) (centerX + eliX * 0.5F)};
                break;
            case 13:
                xpos = new int[]{centerX, (int) (centerX - eliX * 0.48F), (int) (centerX - eliX * 0.78F), (int) (centerX - eliX * 0.99F),
                        (int) (centerX - eliX * 0.88F), (int) (centerX - eliX * 0.6F), (int) (centerX - eliX * 0.20F), (int) (centerX + eliX * 0.20F),
                        (int) (centerX + eliX * 0.6F), (int) (centerX + eliX * 0.88F), (int) (centerX + eliX * 0.99F), (int) (centerX + eliX * 0.78F),
                        (int) (centerX + eliX * 0.48F)};
                break;
        }
        for (int ii = 0; ii < xpos.length; ii++) {
            // Solves the ellipse for y given x: posY = eliY * sqrt(1 - ((x - cx) / eliX)^2). Seat
            // 0 at centerX gets the full eliY.
            double posY = Math.sqrt(Math.pow(eliY, 2) * (1 - Math.pow(((double) xpos[ii] - centerX) / eliX, 2)));
            // Seats with index in (n/4, 3n/4] go on the upper half, the rest on the lower half.
            // For example, with n = 8, seats 3 to 6 sit on top.
            if (ii > xpos.length / 4 && ii <= xpos.length * 3 / 4) {
                ypos[ii] = (int) (centerY - posY);
            } else {
                ypos[ii] = (int) (centerY + posY);
            }
        }

        int iniT = 0;
        if (isStart) {
            iniT = 600;
        }

        int[] times = new int[playerCount];
        // When seat 0's cards were restored and sounds are off, seat 0 jumps into place instead of
        // animating.
        if (isAllDeleted || soundsEnabled) {
            times[0] = iniT;
        } else {
            times[0] = 0;
        }
        float[] xBEF = new float[playerCount];
        float[] yBEF = new float[playerCount];

        tableLayout.addView(cardViews[0]);
        // measure(0, 0) uses UNSPECIFIED specs to get the wrap-content size, which is used to
        // centre the view on its point. Seat 0 is measured on its own because its cards are wider.
        cardViews[0].measure(0, 0);

        xBEF[0] = xpos[0] - cardViews[0].getMeasuredWidth() / 2.0F;
        yBEF[0] = ypos[0] - cardViews[0].getMeasuredHeight() / 2.0F;

        tableLayout.addView(cardViews[1]);
        cardViews[1].measure(0, 0);

        // Every other seat has the same layout params, so seat 1's size is used to centre all of
        // them.
        int tW2 = cardViews[1].getMeasuredWidth() / 2;
        int tH2 = cardViews[1].getMeasuredHeight() / 2;

        for (int j = 1; j < playerCount; j++) {
            xBEF[j] = (float) (xpos[j] - tW2);
            yBEF[j] = (float) (ypos[j] - tH2);

            //Add Animation
            times[j] = iniT;
            if (j > 1) {
                tableLayout.addView(cardViews[j]);
            }
        }

        if (cardViews.length == times.length) {
            ArrayList<AnimatorSet> animators = new ArrayList<>(cardViews.length);

            for (int i = 0; i < cardViews.length; i++) {
                if (cardViews[i] != null) {
                    ObjectAnimator ax, ay;

                    // Translation runs from the view's laid-out position to the computed offset. A
                    // duration of 0 places it instantly.
                    ax = ObjectAnimator.ofFloat(cardViews[i], "translationX", 0.0F, xBEF[i]);
                    ay = ObjectAnimator.ofFloat(cardViews[i], "translationY", 0.0F, yBEF[i]);
                    AnimatorSet as = new AnimatorSet();

                    as.playTogether(ax, ay);
                    as.setDuration(times[i]);
                    animators.add(as);
                }
            }
            AnimatorSet animatorSet2 = new AnimatorSet();
            AnimatorSet[] animSets = new AnimatorSet[animators.size()];
            animators.toArray(animSets);
            animatorSet2.playTogether(animSets);
            animatorSet2.start();
        }
        if (isStart) {
            animating = true;

            // BlendMode tinting needs API 29. Older versions use the PorterDuff equivalent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                tintViewsBlend(cardViews, Color.WHITE, 75, R.color.colorGris, BlendMode.SRC_ATOP);
            } else {
                tintViews(cardViews, Color.WHITE, 75, R.color.colorGris, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    /**
     * Files a dealt card under its suit at index rank - 1, so ranks 1 to 13 map to slots 0 to 12.
     * Null cards, or cards with rank or suit 0, are ignored.
     */
    public final void registerCard(Carta card) {
        if (card == null || card.rank == 0x00 || card.suit == 0x00) return;
        switch (card.getSuitIndex()) {
            case 0:
                cardsBySuit0[card.getRank() - 1] = card;
                break;
            case 1:
                cardsBySuit1[card.getRank() - 1] = card;
                break;
            case 2:
                cardsBySuit2[card.getRank() - 1] = card;
                break;
            case 3:
                cardsBySuit3[card.getRank() - 1] = card;
                break;
        }
        // The count drops on every accepted call, even when the slot was already filled or the
        // suit index is outside 0 to 3.
        cardsRemaining--;
    }

    // Combina recursivamente una carta de cada grupo con las combinaciones de los grupos siguientes
    public final Combination[] buildCombinations(int startIndex, int offset, int[] faceCounts, int[] combinations, Carta fixedCards[], char fixedRanks[]) {
        // Each level's combinations hold one card per group from startIndex to the fifth.
        final int arraySize = 5 - startIndex;
        Carta[] newCardSet = new Carta[arraySize];
        char[] newRankSet = new char[arraySize];
        int[] newFaceCounts = Arrays.copyOfRange(faceCounts, 1, faceCounts.length);
        int[] newCombinations = Arrays.copyOfRange(combinations, 1, combinations.length);

        // If any group count is 0, combinations[0] must also be 0; otherwise slots stay null.
        Combination[] combinationList = new Combination[combinations[0]];

        Combination[] subCombinationList = new Combination[0];
        if (newFaceCounts.length > 0) {
            int newFaceOffset = offset + faceCounts[0];
            subCombinationList = buildCombinations(startIndex + 1, newFaceOffset, newFaceCounts, newCombinations, fixedCards, fixedRanks);
        }

        int listOffset = 0;
        for (int i = 0; i < faceCounts[0]; i++) {
            int index = offset + i;
            Carta first = fixedCards[index];
            newCardSet[0] = first;
            newRankSet[0] = fixedRanks[index];

            if (newFaceCounts.length > 0) {
                for (int x = 0; x < subCombinationList.length; x++) {
                    Combination subCombination = subCombinationList[x];

                    for (int k = 1; k < arraySize; k++) {
                        newCardSet[k] = subCombination.cards[k - 1];
                        newRankSet[k] = subCombination.ranks[k - 1];
                    }

                    // The working arrays are reused across iterations, so each combination gets
                    // its own copies. The Carta references themselves are shared.
                    combinationList[x + listOffset] = new Combination(Arrays.copyOfRange(newCardSet, 0, arraySize),
                            Arrays.copyOfRange(newRankSet, 0, arraySize));
                }
                // The next candidate of the first group fills the block after the previous one.
                listOffset += subCombinationList.length;
            } else {
                combinationList[i] = new Combination(Arrays.copyOfRange(newCardSet, 0, arraySize), Arrays.copyOfRange(newRankSet, 0, arraySize));
            }
        }
        return combinationList;
    }

    // Igual que buildCombinations, pero con pares de rank y suit
    public final CharPair[] buildCharCombinations(int startIndex, int offset, int[] faceCounts, int[] combinations, char fixedRanks[], char fixedSuits[]) {
        final int arraySize = 5 - startIndex;
        char[] newRankSet = new char[arraySize];
        char[] newSuitSet = new char[arraySize];
        int[] newFaceCounts = Arrays.copyOfRange(faceCounts, 1, faceCounts.length);
        int[] newCombinations = Arrays.copyOfRange(combinations, 1, combinations.length);

        CharPair[] combinationList = new CharPair[combinations[0]];

        CharPair[] subCombinationList = new CharPair[0];
        if (newFaceCounts.length > 0) {
            int newFaceOffset = offset + faceCounts[0];
            subCombinationList = buildCharCombinations(startIndex + 1, newFaceOffset, newFaceCounts, newCombinations, fixedRanks, fixedSuits);
        }

        int listOffset = 0;
        for (int i = 0; i < faceCounts[0]; i++) {
            int index = offset + i;
            char faceRank = fixedRanks[index];
            newRankSet[0] = faceRank;
            newSuitSet[0] = fixedSuits[index];

            if (newFaceCounts.length > 0) {
                for (int x = 0; x < subCombinationList.length; x++) {
                    CharPair subCombination = subCombinationList[x];

                    for (int k = 1; k < arraySize; k++) {
                        newRankSet[k] = subCombination.ranks[k - 1];
                        newSuitSet[k] = subCombination.suits[k - 1];
                    }

                    // Copies are needed because newRankSet and newSuitSet are overwritten on the
                    // next pass.
                    combinationList[x + listOffset] = new CharPair(Arrays.copyOfRange(newRankSet, 0, arraySize),
                            Arrays.copyOfRange(newSuitSet, 0, arraySize));
                }
                listOffset += subCombinationList.length;
            } else {
                combinationList[i] = new CharPair(Arrays.copyOfRange(newRankSet, 0, arraySize), Arrays.copyOfRange(newSuitSet, 0, arraySize));
            }
        }
        return combinationList;
    }
}
