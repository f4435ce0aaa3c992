package com.abc.pokerstats;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import java.util.Arrays;
import unnamed.AppResources;
import unnamed.BaseActivity;
import unnamed.ColorHelper;

/**
 * Actividad principal del simulador de póker.
 */
public class MainActivity extends BaseActivity {

    /**
     * Gives the outer instance a name, for code where a bare this would mean something else.
     */
    public final MainActivity activity = this;

    // Card views y componentes de UI
    public ImageButton actionButton;
    public TextView statusText2, handResultText;
    public ProgressBar progressBar;
    public View[] cardViews;

    // Arrays de cartas para cálculos internos
    public Carta[] firstCards;
    public Carta[] secondCards;
    public Carta[] thirdCards;
    public Carta[] fourthCards;
    public Carta[] fifthCards;
    public Carta[] flopCards;

    // Variables de estado del juego
    public boolean animating = true;
    public boolean active = true;
    public int playerCount = 0;
    public int activeSeat = 0;
    public int mode = 0;
    public int tableHeight;
    public Toast toast = null;
    public int bestRank = 0;
    public int selectedValue = 0;
    public float[] cardAngles = null;
    public float[] cardScales = null;
    public int outStage = 0;
    public int cardsRemaining = 52;

    // Registro de cartas repartidas: cuatro tablas de 13 posiciones
    public final Carta[] cardsBySuit0 = new Carta[13];
    public final Carta[] cardsBySuit1 = new Carta[13];
    public final Carta[] cardsBySuit2 = new Carta[13];
    public final Carta[] cardsBySuit3 = new Carta[13];

    /**
     * Actualizar texto de instrucciones según estado y valor seleccionado.
     */
    public final void updateInstructionText() {
        // An inactive screen keeps whatever text it already shows. Even the color is left
        // unchanged.
        if (!this.active) {
            return;
        }
        this.statusText2.setTextColor(ColorHelper.Colors.getColor(this.activity, R.color.colorRojoClaro));
        if (this.animating) {
            this.statusText2.setText(R.string.Repartidor);
            return;
        }
        int selValue = this.selectedValue;
        // A selected value of 0, or any best rank already found, always shows Comenzar, whatever
        // the stage is.
        if (selValue == 0 || this.bestRank != 0) {
            this.statusText2.setText(R.string.Comenzar);
            return;
        }
        // Integer division sets the cutoff. With 9 players, seats 0 to 3 count as high and seat 4
        // onward does not. With 0 players, only seat 0 or below counts as high.
        boolean isHighTable = this.activeSeat <= this.playerCount / 3;
        // Low seats tighten the upper limits to 75% (6.0 becomes 4.5). amplifier widens the bands
        // by 10% instead (4.0 becomes 4.4).
        float baseMul = isHighTable ? 1.0f : 0.75f;
        float amplifier = isHighTable ? 1.0f : 1.1f;
        // Only mode 1 uses the angle-only rules below, and only when the code for slot 1 in
        // AppResources.codes differs from the selected value. Because of short-circuiting, codes
        // is read only at index 1.
        if (this.mode == 1 && AppResources.codes[this.mode] != selValue) {
            if (this.outStage == 1 || this.outStage == 2) {
                this.statusText2.setText(R.string.TextoCuadroInstrucciones1);
                return;
            } else if (this.outStage == 3) {
                // candidate.cards must hold at least 4 elements, none of them null. Entries whose
                // tipo is null are simply not counted as "cartaMesa".
                Candidate candidate = evaluateView(this.cardViews[0]);
                int mesaCount = 0;
                for (int i = 0; i < 4; i++) {
                    if (candidate.cards[i].tipo != null && candidate.cards[i].tipo.equals("cartaMesa")) {
                        mesaCount++;
                    }
                }
                if (mesaCount <= 2) {
                    this.statusText2.setText(R.string.TextoCuadroInstrucciones2);
                    return;
                } else {
                    this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
                    return;
                }
            } else if (this.outStage == 4 || this.outStage == 5) {
                this.statusText2.setText(R.string.TextoCuadroInstrucciones2);
                return;
            } else if (this.outStage == 6) {
                this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
                return;
            } else if (this.outStage == 7) {
                Candidate candidate = evaluateView(this.cardViews[0]);
                int mesaCount = 0;
                for (int i = 0; i < 3; i++) {
                    if (candidate.cards[i].tipo != null && candidate.cards[i].tipo.equals("cartaMesa")) {
                        mesaCount++;
                    }
                }
                // mesaCount only looks at the first 3 cards here, so its largest possible value is
                // 3.
                if (mesaCount <= 2 && (this.cardAngles[2] > 6.0f * baseMul || this.cardAngles[3] > 9.0f * baseMul || this.cardAngles[5] > 15.0f * baseMul)) {
                    this.statusText2.setText(R.string.TextoCuadroInstrucciones2);
                    return;
                } else {
                    this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
                    return;
                }
            } else if (this.outStage == 8) {
                Candidate candidate = evaluateView(this.cardViews[0]);
                int mesaCount = 0;
                for (int i = 0; i < 4; i++) {
                    if (candidate.cards[i].tipo != null && candidate.cards[i].tipo.equals("cartaMesa")) {
                        mesaCount++;
                    }
                }
                if (mesaCount <= 2 && (this.cardAngles[2] < 4.0f * baseMul && this.cardAngles[3] > 6.0f * baseMul && this.cardAngles[5] > 12.0f * baseMul && this.cardAngles[6] > 15.0f * baseMul)) {
                    this.statusText2.setText(R.string.TextoCuadroInstrucciones2);
                    return;
                } else {
                    this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
                    return;
                }
            } else if (this.outStage == 9) {
                Candidate candidate = evaluateView(this.cardViews[0]);
                int mesaCount = 0;
                // Only the first 2 cards are counted here. A count of 0, or a count of 2 where no
                // angle is low, both end in Instrucciones6.
                for (int i = 0; i < 2; i++) {
                    if (candidate.cards[i].tipo != null && candidate.cards[i].tipo.equals("cartaMesa")) {
                        mesaCount++;
                    }
                }
                if (mesaCount == 2 && (this.cardAngles[2] < 6.0f * baseMul || this.cardAngles[3] < 9.0f * baseMul || this.cardAngles[5] < 15.0f * baseMul)) {
                    this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
                    return;
                } else if (mesaCount == 1) {
                    this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
                    return;
                } else {
                    this.statusText2.setText(R.string.TextoCuadroInstrucciones6);
                    return;
                }
            } else {
                // Stage 0 and stages above 9 land here. The checks run in a fixed order and the
                // first match wins, so cardAngles must hold at least 10 entries. amplifier * 0.25d
                // is a double, so this one comparison is done in double precision.
                if (this.cardAngles[0] > amplifier * 0.25d) {
                    this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
                    return;
                } else if (this.cardAngles[1] > amplifier * 1.0f) {
                    this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
                    return;
                } else if (this.cardAngles[2] > amplifier * 2.0f) {
                    this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
                    return;
                } else if (this.cardAngles[3] > amplifier * 4.0f) {
                    this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
                    return;
                } else {
                    // The 24 threshold is tested before the 6 threshold. A large excess therefore
                    // gives Instrucciones3, and a moderate one gives Instrucciones5. Swapping the
                    // two checks would make the 24 branch unreachable.
                    if (this.cardAngles[4] > amplifier * 24.0f) {
                        this.statusText2.setText(R.string.TextoCuadroInstrucciones3);
                        return;
                    } else if (this.cardAngles[4] > amplifier * 6.0f) {
                        this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
                        return;
                    } else if (this.cardAngles[5] > amplifier * 24.0f) {
                        this.statusText2.setText(R.string.TextoCuadroInstrucciones3);
                        return;
                    } else if (this.cardAngles[5] > amplifier * 9.0f) {
                        this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
                        return;
                    } else if (this.cardAngles[6] > amplifier * 12.0f) {
                        this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
                        return;
                    } else if (this.cardAngles[7] > amplifier * 15.0f) {
                        this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
                        return;
                    } else if (this.cardAngles[8] > amplifier * 20.0f) {
                        this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
                        return;
                    } else if (this.cardAngles[9] > amplifier * 25.0f) {
                        // Same ordering rule: above 25 gives Instrucciones6, between 4 and 25
                        // gives Instrucciones5, and at or below 4 falls through to Instrucciones7.
                        this.statusText2.setText(R.string.TextoCuadroInstrucciones6);
                        return;
                    } else if (this.cardAngles[9] > amplifier * 4.0f) {
                        this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
                        return;
                    } else {
                        this.statusText2.setText(R.string.TextoCuadroInstrucciones7);
                        return;
                    }
                }
            }
        } else if (this.outStage == 1) {
            this.statusText2.setText(R.string.TextoCuadroInstrucciones1);
            return;
        } else if (this.outStage == 2) {
            // For stages 2 to 9, stage n tests cardScales[0..n-1] against the ladder 0.25, 1, 2,
            // 4, 6, 9, 12, 15, 20, taking the last n steps. Each new stage shifts every limit down
            // one slot, and the last slot always gets 20. For example, stage 3 with baseMul 0.75
            // needs scales below 9, 11.25 and 15.
            if (this.cardScales[0] < 15.0f * baseMul && this.cardScales[1] < 20.0f * baseMul) {
                this.statusText2.setText(R.string.TextoCuadroInstrucciones2);
                return;
            } else if (this.cardAngles[1] > 99.0f && this.cardScales[1] > 99.0f) {
                this.statusText2.setText(R.string.TextoCuadroInstrucciones4);
                return;
            } else {
                this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
                return;
            }
        } else if (this.outStage == 3) {
            if (this.cardScales[0] < 12.0f * baseMul && this.cardScales[1] < 15.0f * baseMul && this.cardScales[2] < 20.0f * baseMul) {
                this.statusText2.setText(R.string.TextoCuadroInstrucciones2);
                return;
            } else {
                this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
                return;
            }
        } else if (this.outStage == 4) {
            if (this.cardScales[0] < 9.0f * baseMul && this.cardScales[1] < 12.0f * baseMul && this.cardScales[2] < 15.0f * baseMul && this.cardScales[3] < 20.0f * baseMul) {
                this.statusText2.setText(R.string.TextoCuadroInstrucciones2);
                return;
            } else if (this.cardAngles[3] > 99.0f && this.cardScales[3] > 99.0f) {
                this.statusText2.setText(R.string.TextoCuadroInstrucciones4);
                return;
            } else {
                this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
                return;
            }
        } else if (this.outStage == 5) {
            if (this.cardScales[0] < 6.0f * baseMul && this.cardScales[1] < 9.0f * baseMul && this.cardScales[2] < 12.0f * baseMul && this.cardScales[3] < 15.0f * baseMul && this.cardScales[4] < 20.0f) {
                this.statusText2.setText(R.string.TextoCuadroInstrucciones2);
                return;
            } else if (this.cardAngles[4] > 99.0f && this.cardScales[4] > 99.0f) {
                this.statusText2.setText(R.string.TextoCuadroInstrucciones4);
                return;
            } else {
                this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
                return;
            }
        } else if (this.outStage == 6) {
            if (this.cardScales[0] < 4.0f * baseMul && this.cardScales[1] < 6.0f * baseMul && this.cardScales[2] < 9.0f * baseMul && this.cardScales[3] < 12.0f * baseMul && this.cardScales[4] < 15.0f * baseMul && this.cardScales[5] < 20.0f * baseMul) {
                this.statusText2.setText(R.string.TextoCuadroInstrucciones2);
                return;
            } else if (this.cardAngles[5] > 99.0f && this.cardScales[5] > 99.0f) {
                this.statusText2.setText(R.string.TextoCuadroInstrucciones4);
                return;
            } else {
                this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
                return;
            }
        } else if (this.outStage == 7) {
            if (this.cardScales[0] < 2.0f * baseMul && this.cardScales[1] < 4.0f * baseMul && this.cardScales[2] < 6.0f * baseMul && this.cardScales[3] < 9.0f * baseMul && this.cardScales[4] < 12.0f * baseMul && this.cardScales[5] < 15.0f * baseMul && this.cardScales[6] < 20.0f * baseMul) {
                this.statusText2.setText(R.string.TextoCuadroInstrucciones2);
                return;
            } else {
                this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
                return;
            }
        } else if (this.outStage == 8) {
            if (this.cardScales[0] < 1.0f * baseMul && this.cardScales[1] < 2.0f * baseMul && this.cardScales[2] < 4.0f * baseMul && this.cardScales[3] < 6.0f * baseMul && this.cardScales[4] < 9.0f * baseMul && this.cardScales[5] < 12.0f * baseMul && this.cardScales[6] < 15.0f * baseMul && this.cardScales[7] < 20.0f * baseMul) {
                this.statusText2.setText(R.string.TextoCuadroInstrucciones2);
                return;
            } else {
                this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
                return;
            }
        } else if (this.outStage == 9) {
            if (this.cardScales[0] < 0.25d * baseMul && this.cardScales[1] < 1.0f * baseMul && this.cardScales[2] < 2.0f * baseMul && this.cardScales[3] < 4.0f * baseMul && this.cardScales[4] < 6.0f * baseMul && this.cardScales[5] < 9.0f * baseMul && this.cardScales[6] < 12.0f * baseMul && this.cardScales[7] < 15.0f * baseMul && this.cardScales[8] < 20.0f * baseMul) {
                this.statusText2.setText(R.string.TextoCuadroInstrucciones2);
                return;
            } else {
                this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
                return;
            }
        } else if (this.cardAngles[0] - this.cardScales[0] > amplifier * 4.0f) {
            this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
            return;
        } else if (this.cardAngles[0] - this.cardScales[0] < (-4.0f) * amplifier) {
            this.statusText2.setText(R.string.TextoCuadroInstrucciones6);
            return;
        } else if (this.cardAngles[1] - this.cardScales[1] > amplifier * 4.0f) {
            this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
            return;
        } else if (this.cardAngles[1] - this.cardScales[1] < (-4.0f) * amplifier) {
            this.statusText2.setText(R.string.TextoCuadroInstrucciones6);
            return;
        } else if (this.cardAngles[2] - this.cardScales[2] > amplifier * 4.0f) {
            this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
            return;
        } else if (this.cardAngles[2] - this.cardScales[2] < (-4.0f) * amplifier) {
            this.statusText2.setText(R.string.TextoCuadroInstrucciones6);
            return;
        } else if (this.cardAngles[3] - this.cardScales[3] > amplifier * 4.0f) {
            this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
            return;
        } else if (this.cardAngles[3] - this.cardScales[3] < (-4.0f) * amplifier) {
            this.statusText2.setText(R.string.TextoCuadroInstrucciones6);
            return;
        } else if (this.cardAngles[4] - this.cardScales[4] > amplifier * 24.0f) {
            this.statusText2.setText(R.string.TextoCuadroInstrucciones3);
            return;
        } else if (this.cardAngles[4] - this.cardScales[4] > amplifier * 4.0f) {
            this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
            return;
        } else if (this.cardAngles[4] - this.cardScales[4] < (-12.0f) * amplifier) {
            this.statusText2.setText(R.string.TextoCuadroInstrucciones6);
            return;
        } else if (this.cardAngles[5] - this.cardScales[5] > amplifier * 24.0f) {
            this.statusText2.setText(R.string.TextoCuadroInstrucciones3);
            return;
        } else if (this.cardAngles[5] - this.cardScales[5] > amplifier * 4.0f) {
            this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
            return;
        } else if (this.cardAngles[5] - this.cardScales[5] < (-12.0f) * amplifier) {
            this.statusText2.setText(R.string.TextoCuadroInstrucciones6);
            return;
        } else if (this.cardAngles[6] - this.cardScales[6] > amplifier * 4.0f) {
            this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
            return;
        } else if (this.cardAngles[6] - this.cardScales[6] < (-4.0f) * amplifier) {
            this.statusText2.setText(R.string.TextoCuadroInstrucciones6);
            return;
        } else if (this.cardAngles[7] - this.cardScales[7] > amplifier * 4.0f) {
            this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
            return;
        } else if (this.cardAngles[7] - this.cardScales[7] < (-4.0f) * amplifier) {
            this.statusText2.setText(R.string.TextoCuadroInstrucciones6);
            return;
        } else if (this.cardAngles[8] - this.cardScales[8] > amplifier * 4.0f) {
            this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
            return;
        } else if (this.cardAngles[8] - this.cardScales[8] < (-4.0f) * amplifier) {
            this.statusText2.setText(R.string.TextoCuadroInstrucciones6);
            return;
        } else if (this.cardAngles[9] - this.cardScales[9] > amplifier * 4.0f) {
            this.statusText2.setText(R.string.TextoCuadroInstrucciones5);
            return;
        } else if (this.cardAngles[9] - this.cardScales[9] < (-4.0f) * amplifier) {
            this.statusText2.setText(R.string.TextoCuadroInstrucciones6);
            return;
        } else {
            this.statusText2.setText(R.string.TextoCuadroInstrucciones7);
            return;
        }
    }

    /**
     * Ordenar cartas según criterio.
     */
    public final HandView sortAndEncode(Carta[] cards, int sortType) {
        // Types 0 and 1 sort twice. Arrays.sort on objects is stable, so rank order survives among
        // cards that tie on the second key. Types other than 0 to 3 keep the incoming order.
        if (sortType == 0 || sortType == 1) {
            Arrays.sort(cards, new CardRankComparator(this));
        }
        if (sortType == 0) {
            Arrays.sort(cards, new CardKeys(this));
        }
        if (sortType == 1) {
            Arrays.sort(cards, new CardSuitComparator(this));
        }
        if (sortType == 2) {
            Arrays.sort(cards, new CardValueComparator(this));
        }
        if (sortType == 3) {
            Arrays.sort(cards, new CardColorComparator(this));
        }
        // The sort reorders the caller's array in place, and HandView receives that same array.
        // Every element must be non-null, or reading rank and suit here throws.
        int cardCount = cards.length;
        char[] ranks = new char[cardCount];
        char[] suits = new char[cardCount];
        for (int i = 0; i < cardCount; i++) {
            ranks[i] = cards[i].rank;
            suits[i] = cards[i].suit;
        }
        HandView result = new HandView(ranks, suits, cards);
        return result;
    }

    /**
     * Restaurar el estado de cartas según código: 0 vacía el registro, 1 retira las cartas de flopCards,
     * 2 lo rehace con la primera carta de cada mano y 3 además vuelve a registrar flopCards.
     */
    public final void restoreCardsState(int mode) {
        // The parameter mode shadows the mode field. Values other than 0 to 3 do nothing.
        if (mode == 0) {
            Arrays.fill(this.cardsBySuit0, null);
            Arrays.fill(this.cardsBySuit1, null);
            Arrays.fill(this.cardsBySuit2, null);
            Arrays.fill(this.cardsBySuit3, null);
            // 52 means the registry is empty. Mode 1 relies on this value to stop removing cards.
            this.cardsRemaining = 52;
        } else if (mode == 1) {
            if (this.flopCards == null) {
                return;
            }
            for (Carta card : this.flopCards) {
                // Slots with rank 0 or suit index -1 are treated as empty. The count test is
                // repeated for each card, so removals stop once the count is back to 52.
                if (card != null && card.getRank() != 0 && card.getSuitIndex() != -1 && this.cardsRemaining < 52) {
                    removeCard(card.rank, card.suit);
                }
            }
        } else if (mode == 2) {
            // Slot i holds the first card of hand i. The five cards are collected before the
            // reset, because after the reset the registry starts empty and only these cards are
            // put back.
            Carta[] tempFlop = new Carta[5];
            if (this.firstCards != null && this.firstCards[0] != null && this.firstCards[0].getRank() != 0) {
                tempFlop[0] = this.firstCards[0];
            }
            if (this.secondCards != null && this.secondCards[0] != null && this.secondCards[0].getRank() != 0) {
                tempFlop[1] = this.secondCards[0];
            }
            if (this.thirdCards != null && this.thirdCards[0] != null && this.thirdCards[0].getRank() != 0) {
                tempFlop[2] = this.thirdCards[0];
            }
            if (this.fourthCards != null && this.fourthCards[0] != null && this.fourthCards[0].getRank() != 0) {
                tempFlop[3] = this.fourthCards[0];
            }
            if (this.fifthCards != null && this.fifthCards[0] != null && this.fifthCards[0].getRank() != 0) {
                tempFlop[4] = this.fifthCards[0];
            }
            // The reset must come before registering the cards, or they would be added on top of
            // the old contents.
            restoreCardsState(0);
            for (int i = 0; i < tempFlop.length; i++) {
                if (tempFlop[i] != null && tempFlop[i].getRank() != 0) {
                    registerCard(tempFlop[i]);
                }
            }
        } else if (mode == 3) {
            if (this.flopCards != null) {
                // temp keeps flopCards positions and leaves empty slots null. It is filled before
                // mode 2 runs, and its cards are registered after mode 2, so the registry ends
                // with the hand leaders plus the flop cards.
                Carta[] temp = new Carta[this.flopCards.length];
                for (int i = 0; i < this.flopCards.length; i++) {
                    if (this.flopCards[i] != null && this.flopCards[i].getRank() != 0) {
                        temp[i] = this.flopCards[i];
                    }
                }
                restoreCardsState(2);
                for (int i = 0; i < this.flopCards.length; i++) {
                    if (temp[i] != null && temp[i].getRank() != 0) {
                        registerCard(temp[i]);
                    }
                }
            } else {
                // Without flopCards, mode 3 behaves exactly like mode 2.
                restoreCardsState(2);
            }
        }
    }

    /**
     * Inner class: resultado de evaluar una vista de cartas.
     */
    public class Candidate {
        public final int index;
        public final String label;
        public final Carta[] cards;

        public Candidate(int index, String label, Carta[] cards) {
            this.index = index;
            this.label = label;
            // The array is stored as given, not copied, so later changes to it show through cards.
            this.cards = cards;
        }
    }
}
