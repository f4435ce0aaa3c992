package com.abc.pokerstats;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.BlendMode;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import unnamed.AdState;
import unnamed.AppResources;
import unnamed.BaseActivity;
import unnamed.DatabaseHelper;
import unnamed.ThemeColors;
import unnamed.UiHelper;

public class MainActivity extends BaseActivity {
    public int handCount;
    public int selectedSlot;
    public int[] handCounts;
    public long[] drawCounts;
    public UiHelper uiHelper;
    public androidx.appcompat.app.b compatHelper;
    public ProgressBar progressBar;
    public ProgressBar progressBar2;
    public TextView statusText;
    public TextView statusText2;
    public int tableWidth;
    public int tableHeight;
    public Button actionButton2;
    public View[] cardViews;
    public Carta[] firstCards;
    public Carta[] secondCards;
    public Carta[] thirdCards;
    public Carta[] fourthCards;
    public Carta[] flopCards;
    public Thread calcThread;
    public Thread animThread;
    public final MainActivity activity = this;
    public AdState adState = null;
    public int animDelay = 800;
    public boolean animating = true;
    public boolean active = true;
    public int playerCount = 0;
    public int activeSeat = 0;
    public int mode = 0;
    public Toast toast = null;
    public int completedCount = 0;
    public int bestRank = 0;
    public String lastMessage = "";
    public boolean calcDone = false;
    public boolean isRevealed = false;
    public boolean busy = false;
    public int betAmount = 0;
    public int selectedValue = 0;
    public int callCount = 0;
    public int outStage = 0;
    public int cardsRemaining = 52;

    public class HandResult {
        public final String description;
        public final Carta[] cards;

        public HandResult(String description, Carta[] cards) {
            this.description = description;
            this.cards = cards;
        }
    }

    /**
     * index is the hand's strength index, with 0 for none and lower meaning stronger. Positions 0
     * to 4 of cards are compared to break ties.
     */
    public class Candidate {
        public final int index;
        public final String label;
        public final Carta[] cards;

        public Candidate(int index, String label, Carta[] cards) {
            this.index = index;
            this.label = label;
            this.cards = cards;
        }
    }

    public class Combination {
        public final Carta[] cards;
        public final char[] ranks;

        public Combination(Carta[] cards, char[] ranks) {
            this.cards = cards;
            this.ranks = ranks;
        }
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

    /**
     * Recomputes the hand statistics for the current cards. When not active it first names the
     * best seat. Counts come from fixed totals, a precomputed table or the database where
     * possible, and otherwise from the exact search threads started at the end. Every early return
     * clears busy; on the path that starts the threads it is left set.
     */
    public final void calculateOdds() {
        // 1: the seat beats the current leader, 0: it ties, 2: it does not
        int handState = 2;
        this.calcDone = true;
        this.isRevealed = true;
        this.progressBar2.setVisibility(View.GONE);
        this.busy = true;
        this.countCards(this.cardViews[0]);
        int[] cardsPerHand = AppResources.cardsPerHand;
        int missingCards = cardsPerHand[this.mode] - this.selectedValue;
        // Ways to draw the missing cards from those left in the deck. For example, 5 missing from
        // 50 gives C(50, 5) = 2,118,760. The long result is narrowed to int.
        this.handCount = (int) binomial(this.cardsRemaining, missingCards);
        int[] holeCards = AppResources.holeCards;
        if (this.mode == 1) {
            int boardMissing = cardsPerHand[this.mode] - holeCards[this.mode] - this.callCount;
            long baraRemaining = binomial(this.cardsRemaining, boardMissing);
            // The board is drawn first and the hole cards come from what is left after it. For
            // example, 3 board cards missing from 48 gives C(48, 3) = 17,296 boards, each
            // multiplied by the hole-card sets from the remaining 45.
            this.selectedSlot = (int) (binomial(this.cardsRemaining - boardMissing, holeCards[this.mode]) * baraRemaining);
        } else {
            this.selectedSlot = (int) binomial(this.cardsRemaining, cardsPerHand[this.mode] - this.callCount);
        }

        String[] manosOrdenadas = this.activity.getResources().getStringArray(R.array.NombresJugadas);
        // One slot per hand name, plus one.
        this.handCounts = new int[manosOrdenadas.length + 1];
        this.drawCounts = new long[manosOrdenadas.length + 1];
        Arrays.fill(this.handCounts, 0);
        Arrays.fill(this.drawCounts, 0L);
        Candidate myBest = this.evaluateView(this.cardViews[0]);
        if (this.active) {
            this.statusText2.setTextColor(ThemeColors.Resolver.getColor(this.activity, R.color.colorRojoClaro));
            this.statusText2.setText(R.string.Comenzar);
        } else {
            this.statusText2.setTextColor(ThemeColors.Resolver.getColor(this.activity, R.color.colorAmarilloClaro));
            // Starts as seat 0's hand and follows the leader; its label names the winning hand in
            // the text.
            Candidate myBest2 = this.evaluateView(this.cardViews[0]);
            ArrayList<Integer> williner = new ArrayList<>();
            int willinerCount = 0;

            for (int i = 0; i < this.playerCount; ++i) {
                Candidate otherBest = this.evaluateView(this.cardViews[i]);
                View seatView = this.cardViews[i];
                View leaderView = this.cardViews[willinerCount];
                Candidate candidate = this.evaluateView(seatView);
                Candidate leader = this.evaluateView(leaderView);
                int myHandRank = candidate.index;
                int enemyHandRank = leader.index;
                // Equal indexes are broken on card ranks, with an ace (rank 1) counted as 14 so it
                // outranks a king. A null card counts as 0.
                if (myHandRank == enemyHandRank) {
                    if (myHandRank == 0 || myHandRank == 1) {
                        handState = 0;
                    } else {
                        Carta[] jugada = candidate.cards;
                        Carta[] enemyJugada = leader.cards;
                        // For indexes 2, 5 and 6 only the card in position 4 decides, and equal
                        // ranks there are a tie.
                        if (myHandRank == 2 || myHandRank == 5 || myHandRank == 6) {
                            int carta = jugada[4].getRank();
                            int cartaOponente = enemyJugada[4].getRank();
                            if (carta == cartaOponente) {
                                handState = 0;
                            } else {
                                if (carta == 1) {
                                    carta = 14;
                                }

                                if (cartaOponente == 1) {
                                    cartaOponente = 14;
                                }

                                if (carta > cartaOponente) {
                                    handState = 1;
                                }
                            }
                        } else {
                            // Each case compares the listed positions in order and stops at the
                            // first difference. Indexes 3 and 4 use positions 0 then 4, 7 and 8
                            // use 0, 3, 4, and 9 uses 0, 2, 3, 4.
                            switch (myHandRank) {
                                case 3:
                                case 4: {
                                    int carta = jugada[0].getRank();
                                    int cartaOponente = enemyJugada[0].getRank();
                                    if (carta == 1) {
                                        carta = 14;
                                    }

                                    if (cartaOponente == 1) {
                                        cartaOponente = 14;
                                    }

                                    if (carta == cartaOponente) {
                                        carta = jugada[4] != null ? jugada[4].getRank() : 0;
                                        cartaOponente = enemyJugada[4] != null ? enemyJugada[4].getRank() : 0;
                                        if (carta == 1) {
                                            carta = 14;
                                        }

                                        if (cartaOponente == 1) {
                                            cartaOponente = 14;
                                        }

                                        if (carta == cartaOponente) {
                                            handState = 0;
                                        } else if (carta > cartaOponente) {
                                            handState = 1;
                                        }
                                    } else if (carta > cartaOponente) {
                                        handState = 1;
                                    }
                                    break;
                                }
                                case 7:
                                case 8: {
                                    int carta = jugada[0].getRank();
                                    int cartaOponente = enemyJugada[0].getRank();
                                    if (carta == 1) {
                                        carta = 14;
                                    }

                                    if (cartaOponente == 1) {
                                        cartaOponente = 14;
                                    }

                                    if (carta == cartaOponente) {
                                        carta = jugada[3] != null ? jugada[3].getRank() : 0;
                                        cartaOponente = enemyJugada[3] != null ? enemyJugada[3].getRank() : 0;
                                        if (carta == 1) {
                                            carta = 14;
                                        }

                                        if (cartaOponente == 1) {
                                            cartaOponente = 14;
                                        }

                                        if (carta == cartaOponente) {
                                            carta = jugada[4] != null ? jugada[4].getRank() : 0;
                                            cartaOponente = enemyJugada[4] != null ? enemyJugada[4].getRank() : 0;
                                            if (carta == 1) {
                                                carta = 14;
                                            }

                                            if (cartaOponente == 1) {
                                                cartaOponente = 14;
                                            }

                                            if (carta == cartaOponente) {
                                                handState = 0;
                                            } else if (carta > cartaOponente) {
                                                handState = 1;
                                            }
                                        } else if (carta > cartaOponente) {
                                            handState = 1;
                                        }
                                    } else if (carta > cartaOponente) {
                                        handState = 1;
                                    }
                                    break;
                                }
                                case 9: {
                                    int carta = jugada[0].getRank();
                                    int cartaOponente = enemyJugada[0].getRank();
                                    if (carta == 1) {
                                        carta = 14;
                                    }

                                    if (cartaOponente == 1) {
                                        cartaOponente = 14;
                                    }

                                    if (carta == cartaOponente) {
                                        carta = jugada[2] != null ? jugada[2].getRank() : 0;
                                        cartaOponente = enemyJugada[2] != null ? enemyJugada[2].getRank() : 0;
                                        if (carta == 1) {
                                            carta = 14;
                                        }

                                        if (cartaOponente == 1) {
                                            cartaOponente = 14;
                                        }

                                        if (carta == cartaOponente) {
                                            carta = jugada[3] != null ? jugada[3].getRank() : 0;
                                            cartaOponente = enemyJugada[3] != null ? enemyJugada[3].getRank() : 0;
                                            if (carta == 1) {
                                                carta = 14;
                                            }

                                            if (cartaOponente == 1) {
                                                cartaOponente = 14;
                                            }

                                            if (carta == cartaOponente) {
                                                carta = jugada[4] != null ? jugada[4].getRank() : 0;
                                                cartaOponente = enemyJugada[4] != null ? enemyJugada[4].getRank() : 0;
                                                if (carta == 1) {
                                                    carta = 14;
                                                }

                                                if (cartaOponente == 1) {
                                                    cartaOponente = 14;
                                                }

                                                if (carta == cartaOponente) {
                                                    handState = 0;
                                                } else if (carta > cartaOponente) {
                                                    handState = 1;
                                                }
                                            } else if (carta > cartaOponente) {
                                                handState = 1;
                                            }
                                        } else if (carta > cartaOponente) {
                                            handState = 1;
                                        }
                                    } else if (carta > cartaOponente) {
                                        handState = 1;
                                    }
                                    break;
                                }
                                case 10:
                                    // Set to a tie first so that five equal positions end as one;
                                    // a lower card then has to set 2 itself.
                                    handState = 0;
                                    for (int n = 0; n < 5; ++n) {
                                        int carta1 = jugada[n] != null ? jugada[n].getRank() : 0;
                                        int cartaOponente1 = enemyJugada[n] != null ? enemyJugada[n].getRank() : 0;
                                        if (carta1 == 1) {
                                            carta1 = 14;
                                        }

                                        if (cartaOponente1 == 1) {
                                            cartaOponente1 = 14;
                                        }

                                        if (carta1 > cartaOponente1) {
                                            handState = 1;
                                            break;
                                        }

                                        if (carta1 < cartaOponente1) {
                                            handState = 2;
                                            break;
                                        }
                                    }
                                    break;
                                default:
                                    handState = 0;
                            }
                        }
                    }
                } else if (myHandRank != 0 && (enemyHandRank == 0 || myHandRank < enemyHandRank)) {
                    handState = 1;
                }

                int otherHandRank = otherBest.index;
                // A seat that beats the leader becomes the leader and drops the tie list. A seat
                // that ties a different leader adds both to the list. Seats with index 0 change
                // nothing, and seat 0 meeting itself at i = 0 is skipped by the willinerCount != i
                // test.
                if (otherHandRank != 0 && handState == 1) {
                    williner.clear();
                    myBest2 = otherBest;
                    willinerCount = i;
                } else if (otherHandRank != 0 && willinerCount != i && handState == 0) {
                    if (!williner.contains(willinerCount)) {
                        williner.add(willinerCount);
                    }

                    williner.add(i);
                }
                // Must go back to "does not beat" for the next seat, since the branches above only
                // ever move it to 0 or 1.
                handState = 2;
            }

            String textopantalla = "";
            if (williner.size() > 0 && williner.contains(willinerCount)) {
                // Seat 0 is the user's own hand
                int userIndex = williner.indexOf(0);
                int ultimoelemento = -1;
                if (userIndex >= 0) {
                    williner.remove(userIndex);
                    // Once the user is removed, a single remaining seat uses the two-way wording.
                    if (williner.size() == 1) {
                        textopantalla = this.getString(R.string.TextoCuadroMejorJugada0, williner.get(0), myBest2.label);
                    } else {
                        // All but the last two entries get ", ", the second-to-last is appended
                        // bare, and the last goes to the format separately. For example, [2, 3, 5]
                        // gives "2, 3" and 5, and [2, 3] gives "2" and 3.
                        for (int n = 0; n < williner.size(); ++n) {
                            if (williner.size() > 2 && n < williner.size() - 2) {
                                textopantalla = textopantalla.concat(williner.get(n).toString() + ", ");
                            } else if (n == williner.size() - 1) {
                                ultimoelemento = williner.get(n);
                            } else {
                                textopantalla = textopantalla.concat(williner.get(n).toString());
                            }
                        }

                        textopantalla = this.getString(R.string.TextoCuadroMejorJugada1, textopantalla, ultimoelemento, myBest2.label);
                    }
                } else {
                    for (int n = 0; n < williner.size(); ++n) {
                        if (williner.size() > 2 && n < williner.size() - 2) {
                            textopantalla = textopantalla.concat(williner.get(n).toString() + ", ");
                        } else if (n == williner.size() - 1) {
                            ultimoelemento = williner.get(n);
                        } else {
                            textopantalla = textopantalla.concat(williner.get(n).toString());
                        }
                    }

                    textopantalla = this.getString(R.string.TextoCuadroMejorJugada2, textopantalla, ultimoelemento, myBest2.label);
                }
            } else if (willinerCount == 0) {
                textopantalla = this.getString(R.string.TextoCuadroMejorJugada3);
            } else if (this.cardsRemaining != 52) {
                textopantalla = this.getString(R.string.TextoCuadroMejorJugada4, willinerCount, myBest2.label);
            }

            this.statusText2.setText(textopantalla);
        }

        this.bestRank = 0;
        int[] storedHandCounts = OddsTables.handCounts;
        if (this.selectedValue == 0 && this.cardsRemaining == 52) {
            // Nothing known yet: use the fixed totals for a full deck
            if (this.mode == 0) {
                // These ten counts sum to 133,784,560 = C(52, 7). They are stored one per hand
                // index, with the strongest index first.
                storedHandCounts[0] = 4324;
                storedHandCounts[1] = 37260;
                storedHandCounts[2] = 224848;
                storedHandCounts[3] = 3473184;
                storedHandCounts[4] = 4047644;
                storedHandCounts[5] = 6180020;
                storedHandCounts[6] = 6461620;
                storedHandCounts[7] = 31433400;
                storedHandCounts[8] = 58627800;
                storedHandCounts[9] = 23294460;
                // handCounts now refers to the shared OddsTables array, so any later write or fill
                // through either name changes both.
                this.handCounts = storedHandCounts;

                // drawCounts must be at least as long as the shared table, or this loop throws.
                for (int handIndex = 0; handIndex < this.handCounts.length; ++handIndex) {
                    this.drawCounts[handIndex] = this.handCounts[handIndex];
                }

                this.updatePercentLabels(false);
            }

            // Mode 1 has no fixed totals for a full deck. The labels are marked incomplete
            // instead, and bestRank 2 flags the missing hole cards.
            if (this.mode == 1) {
                this.updatePercentLabels(true);
                this.lastMessage = this.getString(R.string.TostadaFaltanCartas1);
                this.bestRank = 2;
            }

            if (this.mode == 2) {
                // These ten counts sum to 2,598,960 = C(52, 5).
                storedHandCounts[0] = 4;
                storedHandCounts[1] = 36;
                storedHandCounts[2] = 624;
                storedHandCounts[3] = 3744;
                storedHandCounts[4] = 5108;
                storedHandCounts[5] = 10200;
                storedHandCounts[6] = 54912;
                storedHandCounts[7] = 123552;
                storedHandCounts[8] = 1098240;
                storedHandCounts[9] = 1302540;
                this.handCounts = storedHandCounts;

                for (int handIndex = 0; handIndex < this.handCounts.length; ++handIndex) {
                    this.drawCounts[handIndex] = this.handCounts[handIndex];
                }

                this.updatePercentLabels(false);
            }

            this.busy = false;
            return;
        }

        int enteredCards = this.betAmount;
        int modeIndex = this.mode;
        int requiredCards = holeCards[modeIndex];
        // Both conditions are needed: exactly the required hole cards, and no other card taken
        // from the deck.
        if (enteredCards == requiredCards && this.cardsRemaining == 52 - requiredCards) {
            // Only the hole cards are known: read the precomputed tables
            if (modeIndex == 0) {
                Context context = this.getApplicationContext();
                Carta carta = this.firstCards[0];
                Carta cartaOponente = this.secondCards[0];
                // The key is the sorted ranks followed by the sorted suits. It has to match how
                // the first field of each resource line was built; the next ten fields are the
                // counts.
                CardArrays sorted = sortCards(new char[]{carta.rank, cartaOponente.rank}, new char[]{carta.suit, cartaOponente.suit}, new char[]{'J', 'J'}, 1);
                char[] ordenupobl = sorted.suits;
                char[] ordenupcol = sorted.colors;
                CardArrays jugada5 = sortCards(sorted.ranks, ordenupobl, ordenupcol, 3);
                String jugada = String.valueOf(jugada5.ranks) + String.valueOf(jugada5.suits);
                String[] BD = context.getResources().getStringArray(R.array.BDTH2C);

                for (String lineaBD : BD) {
                    // Lines are matched by prefix. If none matches, the shared counts keep
                    // whatever they held before.
                    if (lineaBD.startsWith(jugada)) {
                        String[] linea = lineaBD.split(",");

                        for (int m = 0; m < 10; ++m) {
                            storedHandCounts[m] = Integer.parseInt(linea[m + 1]);
                        }
                        break;
                    }
                }

                this.handCounts = storedHandCounts;
                Context context2 = this.getApplicationContext();
                Carta carta2 = this.firstCards[0];
                Carta cartaOponente2 = this.secondCards[0];
                CardArrays sorted2 = sortCards(new char[]{carta2.rank, cartaOponente2.rank}, new char[]{carta2.suit, cartaOponente2.suit}, new char[]{'J', 'J'}, 1);
                char[] ordenupobl2 = sorted2.suits;
                char[] ordenupcol2 = sorted2.colors;
                CardArrays jugada6 = sortCards(sorted2.ranks, ordenupobl2, ordenupcol2, 3);
                String jugadaOponente = String.valueOf(jugada6.ranks) + String.valueOf(jugada6.suits);
                String[] BDOponente = context2.getResources().getStringArray(R.array.BDTH_oponente2C);
                // Values go through Integer.parseInt, so each one must fit in an int even though
                // this array holds longs.
                long[] storedDrawCounts = OddsTables.opponentCounts;

                for (String lineaBD : BDOponente) {
                    if (lineaBD.startsWith(jugadaOponente)) {
                        String[] linea2 = lineaBD.split(",");

                        for (int m = 0; m < 10; ++m) {
                            storedDrawCounts[m] = Integer.parseInt(linea2[m + 1]);
                        }
                        break;
                    }
                }

                this.drawCounts = storedDrawCounts;
                this.updatePercentLabels(false);
                this.updateInstructionText();
            }

            if (this.mode == 1) {
                Context context = this.getApplicationContext();
                Carta carta3 = this.firstCards[0];
                Carta cartaOponente3 = this.secondCards[0];
                Carta carta13 = this.thirdCards[0];
                Carta cartaOponente13 = this.fourthCards[0];
                CardArrays jugada2 = sortCards(new char[]{carta3.rank, cartaOponente3.rank, carta13.rank, cartaOponente13.rank},
                        new char[]{carta3.suit, cartaOponente3.suit, carta13.suit, cartaOponente13.suit}, new char[]{'J', 'J', 'J', 'J'}, 1);
                char[] ordenupobl = jugada2.suits;
                char[] ordenupcol = jugada2.colors;
                CardArrays jugada3 = sortCards(jugada2.ranks, ordenupobl, ordenupcol, 3);
                String jugada = String.valueOf(jugada3.ranks) + String.valueOf(jugada3.suits);
                DatabaseHelper datasource = new DatabaseHelper(context, "BDomaha4C.db");
                String dbName = datasource.dbName;
                String dbPath = datasource.dbPath;
                SQLiteClosable existingDatabase = null;
                try {
                    try {
                        // This read-only open only tests whether the database can be opened yet.
                        // It is closed at once because only that answer is used.
                        existingDatabase = SQLiteDatabase.openDatabase(dbPath + dbName, null, SQLiteDatabase.OPEN_READONLY);
                    } catch (SQLiteException e) {
                    }

                    if (existingDatabase != null) {
                        existingDatabase.close();
                    }

                    // The bundled database is copied in when it cannot be opened yet
                    if (existingDatabase == null) {
                        datasource.getReadableDatabase();
                        datasource.copyDatabase();
                    }
                } catch (IOException e) {
                }

                try {
                    datasource.database = SQLiteDatabase.openDatabase(dbPath + dbName, null, SQLiteDatabase.OPEN_READONLY);
                } catch (SQLException e) {
                }

                SQLiteDatabase datosBDOmaha = datasource.getWritableDatabase();
                String[] queryArgs = {jugada};
                Cursor cursor;
                try {
                    // The key is bound as a parameter. If the query throws, it is retried once
                    // through a new helper, and a second failure propagates.
                    cursor = datosBDOmaha.rawQuery("SELECT * FROM Omaha4Ctabla WHERE cartas=?", queryArgs);
                } catch (SQLiteException e) {
                    datosBDOmaha = new DatabaseHelper(context, "BDomaha4C.db").getWritableDatabase();
                    cursor = datosBDOmaha.rawQuery("SELECT * FROM Omaha4Ctabla WHERE cartas=?", queryArgs);
                }

                // Columns 1 to 10 are read as the counts. With no matching row, the shared counts
                // are left as they were.
                if (cursor.moveToFirst()) {
                    for (int m = 0; m < 10; ++m) {
                        storedHandCounts[m] = Integer.parseInt(cursor.getString(m + 1));
                    }
                }

                cursor.close();
                datosBDOmaha.close();
                this.handCounts = storedHandCounts;
                this.updatePercentLabels(false);
                this.updateInstructionText();
            }

            // Mode 2 has no precomputed table here, so it falls through to the full search.
            if (this.mode != 2) {
                this.busy = false;
                return;
            }
        } else {
            // bestRank 2 marks missing hole cards and 1 a missing flop; 0 means the cards are
            // complete enough.
            if (enteredCards < requiredCards) {
                this.updatePercentLabels(true);
                if (this.active) {
                    this.statusText2.setText(R.string.TextoCuadroInstrucciones8);
                }

                this.bestRank = 2;
                if (this.mode == 0) {
                    this.lastMessage = this.getString(R.string.TostadaFaltanCartas0);
                }

                if (this.mode == 1) {
                    this.lastMessage = this.getString(R.string.TostadaFaltanCartas1);
                }

                if (this.mode == 2) {
                    this.lastMessage = this.getString(R.string.TostadaFaltanCartas2);
                }

                this.busy = false;
                return;
            }

            Carta[] flop = this.flopCards;
            // '\0' marks an empty slot. Once more than the hole cards are known, all three flop
            // cards are required.
            if (flop[0].rank == '\0' || flop[1].rank == '\0' || flop[2].rank == '\0') {
                this.updatePercentLabels(true);
                this.lastMessage = this.getString(R.string.TostadaFaltanCartasFlop);
                this.bestRank = 1;
                this.busy = false;
                return;
            }
        }

        int handSize = cardsPerHand[this.mode];
        char[] cartaRank = new char[handSize];
        char[] cartaSuit = new char[handSize];
        char[] cardPositions = new char[handSize];
        this.completedCount = 0;
        this.progressBar2.setVisibility(View.VISIBLE);
        // In mode 1 with the hand incomplete no animation thread is started, so the bar is reset
        // here instead.
        if (this.mode == 1 && handSize != this.selectedValue) {
            this.progressBar.setProgress(0);
            this.progressBar.setMax(this.selectedSlot);
        }

        Arrays.fill(this.handCounts, 0);
        Carta[] tableCards = this.getCardsForView(this.cardViews[0]);
        char[] ownRanks = new char[handSize];
        char[] ownSuits = new char[handSize];
        char[] ownMarks = new char[handSize];
        int ownCount = 0;

        // tableCards must not be longer than handSize. A null card, or one missing its rank or
        // suit, leaves '\0' at its index in every buffer.
        for (int i = 0; i < tableCards.length; ++i) {
            Carta card = tableCards[i];
            if (card != null && card.rank != '\0' && card.suit != '\0') {
                cartaRank[i] = card.rank;
                cartaSuit[i] = card.suit;
                if (parseBoardIndex(card) >= 0) {
                    cardPositions[i] = 'M';
                    ownRanks[ownCount] = tableCards[i].rank;
                    ownSuits[ownCount] = tableCards[i].suit;
                    ++ownCount;
                } else {
                    cardPositions[i] = 'J';
                }

                if (i < 5) {
                    ownMarks[i] = 'M';
                } else {
                    ownMarks[i] = 'J';
                }
            }
        }

        ExactSearchTask searchTask = new ExactSearchTask(0);
        searchTask.rankBuffer = cartaRank;
        searchTask.suitBuffer = cartaSuit;
        searchTask.markBuffer = cardPositions;
        this.calcThread = new Thread(searchTask);
        // calcDone goes false only once the buffers are in place, just before the thread starts.
        // Priority 8 is above Thread.NORM_PRIORITY (5).
        this.calcDone = false;
        this.calcThread.setPriority(8);
        this.calcThread.start();
        // The animation thread runs unless mode 1 still lacks cards. Only modes 0 and 1 hand it
        // the user's own cards.
        if (this.mode != 1 || this.selectedValue == handSize) {
            AnimRunnable runnable = new AnimRunnable(0);
            if (this.mode == 0 || this.mode == 1) {
                runnable.rankBuffer = ownRanks;
                runnable.suitBuffer = ownSuits;
                runnable.markBuffer = ownMarks;
            }

            Thread thread = new Thread(runnable);
            this.animThread = thread;
            this.completedCount = 0;
            this.progressBar.setProgress(0);
            this.progressBar.setMax(this.selectedSlot);
            this.progressBar2.setVisibility(View.VISIBLE);
            this.isRevealed = false;
            thread.setPriority(8);
            thread.start();
        }

        // && binds tighter than ||, so this is three separate mode tests.
        if (this.mode == 0 && missingCards > 0 && missingCards < 5 || this.mode == 1 && missingCards == 0 || this.mode == 2 && missingCards < 5) {
            this.showToast(R.string.TostadaCalculando);
        }

        if (this.active) {
            this.statusText2.setText(this.getString(R.string.Calculando));
            if (this.mode == 2) {
                // Holds a single null entry when nothing is to be highlighted.
                Carta[] highlighted = {null};
                String jugada = "\n" + this.getString(R.string.Calculando);
                int stage = this.outStage;
                if (stage > 0 && stage < 7) {
                    this.statusText2.setText(this.getString(R.string.TextoCuadroInstrucciones5c1) + jugada);
                } else {
                    Carta[] bestCards = myBest.cards;
                    if (stage == 7) {
                        this.statusText2.setText(this.getString(R.string.TextoCuadroInstrucciones5c3) + jugada);
                        highlighted = new Carta[]{bestCards[3], bestCards[4]};
                    } else if (stage == 8) {
                        // Rank 1 is an ace, so position 4 is highlighted only for a card below 10
                        // that is not an ace.
                        if (bestCards[4].getRank() < 10 && bestCards[4].getRank() != 1) {
                            this.statusText2.setText(this.getString(R.string.TextoCuadroInstrucciones5c2) + jugada);
                            highlighted = new Carta[]{bestCards[4]};
                        } else {
                            this.statusText2.setText(R.string.TextoCuadroInstrucciones5c1);
                        }
                    } else if (stage == 9) {
                        this.statusText2.setText(this.getString(R.string.TextoCuadroInstrucciones5c4) + jugada);
                        highlighted = new Carta[]{bestCards[2], bestCards[3], bestCards[4]};
                    } else {
                        this.statusText2.setText(this.getString(R.string.TextoCuadroInstrucciones5c4) + jugada);
                        highlighted = bestCards;
                    }
                }

                // BlendMode exists only from API 29. The return keeps the PorterDuff tint from
                // being applied on top of it.
                if (Build.VERSION.SDK_INT >= 29) {
                    this.tintViewsBlend(highlighted, 0, 50, R.color.colorNaranja, BlendMode.SRC_ATOP);
                    return;
                }

                this.tintViews(highlighted, 0, 50, R.color.colorNaranja, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
}
