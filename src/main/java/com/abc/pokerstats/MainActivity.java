package com.abc.pokerstats;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.BlendMode;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import com.android.billingclient.api.Purchase;
import java.io.File;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONObject;
import unnamed.AcknowledgeListener;
import unnamed.AcknowledgeParams;
import unnamed.AdLoadHandler;
import unnamed.AdLoader;
import unnamed.AdRequestData;
import unnamed.AppResources;
import unnamed.BackPressedCallback;
import unnamed.BillingLogger;
import unnamed.BillingSetup;
import unnamed.BlendTintUpdateListener;
import unnamed.BuyClickListener;
import unnamed.CardAnimationListener;
import unnamed.CloseAppListener;
import unnamed.ColorFilters;
import unnamed.ColorResolver;
import unnamed.ColorTools;
import unnamed.CompatActivity;
import unnamed.CompleteListenerEntry;
import unnamed.ConsentComponents;
import unnamed.ConsentFailureHandler;
import unnamed.ConsentInfoUpdateTask;
import unnamed.ConsentInfoUpdater;
import unnamed.ConsentInformationImpl;
import unnamed.ConsentRequestParams;
import unnamed.ConsentSuccessHandler;
import unnamed.DatabaseHelper;
import unnamed.ExtendedBillingClient;
import unnamed.FullScreenAd;
import unnamed.GuideClickListener;
import unnamed.InsetsHelper;
import unnamed.MainActivityController;
import unnamed.OddsButtonListener;
import unnamed.PanelClickListener;
import unnamed.PendingPurchasesConfig;
import unnamed.PermissionCancelListener;
import unnamed.PermissionDialogListener;
import unnamed.PermissionDismissListener;
import unnamed.PlayLogger;
import unnamed.PlayerCountListener;
import unnamed.PurchaseUpdateListener;
import unnamed.PurchasesListener;
import unnamed.PurchasesUpdatedCallback;
import unnamed.RadioButtonsRunnable;
import unnamed.ReloadBoardListener;
import unnamed.ReloadTableListener;
import unnamed.ReviewCallback;
import unnamed.ReviewClient;
import unnamed.ReviewCompleteListener;
import unnamed.ReviewConnection;
import unnamed.ReviewError;
import unnamed.ReviewFlowCallback;
import unnamed.ReviewHelper;
import unnamed.ReviewRequestRunnable;
import unnamed.ReviewTask;
import unnamed.SeatLayoutRunnable;
import unnamed.TableClickListener;
import unnamed.TableReadyRunnable;
import unnamed.TaskSource;
import unnamed.TaskThreads;
import unnamed.TintAnimatorListener;
import unnamed.TintUpdateListener;
import unnamed.UserChoiceListener;
import unnamed.st;
import unnamed.yd0;

public class MainActivity extends CompatActivity {
    public final MainActivity activity = this;

    /**
     * Static, so the value is shared by every instance of the activity.
     */
    public static boolean adFree = false;
    public com.android.billingclient.api.a billingClient = null;

    public ConsentInformationImpl adState = null;

    public int animDelay = 800;
    public boolean firstDeal = true;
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
    public FullScreenAd interstitialAd;
    public String lastMessage = "";
    public boolean calcDone = false;

    public LayoutInflater inflater;
    public boolean isRevealed = false;
    public boolean busy = false;
    public int knownHoleCards = 0;
    public Carta[] holeCards, firstCards, secondCards, thirdCards, fourthCards, fifthCards, flopCards;
    public View[] cardViews, handViews;
    public String firstPlayerName;
    public int handCount, currentStreet, knownCards = 0, handCounts[], knownBoardCards = 0;
    public long opponentHandCount;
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
    public final Carta[] cardsBySuit0 = new Carta[13];
    public final Carta[] cardsBySuit1 = new Carta[13];
    public final Carta[] cardsBySuit2 = new Carta[13];
    public final Carta[] cardsBySuit3 = new Carta[13];
    public AlertDialog playerCountDialog, cardValueDialog, cardSuitDialog;
    public final ArrayList<Boolean> history = new ArrayList<>();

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
     * Pairs the localized hand description with the five cards that make it. An evaluator result
     * whose description is "0" when the hand is not found.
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
     * One view's best hand. index is the hand type from evaluateView, with 0 for none and lower
     * meaning stronger. Positions 0 to 4 of cards are compared to break ties.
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
     * Each cardsBySuit array is indexed by rank - 1, so rank must be 1..13. A suit outside 0..3 always
     * reports the slot as free.
     */
    public static boolean isSlotFree(MainActivity activity, int rank, int suit) {
        if (suit == 0) {
            if (activity.cardsBySuit0[rank - 1] != null) return false;
        } else if (suit == 1) {
            if (activity.cardsBySuit1[rank - 1] != null) return false;
        } else if (suit == 2) {
            if (activity.cardsBySuit2[rank - 1] != null) return false;
        } else if (suit == 3) {
            if (activity.cardsBySuit3[rank - 1] != null) return false;
        }
        return true;
    }

    /**
     * Opens the card-value keypad when not animating, or for a board card at any time; a card
     * tagged as neither opens nothing. A player's card tapped while animating only selects that
     * seat.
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
                } else return;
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

        /**
         * Shows the hand-statistics dialog. calcularAciertos switches the columns from counts with
         * percentages to "N:1" odds and hides the odds button.
         */
        public static void mostrarCuadroCombos(final MainActivity mainActivity, final boolean calcularAciertos) {

                // Without hole cards, and without both counts and percentages, there is nothing to
                // show, so the player count is asked for instead.
                if ((mainActivity.cardViews == null) && ((mainActivity.handCounts == null) || (mainActivity.cardAngles == null))) {
                        mainActivity.showPlayerCountDialog();
                        return;
                }
                // Opening the table while a calculation is running would read half-filled arrays.
                // The animation thread is only checked when a calculation thread exists.
                if ((mainActivity.calcThread != null)) {
                        if (mainActivity.calcThread.isAlive()) {
                                mainActivity.showToast(R.string.TostadaEsperaCalculos);
                                return;
                        }
                        if (mainActivity.animThread != null && mainActivity.animThread.isAlive()) {
                                mainActivity.showToast(R.string.TostadaEsperaCalculos);
                                return;
                        }
                }
                final int valorJugadaMinima = AppResources.valoresJugadaMinima[mainActivity.mode];
                // A non-zero bestRank means cards are still missing. Empty slots (rank '\0') are
                // tinted light blue at 75, and the method returns without opening the dialog.
                if (mainActivity.bestRank != 0) {
                        if (mainActivity.mode == 0 || mainActivity.mode == 1) {
                                if (mainActivity.bestRank == 1) {
                                        final Carta[] cv = new Carta[3];
                                        if (mainActivity.flopCards[0].rank == '\0') cv[0] = mainActivity.flopCards[0];
                                        if (mainActivity.flopCards[1].rank == '\0') cv[1] = mainActivity.flopCards[1];
                                        if (mainActivity.flopCards[2].rank == '\0') cv[2] = mainActivity.flopCards[2];
                                        // BlendMode exists only from API 29. Older versions use
                                        // the PorterDuff mode with the same SRC_ATOP effect.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                mainActivity.tintViewsBlend(cv, cv.length, 75, R.color.colorAzulClaro, BlendMode.SRC_ATOP);
                                        } else {
                                                mainActivity.tintViews(cv, cv.length, 75, R.color.colorAzulClaro, PorterDuff.Mode.SRC_ATOP);
                                        }
                                }
                                if (mainActivity.bestRank == 2) {
                                        // cv is indexed up to 4, so valoresJugadaMinima for this
                                        // mode must be at least 5. The 3 handed to the tint call is
                                        // the number of flashes.
                                        final Carta[] cv = new Carta[valorJugadaMinima];
                                        if ((mainActivity.firstCards[0] != null) && (mainActivity.firstCards[0].rank == '\0')) cv[0] = mainActivity.firstCards[0];
                                        if ((mainActivity.secondCards[0] != null) && (mainActivity.secondCards[0].rank == '\0')) cv[1] = mainActivity.secondCards[0];
                                        if ((mainActivity.thirdCards[0] != null) && (mainActivity.thirdCards[0].rank == '\0')) cv[2] = mainActivity.thirdCards[0];
                                        if ((mainActivity.fourthCards[0] != null) && (mainActivity.fourthCards[0].rank == '\0')) cv[3] = mainActivity.fourthCards[0];
                                        if ((mainActivity.fifthCards[0] != null) && (mainActivity.fifthCards[0].rank == '\0')) cv[4] = mainActivity.fifthCards[0];
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                mainActivity.tintViewsBlend(cv, 3, 75, R.color.colorAzulClaro, BlendMode.SRC_ATOP);
                                        } else {
                                                mainActivity.tintViews(cv, 3, 75, R.color.colorAzulClaro, PorterDuff.Mode.SRC_ATOP);
                                        }
                                }
                                mainActivity.showToast(mainActivity.lastMessage);
                                return;
                        } else if (mainActivity.mode == 2) {
                                final Carta[] cv = new Carta[valorJugadaMinima];
                                if (mainActivity.firstCards[0].rank == '\0') cv[0] = mainActivity.firstCards[0];
                                if (mainActivity.secondCards[0].rank == '\0') cv[1] = mainActivity.secondCards[0];
                                if (mainActivity.thirdCards[0].rank == '\0') cv[2] = mainActivity.thirdCards[0];
                                if (mainActivity.fourthCards[0].rank == '\0') cv[3] = mainActivity.fourthCards[0];
                                if (mainActivity.fifthCards[0].rank == '\0') cv[4] = mainActivity.fifthCards[0];
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        mainActivity.tintViewsBlend(cv, 3, 75, R.color.colorAzulClaro, BlendMode.SRC_ATOP);
                                } else {
                                        mainActivity.tintViews(cv, 3, 75, R.color.colorAzulClaro, PorterDuff.Mode.SRC_ATOP);
                                }
                                mainActivity.showToast(R.string.TostadaFaltanCartas2);
                                return;
                        }
                }
                final AlertDialog.Builder cuadro = new AlertDialog.Builder(mainActivity.activity);
                android.view.View vista = mainActivity.inflater.inflate(R.layout.cuadro_combos, null);

                final TextView TextoTituloPanel1Jugador = vista.findViewById(R.id.tciTitulo1);
                final TextView TextoTituloPanel2Jugador = vista.findViewById(R.id.tciTitulo2);

                TextoTituloPanel1Jugador.setText(mainActivity.firstPlayerName);
                final Button botónOdds = vista.findViewById(R.id.botónOdds);
                final LinearLayout panelCombos = vista.findViewById(R.id.panelCombinaciones);
                final String[] combos = mainActivity.activity.getResources().getStringArray(R.array.NombresJugadas);
                // Rows 1 to combos.length hold the hand names. Row 0 is the header and the last
                // row gets Jugada10_1. Every data loop below runs up to the last row, so each
                // stats array must hold combos.length + 1 entries.
                final View[] cuadroCombos = new View[combos.length + 2];//La primera y la última se ignoran usarlas solo para colocar títulos
                final TextView[] Tcc1 = new TextView[combos.length + 2];//La primera y la última se ignoran usarlas solo para colocar títulos
                final TextView[] Tcc2 = new TextView[combos.length + 2];
                final TextView[] Tcc3 = new TextView[combos.length + 2];

                for (int i = 0; i < cuadroCombos.length; i++){
                        cuadroCombos[i] = mainActivity.inflater.inflate(R.layout.item_cuadro_combos, null);
                        final TextView Tcc1P = cuadroCombos[i].findViewById(R.id.Tcc1);
                        Tcc1P.setSelected(true);
                        Tcc1[i] = Tcc1P;
                        if ((i > 0) && (i < combos.length + 1)) Tcc1[i].setText(combos[i - 1]);
                        final TextView Tcc2P = cuadroCombos[i].findViewById(R.id.Tcc2);
                        Tcc2P.setSelected(true);
                        Tcc2[i] = Tcc2P;
                        final TextView Tcc3P = cuadroCombos[i].findViewById(R.id.Tcc3);
                        Tcc3P.setSelected(true);
                        Tcc3[i] = Tcc3P;
                }
                Tcc1[0].setText(R.string.combinaciones);
                Tcc1[Tcc1.length - 1].setText(R.string.Jugada10_1);
                Tcc2[0].setText("" + mainActivity.handCount);
                if (!calcularAciertos) {
                        botónOdds.setVisibility(View.VISIBLE);
                        botónOdds.setOnClickListener(new OddsButtonListener(mainActivity));
                        cuadro.setTitle(R.string.TituloCuadroCombos1);
                        for (int i = 1; i < Tcc2.length; i++){
                                // "%.2f" follows the default locale, so the decimal separator can
                                // be a comma.
                                Tcc2[i].setText(mainActivity.handCounts[i - 1] + " (" + String.format("%.2f", mainActivity.cardAngles[i - 1]) + "%)");
                        }
                } else {
                        botónOdds.setVisibility(View.INVISIBLE);
                        cuadro.setTitle(R.string.TituloCuadroCombos2);
                        for (int i = 1; i < Tcc2.length; i++){
                                // An odds value is shown as "N:1" only while it is below the total
                                // hand count. Otherwise "-" is shown.
                                if (mainActivity.hitOdds[i - 1] < mainActivity.handCount){
                                        Tcc2[i].setText(mainActivity.hitOdds[i - 1] + ":1");
                                } else {
                                        Tcc2[i].setText("-");
                                }
                        }
                }

                final int valorJugadaMáxima = AppResources.handSizes[mainActivity.mode];

                // The second player column is hidden when play is inactive, or in mode 1 when the
                // selected value is not this mode's maximum.
                if ((!mainActivity.active) || ((mainActivity.mode == 1) && (valorJugadaMáxima != mainActivity.knownCards))) {
                        TextoTituloPanel2Jugador.setVisibility(View.GONE);
                        for (int i = 0; i < Tcc3.length; i++){
                                Tcc3[i].setVisibility(View.GONE);
                        }
                } else {
                        Tcc3[0].setText(mainActivity.opponentHandCount + "");
                        if (!calcularAciertos) {
                                for (int i = 1; i < Tcc3.length; i++){
                                        Tcc3[i].setText(mainActivity.drawCounts[i - 1] + " (" + String.format("%.2f", mainActivity.cardScales[i - 1]) + "%)");
                                }
                        } else {
                                for (int i = 1; i < Tcc3.length; i++){
                                        if (mainActivity.drawRatios[i - 1] < mainActivity.opponentHandCount){
                                                Tcc3[i].setText(mainActivity.drawRatios[i - 1] + ":1");
                                        } else {
                                                Tcc3[i].setText("-");
                                        }
                                }
                        }
                }
                panelCombos.addView(cuadroCombos[0]);
                for (int i = 1; i < cuadroCombos.length; i++){
                        panelCombos.addView(cuadroCombos[i]);
                }
                // Icono y vista propia del cuadro
                cuadro.setIcon(R.mipmap.ic_launcher_round);
                cuadro.setView(vista);
                final Dialog cuadroResult = cuadro.create();
                cuadroResult.show();
                // The width is set after show() so the dialog's own layout does not replace it. It
                // is 80% of the screen width, with the height fitting the content.
                cuadroResult.getWindow().setLayout((int) (AppResources.screenWidth * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT); //Se puede poner una cantidad fija
        }

        /**
         * Checks each purchase in order and unlocks premium for the first one that verifies and
         * contains premium0.
         */
        public static void verificarCompra(final MainActivity mainActivity, final List luga) {
                final List<Purchase> listaCompras = luga;
                Purchase compra;
                String TEXTOS_COMPLETO, FIRMA_COMPRA;
                for (int i = 0; i < listaCompras.size(); i++){
                        compra = listaCompras.get(i);
                        // Purchases whose purchaseState is 4 are skipped. A missing field reads as
                        // 1, so such a purchase is still checked.
                        if (compra.c.optInt("purchaseState", 1) == 4) continue;
                        TEXTOS_COMPLETO = compra.a;
                        if ((TextUtils.isEmpty(TEXTOS_COMPLETO))) {
                                AppResources.showToast(mainActivity.activity, R.string.TostadaErrorCompra11);
                                continue;
                        }
                        FIRMA_COMPRA = compra.b;
                        if ((TextUtils.isEmpty(FIRMA_COMPRA))) {
                                AppResources.showToast(mainActivity.activity, R.string.TostadaErrorCompra11);
                                continue;
                        }
                        try {
                                KeyFactory kf = KeyFactory.getInstance("RSA");
                                // The signed JSON text and its Base64 signature are checked with
                                // SHA1withRSA against this X.509 RSA public key. Any failure shows
                                // a message and moves on to the next purchase instead of stopping
                                // the loop.
                                X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAumWjSr4ApPFKQVy+n0t+jx36Z7siNpKlJftZEOBm9S+dGRgu86fsXCKOHSz8rKhNKg5FIKBfcWWejzko1hTFmwtnQg9usA1LgICDFh9VxbD6WwonLV7wWhYOnelWybSFDGoP1H5+b87fg5ey+/Or02nfQqHfBw5LJl00YL/ypCwf4ARK4McUSY2cJ2g+Uyjwe1TxTR5fEXmlW9OSxRtLUc1fu5m8qbZmN4MZm2sERBzpQqumASwfvhizuNyHYrT5xqnEgpHlCXOvCCUf3q4nYEHT3hcw8N7vrogNfV/uzvTzGHaVsJLV//IwP6XPRyjLA0Ii5JwZSCcojcKOBJl7+wIDAQAB", Base64.DEFAULT));
                                PublicKey key = kf.generatePublic(keySpec);
                                Signature signature = Signature.getInstance("SHA1withRSA");
                                signature.initVerify(key);
                                // getBytes() uses the platform default charset, which is UTF-8 on
                                // Android. The bytes must match the ones that were signed.
                                signature.update(TEXTOS_COMPLETO.getBytes());
                                if (!signature.verify(Base64.decode(FIRMA_COMPRA, Base64.DEFAULT))) {
                                        AppResources.showToast(mainActivity.activity, R.string.TostadaErrorCompra12);
                                        continue;
                                }
                        } catch (final NoSuchAlgorithmException e) {
                                AppResources.logError(mainActivity.activity, "verificarCompra-1: " + e.toString());
                                continue;
                        } catch (final InvalidKeySpecException e) {
                                AppResources.logError(mainActivity.activity, "verificarCompra-2: " + e.toString());
                                continue;
                        } catch (final InvalidKeyException e) {
                                AppResources.logError(mainActivity.activity, "verificarCompra-3: " + e.toString());
                                continue;
                        } catch (final SignatureException e) {
                                AppResources.logError(mainActivity.activity, "verificarCompra-4: " + e.toString());
                                continue;
                        }
                        List productList = new ArrayList<String>();
                        JSONObject jo = compra.c;
                        // A "productIds" array takes precedence over a single "productId". If
                        // neither key is present, the list stays empty and the purchase grants
                        // nothing.
                        if (jo.has("productIds")) {
                                JSONArray ids = jo.optJSONArray("productIds");
                                if (ids != null) {
                                        for (int j = 0; j < ids.length(); j++) {
                                                productList.add(ids.optString(j));
                                        }
                                }
                        } else if (jo.has("productId")) {
                                productList.add(jo.optString("productId"));
                        }
                        // The first verified purchase listing premium0 grants premium and ends the
                        // method, so later purchases in the list are not examined.
                        if (productList.contains("premium0")) {
                                // An acknowledgement is sent only when "acknowledged" is
                                // explicitly false. A missing key reads as true and sends nothing.
                                if (!jo.optBoolean("acknowledged", true)) {
                                        com.android.billingclient.api.a billingClient = mainActivity.billingClient;
                                        new AcknowledgeParams.Builder(null);
                                        // The token is read from "token", falling back to
                                        // "purchaseToken".
                                        String purchaseToken = jo.optString("token", jo.optString("purchaseToken"));
                                        if (purchaseToken == null)
                                                throw new IllegalArgumentException("Purchase token must be set");
                                        AcknowledgeParams params = new AcknowledgeParams(null);
                                        params.purchaseToken = purchaseToken;
                                        AcknowledgeListener listener = new AcknowledgeListener(mainActivity);
                                        billingClient.a(params, listener);
                                }
                                mainActivity.setAdFree(true);
                                AppResources.showToast(mainActivity.activity, R.string.TostadaAccesoPremium);
                                return;
                        }
                }
        }

        /**
         * Restarts the hand, or asks for the player count when there are fewer than two players.
         * The ad step below runs in both cases.
         */
        public static void reiniciarJuego(final MainActivity mainActivity) {
                if (mainActivity.playerCount <= 1){
                        mainActivity.showPlayerCountDialog();
                } else {
                        // Restores the same 800 ms delay the field starts with.
                        mainActivity.animDelay = 800;
                        mainActivity.clearBoard();
                        mainActivity.restoreCardsState(0);
                        mainActivity.active = true;
                        mainActivity.actionButton2.setVisibility(View.GONE);

                        // The flop views are removed from the table before layoutPlayers rebuilds
                        // it, so old cards do not stay on screen.
                        if (mainActivity.flopCards != null) {
                                for (final Carta carta : mainActivity.flopCards){
                                        mainActivity.tableLayout.removeView(carta);
                                }
                        }
                        final String[] juegos = mainActivity.activity.getResources().getStringArray(R.array.JuegosTextos);
                        final TextView textoNombreJuego = mainActivity.tableLayout.findViewById(R.id.TextoNombreJuego);
                        textoNombreJuego.setText(juegos[mainActivity.mode]);
                        mainActivity.layoutPlayers(true, true);

                        // Mode 2 has no table cards to animate.
                        if (mainActivity.mode != 2) mainActivity.animateTableCards();
                        mainActivity.calculateOdds();
                        mainActivity.showToast(R.string.TostadaAvisoReinicio);

                        // Pide a Google Play el flujo de valoración y avisa al terminar
                        Context cx = mainActivity.getApplicationContext();
                        // Falls back to the activity when no application context is available.
                        if (cx == null) cx = mainActivity;
                        ReviewHelper rm = new ReviewHelper(new ReviewClient(cx));
                        ReviewClient cliente = rm.client;
                        PlayLogger registro = ReviewClient.logger;
                        registro.info("requestInAppReview (%s)", new Object[]{cliente.packageName});
                        ReviewConnection conexion = cliente.connection;
                        ReviewTask oyente;
                        // Without a Play Store connection the task is failed with ReviewError(-1).
                        // The completion listener is still attached and runs on the main thread.
                        if (conexion == null) {
                                Object[] sinArgumentos = new Object[0];
                                if (Log.isLoggable("PlayCore", Log.ERROR)) {
                                        Log.e("PlayCore", PlayLogger.format(registro.tag, "Play Store app is either not installed or not the official version", sinArgumentos));
                                }
                                ReviewError error = new ReviewError(-1);
                                oyente = new ReviewTask();
                                oyente.setException(error);
                        } else {
                                TaskSource fuente = new TaskSource();
                                ReviewCallback respuesta = new ReviewFlowCallback(cliente, fuente, fuente);
                                conexion.getHandler().post(new ReviewRequestRunnable(conexion, respuesta.taskSource, fuente, respuesta));
                                oyente = fuente.task;
                        }
                        ReviewCompleteListener alTerminar = new ReviewCompleteListener(mainActivity, rm);
                        oyente.listenerQueue.add(new CompleteListenerEntry(TaskThreads.mainThread, alTerminar));
                        oyente.dispatchListeners();
                }
                if (!adFree) {
                        // The first restart with no ad loaded only starts loading and returns. A
                        // later restart shows it when adState allows, or when there is no adState.
                        if (mainActivity.interstitialAd == null) {
                                mainActivity.loadAd("ca-app-pub-0000000000000000/0000000000");
                                return;
                        }
                        if ((mainActivity.adState == null) || (mainActivity.adState.canRequestAds())) {
                                mainActivity.interstitialAd.show(mainActivity.activity);
                        }
                }
        }

        /**
         * Looks for five adjacent cards of one suit and returns their ranks, suits and colors as
         * three five-char arrays, or null if no suit qualifies. Suits are tried in the order
         * spades, hearts, clubs, diamonds, and the first that qualifies wins. ranks, suits and
         * colors are parallel arrays; suits and colors must be at least as long as ranks.
         */
        public static char[][] findFlush(final MainActivity mainActivity, final CardArrays cartas) {
                final char[] arraycorazones = new char[]{'C', 'C', 'C', 'C', 'C'};
                final char[] arraytréboles = new char[]{'T', 'T', 'T', 'T', 'T'};
                final char[] arrayespadas = new char[]{'P', 'P', 'P', 'P', 'P'};
                final char[] arraydiamantes = new char[]{'D', 'D', 'D', 'D', 'D'};
                final String[] arrayCartas = new String[]{String.valueOf(arrayespadas), String.valueOf(arraycorazones), String.valueOf(arraytréboles), String.valueOf(arraydiamantes)};
                final String Palos = String.valueOf(cartas.suits);
                final int tamañoArrayCartas = cartas.ranks.length;
                int posicionCartasEspadas, posicionCartasCorazones, posicionCartasTréboles, posicionCartasDiamantes, posicionUltimaJugada, colores;
                for (int i = 0; i < arrayCartas.length; i++){
                        // lastIndexOf on a five-letter string such as "PPPPP" finds the start of
                        // the last run of five adjacent cards of that suit. A match needs the
                        // cards to sit next to each other in suits, not just five of a suit
                        // anywhere.
                        posicionUltimaJugada = Palos.lastIndexOf(arrayCartas[i]);
                        if ((posicionUltimaJugada >= 0) && (mainActivity.mode == 1)) {
                                colores = 0;
                                posicionCartasEspadas = 0;
                                posicionCartasCorazones = 0;
                                posicionCartasTréboles = 0;
                                posicionCartasDiamantes = 0;
                                // Counts every card of each suit across the whole hand, not just
                                // the run.
                                for (int j = 0; j < tamañoArrayCartas; j++){
                                        switch (cartas.suits[j]){
                                                case 'P':
                                                        posicionCartasEspadas = posicionCartasEspadas + 1;
                                                        break;
                                                case 'T':
                                                        posicionCartasTréboles = posicionCartasTréboles + 1;
                                                        break;
                                                case 'C':
                                                        posicionCartasCorazones = posicionCartasCorazones + 1;
                                                        break;
                                                case 'D':
                                                        posicionCartasDiamantes = posicionCartasDiamantes + 1;
                                                        break;
                                        }
                                }
                                switch (arrayCartas[i].charAt(0)){
                                        case 'P':
                                                colores = posicionCartasEspadas;
                                                break;
                                        case 'T':
                                                colores = posicionCartasTréboles;
                                                break;
                                        case 'C':
                                                colores = posicionCartasCorazones;
                                                break;
                                        case 'D':
                                                colores = posicionCartasDiamantes;
                                                break;
                                }
                                // limite is never negative here, because finding five equal
                                // letters means the suit count is at least 5.
                                int Colores_encontrados = 0, Motores_encontrados = 0, limite = colores - 5;
                                // Only in mode 1, the run must also pass a colour check. Counting
                                // walks from the run's last card (posicionUltimaJugada + 4) back
                                // to posicionUltimaJugada - (count - 5). With 7 cards of the suit
                                // and the run at 10, that is indexes 14 down to 8, seven cards. It
                                // takes at most 2 'J' and 3 'M' entries of colors, and stops once
                                // five are counted.
                                for (int j = posicionUltimaJugada + 4; j >= posicionUltimaJugada - limite; j--){
                                        if ((cartas.colors[j] == 'J') && (Colores_encontrados < 2)){
                                                Colores_encontrados = Colores_encontrados + 1;
                                        } else if ((cartas.colors[j] == 'M') && (Motores_encontrados < 3)){
                                                Motores_encontrados = Motores_encontrados + 1;
                                        }
                                        if (Colores_encontrados + Motores_encontrados == 5){
                                                break;
                                        }
                                }
                                // Fewer than five qualifying colour entries drops this suit, and
                                // the search goes on with the next one in the P, C, T, D order.
                                if (Colores_encontrados + Motores_encontrados < 5) {
                                        posicionUltimaJugada = -1;
                                }
                        }
                        if (posicionUltimaJugada >= 0){
                                final char[] cartasValoresColores, cartasJuegoColores, cartasPalosColores;
                                cartasValoresColores = new char[5];
                                cartasJuegoColores = new char[5];
                                cartasPalosColores = new char[5];
                                // Copies the five positions starting at the run's start, whatever
                                // the colour check above counted.
                                for (int j = 0; j < 5; j++){
                                        cartasValoresColores[j] = cartas.ranks[posicionUltimaJugada];
                                        cartasJuegoColores[j] = cartas.suits[posicionUltimaJugada];
                                        cartasPalosColores[j] = cartas.colors[posicionUltimaJugada];
                                        posicionUltimaJugada = posicionUltimaJugada + 1;
                                }
                                return new char[][]{cartasValoresColores, cartasJuegoColores, cartasPalosColores};
                        }
                }
                return null;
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
        int royalIdx = String.valueOf(pairCharsUniq).indexOf("DJQKA");
        char[] suitsOrig = pairs.suits;
        char[] ranks = pairs.ranks;
        char[] colorsOrig = pairs.colors;

        straight:
        if (royalIdx >= 0) {
            if (activity.mode == 1) {
                // Found beginning
                int begin = 0;
                for (int figuresIdx = 0, s23abcLength = chars.length; figuresIdx < s23abcLength; figuresIdx++) {
                    if (chars[figuresIdx] == pairCharsUniq[royalIdx]) {
                        begin = figuresIdx;
                        break;
                    }
                }
                int end = 0;
                for (int figuresIdx = chars.length - 1; figuresIdx >= 0; figuresIdx--) {
                    if (chars[figuresIdx] == pairCharsUniq[royalIdx + 4]) {
                        end = figuresIdx;
                        break;
                    }
                }

                // These are the counts of the five straight ranks. cntTable[k] is the product of
                // the counts from k to the end, so counts 2,1,1,3,1 give 6,3,3,3,1, and
                // cntTable[0] is the number of ways to take one card of each rank.
                int[] subCountOrig = Arrays.copyOfRange(cnt, royalIdx, royalIdx + 5);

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
                for (CharPair combination : tableOfCombinations) {
                    j = 0;
                    m = 0;
                    for (int letterIdx = 0; letterIdx < 5; letterIdx++) {
                        char letter = combination.suits[letterIdx];
                        if (letter == 'J' && j < 2) j++;
                        else if (letter == 'M' && m < 3) m++;
                        // Five letters qualify only as 2 J + 3 M, since J is capped at two and M
                        // at three. The result has null suits and carries the pick's letters in
                        // the colors slot.
                        if (j + m == 5) {
                            return new char[][]{combination.ranks, null, combination.suits};
                        }
                    }
                }
                // In mode 1, a DJQKA run with no qualifying pick moves on to the lower straights
                // in f.
                if (j + m < 5) break straight;
            }

            char[] ranksResult = new char[5];
            char[] suitsResult = new char[5];
            char[] colorsResult = new char[5];
            // Each straight rank is taken from its first card in the arrays that still hold the
            // repeated ranks.
            String sortedRanks = String.valueOf(ranks);
            for (int a = 0; a < 5; ++a) {
                int at = sortedRanks.indexOf(pairCharsUniq[royalIdx++]);
                ranksResult[a] = ranks[at];
                suitsResult[a] = suitsOrig[at];
                colorsResult[a] = colorsOrig[at];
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
                // The cards come from suits, whose ranks pairCharsUniq was made from.
                String sortedRanks = String.valueOf(suits.ranks);
                for (int ranksIdx = 0; ranksIdx < 5; ++ranksIdx) {
                    int at = sortedRanks.indexOf(pairCharsUniq[straightIdx++]);
                    ranks2bShown[ranksIdx] = suits.ranks[at];
                    pairs2bShown[ranksIdx] = suits.suits[at];
                    colorsShow[ranksIdx] = suits.colors[at];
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

    public final void applyToView(View view, int ms, int alfa, int color, PorterDuff.Mode mode) {
        tintViews(new View[] { view }, ms, alfa, color, mode);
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
            } else if (seq[index].getRank() > 0) {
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
        int appState = AppResources.themeIndex;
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
            float drawPercent = (float) drawCounts[i] * 100.0F / (float) opponentHandCount;
            cardAngles[i] = handPercent;
            cardScales[i] = drawPercent;
            hitOdds[i] = Math.round(handCount / (float) handCounts[i]) - 1;
            drawRatios[i] = Math.round((float) opponentHandCount / drawCounts[i]) - 1;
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
            knownHoleCards = 0;
            knownCards = 0;
            knownBoardCards = 0;
        }
        int activeCount = 0;
        for (Carta card : cards) {
            if (card == null || card.rank == '\u0000') continue;
            ++activeCount;
            if (index == 0) {
                if (card.tipo != null && parseBoardIndex(card) >= 0) {
                    ++knownBoardCards;
                } else {
                    ++knownHoleCards;
                }
                ++knownCards;
            }
        }
        return activeCount;
    }

	/**
	 * Tints or fades every non-null view with one color. ms == 0 applies the result at once, ms <
	 * 0 flashes forever and ms > 0 flashes ms times. alfa is a percentage clamped to 0..100, so 50
	 * gives alp 0.5 and alpha byte 127. A color of 0 means no tint, and the views fade instead.
	 */
	public final void tintViews(final View[] views, final int ms, int alfa, final int color, final PorterDuff.Mode mode) {
		final MainActivity act = this.activity;
		final boolean rep = ms != 0;

		if (views == null)
			return;

		if (alfa < 0)
			alfa = 0;
		if (alfa > 100)
			alfa = 100;
		final float alp = alfa / 100f;
		final int a = (int) (alfa * 2.55f);

		if (rep) {
			final ArrayList<ValueAnimator> animators = new ArrayList<>(views.length);
			// start color, carried over from one view to the next
			int cf = 0;
			for (final View v : views) {
				if (v == null) continue;

				// Any flash still running on this view is ended first and full opacity restored,
				// so an earlier alpha flash can't leave the view half transparent under the new
				// one.
				final ValueAnimator anip = (ValueAnimator) v.getTag(R.id.tagAnimatorCambiarColorAlfaConDestello);
				if (anip != null) {
					anip.end();
					v.setAlpha(1f);
				}

				final ValueAnimator animator;
				if (color != 0) {
					final int c = ColorResolver.Compat.getColor(act, color);
					final int cc = (alfa < 100) ? ColorTools.withAlpha(c, a) : c;
					if (v instanceof ImageView) {
						final ImageView iv = (ImageView) v;
						// An image starts from its remembered tint only while it still has a
						// filter. Otherwise the carried-over start color is used.
						if (iv.getColorFilter() != null) {
							final Object tac = v.getTag(R.id.tagColorAlfaConDestello);
							if (tac != null) {
								cf = (int) tac;
							}
						}
						animator = ObjectAnimator.ofObject(iv, "colorFilter", new ArgbEvaluator(), cf, cc);
						animator.addListener(new TintAnimatorListener(this, v, cf));
					} else {
						final Drawable bg = v.getBackground();
						// A view without a background gets its own background color animated,
						// starting from fully transparent.
						if (bg != null) {
							if (bg instanceof ColorDrawable)
								cf = ((ColorDrawable) bg).getColor();
							if (bg instanceof PaintDrawable)
								cf = ((PaintDrawable) bg).getPaint().getColor();


							// GradientDrawable.getColor() exists only from API 24. On older levels
							// the start color keeps the value found before.
							if (bg instanceof GradientDrawable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
								ColorStateList csl = ((GradientDrawable) bg).getColor();
								if (csl != null)
									cf = csl.getDefaultColor();
							}
							animator = ValueAnimator.ofObject(new ArgbEvaluator(), cf, cc);
							animator.addUpdateListener(new TintUpdateListener(this, bg, mode));
						} else
							animator = ObjectAnimator.ofObject(v, "backgroundColor", new ArgbEvaluator(), 0, cc);
					}
				} else
					animator = ObjectAnimator.ofObject(v, "alpha", new FloatEvaluator(), alp, 0);

				animator.setDuration(500L);
				// With REVERSE each 500 ms run alternates direction, so ms flashes need 2*ms runs,
				// which is 2*ms-1 repeats after the first. For ms = 3 that is 5 repeats and 3 s in
				// total, ending back on the start value.
				animator.setRepeatMode(ValueAnimator.REVERSE);
				if (ms < 0)
					animator.setRepeatCount(ValueAnimator.INFINITE);
				else
					// uno menos porque el primer ciclo es gratis
					animator.setRepeatCount(ms * 2 - 1);
				// Stored so the next call on this view can end this animator before starting
				// another.
				v.setTag(R.id.tagAnimatorCambiarColorAlfaConDestello, animator);
				animators.add(animator);
			}
			final AnimatorSet set = new AnimatorSet();
			final ValueAnimator[] a2 = new ValueAnimator[animators.size()];
			animators.toArray(a2);
			// All views flash in step because they start together.
			set.playTogether(a2);
			set.start();
		} else {
			for (final View v : views) {
				if (v == null) continue;

				final ValueAnimator an = (ValueAnimator) v.getTag(R.id.tagAnimatorCambiarColorAlfaConDestello);
				if (an != null) {
					an.end();
					v.setAlpha(1f);
				}

				if (color != 0) {
					final int c = ColorResolver.Compat.getColor(act, color);
					final int cc = (alfa < 100) ? ColorTools.withAlpha(c, a) : c;
					if (v instanceof ImageView)
						((ImageView) v).setColorFilter(cc, mode);
					else {
						final Drawable bg = v.getBackground();
						if (bg != null)
							bg.setColorFilter(cc, mode);
						else
							v.setBackgroundColor(cc);
					}
					// Remembered so a later flash on an ImageView starts from this tint.
					v.setTag(R.id.tagColorAlfaConDestello, cc);
				} else {
					if (v instanceof ImageView)
						((ImageView) v).clearColorFilter();
					else {
						final Drawable bg = v.getBackground();
						if (bg != null)
							bg.setColorFilter(null);
						else
							v.setBackgroundColor(Color.TRANSPARENT);
					}

					// Without a color, alfa sets the view's opacity directly.
					v.setAlpha(alp);
				}
			}
		}
	}
	/**
	 * Single-view form of tintViewsBlend.
	 */
	public final void tintView(final View view, final int ms, final int alfa, final int color, final BlendMode mode) {
		tintViewsBlend(new View[] { view }, ms, alfa, color, mode);
	}

	/**
	 * Same steps as tintViews, but the tint goes through a BlendMode filter built by ColorFilters
	 * instead of a PorterDuff mode.
	 */
	public final void tintViewsBlend(final View[] views, final int ms, int alfa, final int color, final BlendMode mode) {
		final MainActivity act = this.activity;
		final boolean rep = ms != 0;

		if (views == null)
			return;

		if (alfa < 0)
			alfa = 0;
		if (alfa > 100)
			alfa = 100;
		final float alp = (float) alfa / 100f;
		final int a = (int) (alfa * 2.55f);

		if (rep) {
			final ArrayList<ValueAnimator> animators = new ArrayList<>(views.length);
			// start color, carried over from one view to the next
			int cf = 0;
			for (final View v : views) {
				if (v == null) continue;

				final ValueAnimator anip = (ValueAnimator) v.getTag(R.id.tagAnimatorCambiarColorAlfaConDestello);
				if (anip != null) {
					anip.end();
					v.setAlpha(1f);
				}

				final ValueAnimator animator;
				if (color != 0) {
					final int c = ColorResolver.Compat.getColor(act, color);
					final int cc = (alfa < 100) ? ColorTools.withAlpha(c, a) : c;
					if (v instanceof ImageView) {
						final ImageView iv = (ImageView) v;
						if (iv.getColorFilter() != null) {
							final Object tac = v.getTag(R.id.tagColorAlfaConDestello);
							if (tac != null) {
								cf = (int) tac;
							}
						}
						animator = ObjectAnimator.ofObject(iv, "colorFilter", new ArgbEvaluator(), cf, cc);
						animator.addListener(new TintAnimatorListener(this, v, cf));
					} else {
						final Drawable bg = v.getBackground();
						if (bg != null) {
							if (bg instanceof ColorDrawable)
								cf = ((ColorDrawable) bg).getColor();
							if (bg instanceof PaintDrawable)
								cf = ((PaintDrawable) bg).getPaint().getColor();


							if (bg instanceof GradientDrawable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
								ColorStateList csl = ((GradientDrawable) bg).getColor();
								if (csl != null)
									cf = csl.getDefaultColor();
							}
							animator = ValueAnimator.ofObject(new ArgbEvaluator(), cf, cc);
							animator.addUpdateListener(new BlendTintUpdateListener(this, bg, mode));
						} else
							animator = ObjectAnimator.ofObject(v, "backgroundColor", new ArgbEvaluator(), 0, cc);
					}
				} else
					animator = ObjectAnimator.ofObject(v, "alpha", new FloatEvaluator(), alp, 0);

				animator.setDuration(500L);
				animator.setRepeatMode(ValueAnimator.REVERSE);
				if (ms < 0)
					animator.setRepeatCount(ValueAnimator.INFINITE);
				else
					// uno menos porque el primer ciclo es gratis
					animator.setRepeatCount(ms * 2 - 1);
				v.setTag(R.id.tagAnimatorCambiarColorAlfaConDestello, animator);
				animators.add(animator);
			}
			final AnimatorSet set = new AnimatorSet();
			final ValueAnimator[] a2 = new ValueAnimator[animators.size()];
			animators.toArray(a2);
			set.playTogether(a2);
			set.start();
		} else {
			for (final View v : views) {
				if (v == null) continue;

				final ValueAnimator an = (ValueAnimator) v.getTag(R.id.tagAnimatorCambiarColorAlfaConDestello);
				if (an != null) {
					an.end();
					v.setAlpha(1f);
				}

				if (color != 0) {
					final int c = ColorResolver.Compat.getColor(act, color);
					final int cc = (alfa < 100) ? ColorTools.withAlpha(c, a) : c;
					if (v instanceof ImageView)
						((ImageView) v).setColorFilter(ColorFilters.blend(cc, mode));
					else {
						final Drawable bg = v.getBackground();
						if (bg != null)
							bg.setColorFilter(ColorFilters.blend(cc, mode));
						else
							v.setBackgroundColor(cc);
					}
					v.setTag(R.id.tagColorAlfaConDestello, cc);
				} else {
					if (v instanceof ImageView)
						((ImageView) v).clearColorFilter();
					else {
						final Drawable bg = v.getBackground();
						if (bg != null)
							bg.setColorFilter(null);
						else
							v.setBackgroundColor(Color.TRANSPARENT);
					}

					v.setAlpha(alp);
				}
			}
		}
	}

	/**
	 * Does nothing while adFree is set. A request is made when the consent state is not known yet
	 * or allows ads. Once it is known and forbids them, nothing is loaded.
	 */
	public final void loadAd(final String idUnitId) {
		if (adFree)
			return;
		final ConsentInformationImpl as = adState;
		if (as == null || as.canRequestAds()) {
			final AdRequestData.Builder q = new AdRequestData.Builder();
			final AdRequestData re = new AdRequestData(q);

			final AdLoadHandler rcl = new AdLoadHandler(this, idUnitId);
			AdLoader.load(this.activity, idUnitId, re, rcl);
		}
	}

	public final void requestAds(final boolean tagged) {
		final ConsentRequestParams.Builder rcb = new ConsentRequestParams.Builder();
		final ConsentRequestParams rc = new ConsentRequestParams(rcb, null);

		// The consent state is fetched once and then reused by later calls and by loadAd.
		if (adState == null) {
			final ConsentComponents ads = ConsentComponents.from(getApplicationContext());
			adState = ads.consentInformation();
		}
		final ConsentInformationImpl ads = adState;
		final MainActivity act = this.activity;
		final ConsentSuccessHandler successHandler = new ConsentSuccessHandler(this, tagged);
		final ConsentFailureHandler failureHandler = new ConsentFailureHandler(this);

		// mark the consent update as requested and run it on the updater's executor
		synchronized (ads.lock) {
			ads.updateRequested = true;
		}
		ads.lastRequestParams = rc;
		final ConsentInfoUpdater updater = ads.updater;
		final ConsentInfoUpdateTask task = new ConsentInfoUpdateTask(updater, act, rc, successHandler, failureHandler);
		updater.executor.execute(task);
	}

	/**
	 * Builds the hand for the seat parsed from the view. Its hole cards come first, in order from
	 * first to fifth, and then common cards from flopCards[0] fill it up to the hand size for the
	 * mode. With holeCardCounts[mode] at 2 and handSizes[mode] at 7, the result is two hole cards
	 * plus flopCards[0..4]. holeCardCounts[mode] must not exceed handSizes[mode], and flopCards
	 * must hold at least the difference. At most five hole cards are read.
	 */
	public final Carta[] getCardsForView(final View v) {
		final Carta[] c = new Carta[AppResources.handSizes[mode]];
		final int index = parseSeatIndex(v);
		int i = 0, j = 0;
		if (AppResources.holeCardCounts[mode] > 0)
			c[i++] = firstCards[index];
		if (AppResources.holeCardCounts[mode] > 1)
			c[i++] = secondCards[index];
		if (AppResources.holeCardCounts[mode] > 2)
			c[i++] = thirdCards[index];
		if (AppResources.holeCardCounts[mode] > 3)
			c[i++] = fourthCards[index];
		if (AppResources.holeCardCounts[mode] > 4)
			c[i++] = fifthCards[index];

		while (i < AppResources.handSizes[mode])
			c[i++] = flopCards[j++];
		return c;
	}
    /**
     * Finds the best hand for the first card view, tints its row in handViews and the table cards,
     * and shows the hand description.
     */
    public final void highlightBestHand(){
        countCards(cardViews[0]);
        outStage=0;
        // outStage is reset before this early return, so callers read 0 when no card is known.
        if(knownCards==0)return;
        clearBoard();

        Carta[] hole=getCardsForView(cardViews[0]);
        // Checks run from the strongest hand down and stop at the first match. A description of
        // "0" means "not found". outStage ends as 1 to 10, and its hand row is handViews[outStage
        // - 1].
        HandResult hr=findRoyalFlush(hole);
        String res=hr.description;
        if(!res.equals("0")){
            //No necesita agregar cartas
            outStage=1;
            // BlendMode only exists from API 29 (Q). Older devices get the same tint through
            // PorterDuff.Mode, and every tint call below follows this split.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)tintView(handViews[0], 0, 75, R.color.colorVerdeOscuro, BlendMode.DST_ATOP);
            else applyToView(handViews[0],0,75,R.color.colorVerdeOscuro, PorterDuff.Mode.DST_ATOP);
        }else{
            hr=findStraightFlush(hole);//0 si no se ecuentra. no se deben de necesitar cartas
            res=hr.description;
            if(!res.equals("0")){
                //No necesita agregar cartas
                outStage=2;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)tintView(handViews[1], 0, 75, R.color.colorVerdeOscuro, BlendMode.DST_ATOP);
                else applyToView(handViews[1],0,75,R.color.colorVerdeOscuro, PorterDuff.Mode.DST_ATOP);
            }else{
                // Here the count argument is knownCards, where evaluateView passes the number
                // of cards it counted.
                hr=findFourOfAKind(hole,knownCards);
                res=hr.description;
                if(!res.equals("0")){
                    outStage=3;
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)tintView(handViews[2], 0, 75, R.color.colorVerdeOscuro, BlendMode.DST_ATOP);
                    else applyToView(handViews[2],0,75,R.color.colorVerdeOscuro, PorterDuff.Mode.DST_ATOP);
                }else{
                    hr=evaluateTripleAndPair(hole);
                    res=hr.description;
                    if(!res.equals("0")){
                        //No necesita agregar cartas
                        outStage=4;
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)tintView(handViews[3], 0, 75, R.color.colorVerdeOscuro, BlendMode.DST_ATOP);
                        else applyToView(handViews[3],0,75,R.color.colorVerdeOscuro, PorterDuff.Mode.DST_ATOP);
                    }else{
                        hr=findFlush(hole);
                        res=hr.description;
                        if(!res.equals("0")){
                            //No necesita agregar cartas
                            outStage=5;
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)tintView(handViews[4], 0, 75, R.color.colorVerdeOscuro, BlendMode.DST_ATOP);
                            else applyToView(handViews[4],0,75,R.color.colorVerdeOscuro, PorterDuff.Mode.DST_ATOP);
                        }else{
                            hr=findStraight(hole,knownCards);//0 si no se ecuentra. no se deben de necesitar cartas
                            res=hr.description;
                            if(!res.equals("0")){
                                //No necesita agregar cartas
                                outStage=6;
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)tintView(handViews[5], 0, 75, R.color.colorVerdeOscuro, BlendMode.DST_ATOP);
                                else applyToView(handViews[5],0,75,R.color.colorVerdeOscuro, PorterDuff.Mode.DST_ATOP);
                            }else{
                                hr=findThreeOfAKind(hole,knownCards);
                                res=hr.description;
                                if(!res.equals("0")){
                                    //Si necesita agregar cartas.
                                    outStage=7;
                                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)tintView(handViews[6], 0, 75, R.color.colorVerdeOscuro, BlendMode.DST_ATOP);
                                    else applyToView(handViews[6],0,75,R.color.colorVerdeOscuro, PorterDuff.Mode.DST_ATOP);
                                }else{
                                    hr=findTwoPair(hole,knownCards);
                                    res=hr.description;
                                    if(!res.equals("0")){
                                        //Si necesita agregar cartas.
                                        outStage=8;
                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)tintView(handViews[7], 0, 75, R.color.colorVerdeOscuro, BlendMode.DST_ATOP);
                                        else applyToView(handViews[7],0,75,R.color.colorVerdeOscuro, PorterDuff.Mode.DST_ATOP);
                                    }else{
                                        hr=evaluatePair(hole,knownCards);
                                        res=hr.description;
                                        if(!res.equals("0")){
                                            //Si necesita agregar cartas.
                                            outStage=9;
                                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)tintView(handViews[8], 0, 75, R.color.colorVerdeOscuro, BlendMode.DST_ATOP);
                                            else applyToView(handViews[8],0,75,R.color.colorVerdeOscuro, PorterDuff.Mode.DST_ATOP);
                                        }else{
                                            hr=pickHighCards(hole);
                                            // The high-card result counts only when its first card
                                            // has both a rank and a suit. Otherwise outStage stays
                                            // 0, no tint branch below runs, and res keeps the last
                                            // "0" description.
                                            if(hr.cards[0].rank!='\0'&&hr.cards[0].suit!='\0'){
                                                res=hr.description;
                                                outStage=10;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        int stage = outStage;
        Carta[] cardsToShow = hr.cards;
        // Stages 1, 2, 4, 5 and 6 are complete five-card hands, so every returned card and every
        // slot in holeCards gets the light green tint and nothing is marked yellow.
        if (stage == 1 || stage == 2 || stage == 4 || stage == 5 || stage == 6) {
            showToast(res);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                tintViewsBlend(cardsToShow, 0, 25, R.color.colorVerdeClaro, BlendMode.SRC_ATOP);
                tintViewsBlend(holeCards, 0, 25, R.color.colorVerdeClaro, BlendMode.SRC_ATOP);
            }else{
                tintViews(cardsToShow,0,25,R.color.colorVerdeClaro, PorterDuff.Mode.SRC_ATOP);
                tintViews(holeCards,0,25,R.color.colorVerdeClaro, PorterDuff.Mode.SRC_ATOP);
            }
        } else if (stage == 3 || stage == 8) {
            showToast(res);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // For four of a kind (3) and two pair (8), the first four slots hold the scoring
                // cards and get green. The slots from index 4 on get yellow.
                tintViewsBlend(Arrays.copyOfRange(cardsToShow, 0, 4), 0, 25, R.color.colorVerdeClaro, BlendMode.SRC_ATOP);
                tintViewsBlend(Arrays.copyOfRange(holeCards, 0, 4), 0, 25, R.color.colorVerdeClaro, BlendMode.SRC_ATOP);
                tintViewsBlend(Arrays.copyOfRange(holeCards, 4, holeCards.length+1), 0, 25, R.color.colorAmarillo, BlendMode.SRC_ATOP);
            }else{
                tintViews(Arrays.copyOfRange(cardsToShow,0,4),0,25,R.color.colorVerdeClaro, PorterDuff.Mode.SRC_ATOP);
                tintViews(Arrays.copyOfRange(holeCards,0,4),0,25,R.color.colorVerdeClaro, PorterDuff.Mode.SRC_ATOP);
                tintViews(Arrays.copyOfRange(holeCards,4,holeCards.length+1),0,25,R.color.colorAmarillo, PorterDuff.Mode.SRC_ATOP);
            }
        } else if (stage == 7) {
            showToast(res);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // For three of a kind only the first three slots score. The slots from index 3 on
                // get yellow.
                tintViewsBlend(Arrays.copyOfRange(cardsToShow, 0, 3), 0, 25, R.color.colorVerdeClaro, BlendMode.SRC_ATOP);
                tintViewsBlend(Arrays.copyOfRange(holeCards, 0, 3), 0, 25, R.color.colorVerdeClaro, BlendMode.SRC_ATOP);
                tintViewsBlend(Arrays.copyOfRange(holeCards, 3, holeCards.length+1), 0, 25, R.color.colorAmarillo, BlendMode.SRC_ATOP);
            }else{
                tintViews(Arrays.copyOfRange(cardsToShow,0,3),0,25,R.color.colorVerdeClaro, PorterDuff.Mode.SRC_ATOP);
                tintViews(Arrays.copyOfRange(holeCards,0,3),0,25,R.color.colorVerdeClaro, PorterDuff.Mode.SRC_ATOP);
                tintViews(Arrays.copyOfRange(holeCards,3,holeCards.length+1),0,25,R.color.colorAmarillo, PorterDuff.Mode.SRC_ATOP);
            }
        } else if (stage == 9) {
            showToast(res);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // For a pair only the first two slots score. The slots from index 2 on get yellow.
                tintViewsBlend(Arrays.copyOfRange(cardsToShow, 0, 2), 0, 25, R.color.colorVerdeClaro, BlendMode.SRC_ATOP);
                tintViewsBlend(Arrays.copyOfRange(holeCards, 0, 2), 0, 25, R.color.colorVerdeClaro, BlendMode.SRC_ATOP);
                tintViewsBlend(Arrays.copyOfRange(holeCards, 2, holeCards.length+1), 0, 25, R.color.colorAmarillo, BlendMode.SRC_ATOP);
            }else{
                tintViews(Arrays.copyOfRange(cardsToShow,0,2),0,25,R.color.colorVerdeClaro, PorterDuff.Mode.SRC_ATOP);
                tintViews(Arrays.copyOfRange(holeCards,0,2),0,25,R.color.colorVerdeClaro, PorterDuff.Mode.SRC_ATOP);
                tintViews(Arrays.copyOfRange(holeCards, 2, holeCards.length+1),0,25,R.color.colorAmarillo, PorterDuff.Mode.SRC_ATOP);
            }
        } else if (stage == 10) {
            // A high-card result gets no toast and only the first slot tinted.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                tintView(holeCards[0], 0, 25, R.color.colorAmarillo, BlendMode.SRC_ATOP);
            }else{
                applyToView(holeCards[0],0,25,R.color.colorAmarillo,PorterDuff.Mode.SRC_ATOP);
            }
        }
        // Copies the chosen hand into holeCards slot by slot, so cardsToShow must not be longer
        // than holeCards. A null slot leaves that table card unchanged and tints it yellow
        // instead.
        for (int i = 0; i < cardsToShow.length; i++) {
            if (cardsToShow[i] != null) {
                holeCards[i].setCard(cardsToShow[i].rank, cardsToShow[i].suit);
                holeCards[i].setVisibility(View.VISIBLE);
            } else {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    tintView(holeCards[i], 0, 25, R.color.colorAmarillo, BlendMode.SRC_ATOP);
                }else{
                    applyToView(holeCards[i],0,25,R.color.colorAmarillo, PorterDuff.Mode.SRC_ATOP);
                }
            }
        }

        handResultText.setText(res);
    }

    /**
     * Ranks the cards of one view and returns the hand type (0 to 10), its description and its
     * cards, using the same strongest-first order as highlightBestHand.
     */
    public final Candidate evaluateView(View cardsView){
        int n = countCards(cardsView);
        // An empty view returns index 0 with a null label and null cards. Callers must check the
        // index before using either.
        if (n == 0) return new Candidate(0, null, null);

        Carta[] cards = getCardsForView(cardsView);

        HandResult hr;
        int type = 0; // 1=royal, 2=straight flush, 3=four of a kind,4=triple & Pair 5=flush 6=straight, 7=3 kind,8=two pair, 9=par, 10=highcard

        hr = findRoyalFlush(cards);
        String res = hr.description;
        if (!res.equals("0")) type = 1;
        else {
            hr = findStraightFlush(cards);
            res = hr.description;
            if (!res.equals("0")) type = 2;
            else {
                hr = findFourOfAKind(cards, n);
                res = hr.description;
                if (!res.equals("0")) type = 3;
                else {
                    hr = evaluateTripleAndPair(cards);
                    res = hr.description;
                    if (!res.equals("0")) type = 4;
                    else {
                        hr = findFlush(cards);
                        res = hr.description;
                        if (!res.equals("0")) type = 5;
                        else {
                            hr = findStraight(cards, n);
                            res = hr.description;
                            if (!res.equals("0")) type = 6;
                            else {
                                hr = findThreeOfAKind(cards, n);
                                res = hr.description;
                                if (!res.equals("0")) type = 7;
                                else {
                                    hr = findTwoPair(cards, n);
                                    res = hr.description;
                                    if (!res.equals("0")) type = 8;
                                    else {
                                        hr = evaluatePair(cards, n);
                                        res = hr.description;
                                        if (!res.equals("0")) type = 9;
                                        else {
                                            hr = pickHighCards(cards);
                                            if (hr.cards[0].rank != '\0' && hr.cards[0].suit != '\0') {
                                                type = 10;
                                                res = hr.description;
                                            } else {
                                                // no hand
                                                type = 0;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Copia defensiva de las cartas devueltas por hr
        Carta[] returned = hr.cards;
        // arraycopy copies only the references, so the Carta objects are still shared with hr.
        Carta[] copy = new Carta[returned.length];
        System.arraycopy(returned, 0, copy, 0, returned.length);

        return new Candidate(type, res, copy);
    }
    public final void setAdFree(boolean val){
        // adFree is static, so the setting is shared by every instance of this activity.
        adFree=val;
        if(val){
            actionButton.setVisibility(View.GONE);
        }else{
            actionButton.setVisibility(View.VISIBLE);
            requestAds(false);
        }
    }
    public final void highlightSelectedView() {
        // A negative seat means none is active. Nothing changes, and animating keeps its current
        // value.
        if (activeSeat < 0) return;
        animating = false;

        // Muestra "Calculando" durante una tarea larga; si no, actualiza el texto
        if (busy && active) {
            statusText2.setText(R.string.Calculando);
        } else {
            updateInstructionText();
        }

        // Resetea tintas previas y aplica gris a la vista activa
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // All views are reset before the active one is painted grey. In the reverse order the
            // reset would wipe out the grey.
            tintViewsBlend(cardViews, 0, 100, 0, BlendMode.SRC_ATOP);
            // activeSeat must also be below cardViews.length.
            tintView(cardViews[activeSeat], 0, 75, R.color.colorGris, BlendMode.SRC_ATOP);
        } else {
            tintViews(cardViews, 0, 100, 0, PorterDuff.Mode.SRC_ATOP);
            applyToView(cardViews[activeSeat], 0, 75, R.color.colorGris, PorterDuff.Mode.SRC_ATOP);
        }
    }
    public final void animateTableCards() {
        // remove previous
        if (flopCards != null) {
            for (Carta c : flopCards) tableLayout.removeView(c);
        }

        // The card width is a ninth of the table width, using integer division. For example, a
        // tableWidth of 900 gives 100 and a tableWidth of 905 also gives 100.
        final int startX = 5 * tableWidth / 45;
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(startX, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.horizontalBias = 0.252f;
        lp.verticalBias = 0.39f;

        final View.OnClickListener tapListener = new CardTapListener(this);

        flopCards = new Carta[5];
        List<AnimatorSet> setList = new ArrayList<>(flopCards.length);

        for (int i = 0; i < 5; i++) {
            flopCards[i] = new Carta(getApplicationContext(), "cartaMesa");
            flopCards[i].setTag("carta" + i + "mesa");
            flopCards[i].setOnClickListener(tapListener);
            flopCards[i].setAdjustViewBounds(true);
            // Cards start at scale 0 and stay invisible until the animation scales them to 1.
            flopCards[i].setScaleX(0f);
            flopCards[i].setScaleY(0f);
            // The pivot sits 2.5 card widths in and 35% down the table, so with a 100 px card each
            // card grows from x = 250.
            flopCards[i].setPivotX((startX) * 5 / 2f);
            flopCards[i].setPivotY(tableHeight * .35f);

            ObjectAnimator ax = ObjectAnimator.ofFloat(flopCards[i], "scaleX", 0f, 1f);
            ObjectAnimator ay = ObjectAnimator.ofFloat(flopCards[i], "scaleY", 0f, 1f);

            AnimatorSet pair = new AnimatorSet();
            pair.playTogether(ax, ay);
            setList.add(pair);

            pair.addListener(new CardAnimationListener(this, i, startX));

            // All five cards are added with the same LayoutParams object and the same centred
            // biases.
            tableLayout.addView(flopCards[i], lp);
        }

        // Ejecutar todas las animaciones en paralelo
        AnimatorSet mainSet = new AnimatorSet();
        AnimatorSet[] arr = new AnimatorSet[setList.size()];
        mainSet.playTogether(setList.toArray(arr));
        mainSet.setDuration(700L);
        // All five scale-ups run together for 700 ms, after waiting animDelay ms (800 by default).
        mainSet.setStartDelay(animDelay);
        mainSet.start();
    }
    public final RadioButton[] createRadioButtons(final RadioGroup group, final Drawable[] drawables, final int width, final int height) {
        final RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);

        RadioButton[] buttons = new RadioButton[drawables.length];
        // Arrays.fill stores the same RadioButton reference in every slot.
        Arrays.fill(buttons, new RadioButton(activity));

        // post runs the runnable later on the UI thread, so anything it does to buttons happens
        // after this method has returned.
        group.post(new RadioButtonsRunnable(this,group,drawables,height,width,lp,buttons));

        return buttons;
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
        CardTapListener cardClickListener = new CardTapListener(this);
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
        // Only the first holeCardCount card slots of each seat are wired. The remaining array entries
        // stay null.
        int holeCardCount = AppResources.holeCardCounts[mode];
        for (int i = 0; i < playerCount; i++) {
            cardViews[i] = inflater.inflate(R.layout.jugador, null);
            cardViews[i].setOnClickListener(playerClickListener);
            // Tags carry the slot and seat index, for example "C2J3" for the second card of seat
            // 3.
            cardViews[i].setTag("J" + i);
            textoJugador[i] = cardViews[i].findViewById(R.id.textoJugador);
            // The default label is the string resource followed by the seat index.
            textoJugador[i].setText(getString(R.string.nombresJugadores) + i);
            firstCards[i] = cardViews[i].findViewById(R.id.carta1Jugador);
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
            if (!isAllDeleted && !firstDeal) {
                if (cardX1 != null && cardX1.rank != 0x00 && cardX1.suit != 0x00) {
                    firstCards[0].setCard(cardX1.rank, cardX1.suit);
                }
            }

            if (holeCardCount >= 2) {
                secondCards[i] = cardViews[i].findViewById(R.id.carta2Jugador);
                secondCards[i].setTag("C2J" + i);
                secondCards[i].setOnClickListener(cardClickListener);
                if (i == 0) {
                    secondCards[i].setLayoutParams(cartaParams);
                } else {
                    secondCards[i].setLayoutParams(cartaMiParams);
                }
                if (!isAllDeleted && !firstDeal) {
                    if (cardX2 != null && cardX2.rank != 0x00 && cardX2.suit != 0x00) {
                        secondCards[0].setCard(cardX2.rank, cardX2.suit);
                    }
                }
            }

            if (holeCardCount >= 3) {
                thirdCards[i] = cardViews[i].findViewById(R.id.carta3Jugador);
                thirdCards[i].setTag("C3J" + i);
                thirdCards[i].setOnClickListener(cardClickListener);
                if (i == 0) {
                    thirdCards[i].setLayoutParams(cartaParams);
                } else {
                    thirdCards[i].setLayoutParams(cartaMiParams);
                }
                if (!isAllDeleted && !firstDeal) {
                    if (cardX3 != null && cardX3.rank != 0x00 && cardX3.suit != 0x00) {
                        thirdCards[0].setCard(cardX3.rank, cardX3.suit);
                    }
                }
            }

            if (holeCardCount >= 4) {
                fourthCards[i] = cardViews[i].findViewById(R.id.carta4Jugador);
                fourthCards[i].setTag("C4J" + i);
                fourthCards[i].setOnClickListener(cardClickListener);
                if (i == 0) {
                    fourthCards[i].setLayoutParams(cartaParams);
                } else {
                    fourthCards[i].setLayoutParams(cartaMiParams);
                }
                if (!isAllDeleted && !firstDeal) {
                    if (cardX4 != null && cardX4.rank != 0x00 && cardX4.suit != 0x00) {
                        fourthCards[0].setCard(cardX4.rank, cardX4.suit);
                    }
                }
            }

            if (holeCardCount >= 5) {
                fifthCards[i] = cardViews[i].findViewById(R.id.carta5Jugador);
                fifthCards[i].setTag("C5J" + i);
                fifthCards[i].setOnClickListener(cardClickListener);
                if (i == 0) {
                    fifthCards[i].setLayoutParams(cartaParams);
                } else {
                    fifthCards[i].setLayoutParams(cartaMiParams);
                }
                if (!isAllDeleted && !firstDeal) {
                    if (cardX5 != null && cardX5.rank != 0x00 && cardX5.suit != 0x00) {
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
        // When seat 0's cards were restored and it is not a first deal, seat 0 jumps into place instead of
        // animating.
        if (isAllDeleted || firstDeal) {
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
                tintViewsBlend(cardViews, ValueAnimator.INFINITE, 75, R.color.colorGris, BlendMode.SRC_ATOP);
            } else {
                tintViews(cardViews, ValueAnimator.INFINITE, 75, R.color.colorGris, PorterDuff.Mode.SRC_ATOP);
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
        int[] cardsPerHand = AppResources.handSizes;
        int missingCards = cardsPerHand[this.mode] - this.knownCards;
        // Ways to draw the missing cards from those left in the deck. For example, 5 missing from
        // 50 gives C(50, 5) = 2,118,760. The long result is narrowed to int.
        this.handCount = (int) binomial(this.cardsRemaining, missingCards);
        int[] holeCardCounts = AppResources.holeCardCounts;
        if (this.mode == 1) {
            int boardMissing = cardsPerHand[this.mode] - holeCardCounts[this.mode] - this.knownBoardCards;
            long baraRemaining = binomial(this.cardsRemaining, boardMissing);
            // The board is drawn first and the hole cards come from what is left after it. For
            // example, 3 board cards missing from 48 gives C(48, 3) = 17,296 boards, each
            // multiplied by the hole-card sets from the remaining 45.
            this.opponentHandCount = binomial(this.cardsRemaining - boardMissing, holeCardCounts[this.mode]) * baraRemaining;
        } else {
            this.opponentHandCount = binomial(this.cardsRemaining, cardsPerHand[this.mode] - this.knownBoardCards);
        }

        String[] manosOrdenadas = this.activity.getResources().getStringArray(R.array.NombresJugadas);
        // One slot per hand name, plus one.
        this.handCounts = new int[manosOrdenadas.length + 1];
        this.drawCounts = new long[manosOrdenadas.length + 1];
        Arrays.fill(this.handCounts, 0);
        Arrays.fill(this.drawCounts, 0L);
        Candidate myBest = this.evaluateView(this.cardViews[0]);
        if (this.active) {
            this.statusText2.setTextColor(ColorResolver.Compat.getColor(this.activity, R.color.colorRojoClaro));
            this.statusText2.setText(R.string.Comenzar);
        } else {
            this.statusText2.setTextColor(ColorResolver.Compat.getColor(this.activity, R.color.colorAmarilloClaro));
            // Starts as seat 0's hand and follows the leader; its label names the winning hand in
            // the text.
            Candidate leaderBest = this.evaluateView(this.cardViews[0]);
            ArrayList<Integer> tiedSeats = new ArrayList<>();
            int leaderSeat = 0;

            for (int i = 0; i < this.playerCount; ++i) {
                Candidate otherBest = this.evaluateView(this.cardViews[i]);
                View seatView = this.cardViews[i];
                View leaderView = this.cardViews[leaderSeat];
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
                        // For indexes 2 and 6 only the card in position 4 decides, and equal
                        // ranks there are a tie. A flush (5) goes on down to position 0 while
                        // the ranks are equal.
                        if (myHandRank == 2 || myHandRank == 5 || myHandRank == 6) {
                            int carta = jugada[4].getRank();
                            int cartaOponente = enemyJugada[4].getRank();
                            for (int n = 3; myHandRank == 5 && carta == cartaOponente && n >= 0; --n) {
                                carta = jugada[n].getRank();
                                cartaOponente = enemyJugada[n].getRank();
                            }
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

                // Only a seat with at least one of its own cards entered takes part.
                Carta[] seatCards = this.getCardsForView(seatView);
                int ownCards = 0;
                for (int k = 0; k < holeCardCounts[this.mode]; ++k) {
                    if (seatCards[k] != null && seatCards[k].rank != '\0') ++ownCards;
                }
                int otherHandRank = ownCards > 0 ? otherBest.index : 0;
                // A seat that beats the leader becomes the leader and drops the tie list. A seat
                // that ties a different leader adds both to the list. Seats with index 0 change
                // nothing, and seat 0 meeting itself at i = 0 is skipped by the leaderSeat != i
                // test.
                if (otherHandRank != 0 && handState == 1) {
                    tiedSeats.clear();
                    leaderBest = otherBest;
                    leaderSeat = i;
                } else if (otherHandRank != 0 && leaderSeat != i && handState == 0) {
                    if (!tiedSeats.contains(leaderSeat)) {
                        tiedSeats.add(leaderSeat);
                    }

                    tiedSeats.add(i);
                }
                // Must go back to "does not beat" for the next seat, since the branches above only
                // ever move it to 0 or 1.
                handState = 2;
            }

            String textopantalla = "";
            if (tiedSeats.size() > 0 && tiedSeats.contains(leaderSeat)) {
                // Seat 0 is the user's own hand
                int userIndex = tiedSeats.indexOf(0);
                int ultimoelemento = -1;
                if (userIndex >= 0) {
                    tiedSeats.remove(userIndex);
                    // Once the user is removed, a single remaining seat uses the two-way wording.
                    if (tiedSeats.size() == 1) {
                        textopantalla = this.getString(R.string.TextoCuadroMejorJugada0, tiedSeats.get(0), leaderBest.label);
                    } else {
                        // All but the last two entries get ", ", the second-to-last is appended
                        // bare, and the last goes to the format separately. For example, [2, 3, 5]
                        // gives "2, 3" and 5, and [2, 3] gives "2" and 3.
                        for (int n = 0; n < tiedSeats.size(); ++n) {
                            if (tiedSeats.size() > 2 && n < tiedSeats.size() - 2) {
                                textopantalla = textopantalla.concat(tiedSeats.get(n).toString() + ", ");
                            } else if (n == tiedSeats.size() - 1) {
                                ultimoelemento = tiedSeats.get(n);
                            } else {
                                textopantalla = textopantalla.concat(tiedSeats.get(n).toString());
                            }
                        }

                        textopantalla = this.getString(R.string.TextoCuadroMejorJugada1, textopantalla, ultimoelemento, leaderBest.label);
                    }
                } else {
                    for (int n = 0; n < tiedSeats.size(); ++n) {
                        if (tiedSeats.size() > 2 && n < tiedSeats.size() - 2) {
                            textopantalla = textopantalla.concat(tiedSeats.get(n).toString() + ", ");
                        } else if (n == tiedSeats.size() - 1) {
                            ultimoelemento = tiedSeats.get(n);
                        } else {
                            textopantalla = textopantalla.concat(tiedSeats.get(n).toString());
                        }
                    }

                    textopantalla = this.getString(R.string.TextoCuadroMejorJugada2, textopantalla, ultimoelemento, leaderBest.label);
                }
            } else if (leaderSeat == 0) {
                textopantalla = this.getString(R.string.TextoCuadroMejorJugada3);
            } else if (this.cardsRemaining != 52) {
                textopantalla = this.getString(R.string.TextoCuadroMejorJugada4, leaderSeat, leaderBest.label);
            }

            this.statusText2.setText(textopantalla);
        }

        this.bestRank = 0;
        int[] storedHandCounts = OddsTables.handCounts;
        if (this.knownCards == 0 && this.cardsRemaining == 52) {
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

        int enteredCards = this.knownHoleCards;
        int modeIndex = this.mode;
        int requiredCards = holeCardCounts[modeIndex];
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
                    datosBDOmaha.close();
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
            // '\0' marks an empty slot. Once more than the hole cards are known, the modes with a
            // board require all three flop cards.
            if (this.mode != 2 && (flop[0].rank == '\0' || flop[1].rank == '\0' || flop[2].rank == '\0')) {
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
        if (this.mode == 1 && handSize != this.knownCards) {
            this.progressBar.setProgress(0);
            this.progressBar.setMax((int) this.opponentHandCount);
        }

        Arrays.fill(this.handCounts, 0);
        Carta[] tableCards = this.getCardsForView(this.cardViews[0]);
        char[] opponentRanks = new char[handSize];
        char[] opponentSuits = new char[handSize];
        char[] opponentMarks = new char[handSize];
        int opponentCount = 0;

        // tableCards must not be longer than handSize. A null card, or one missing its rank or
        // suit, leaves '\0' at its index in every buffer.
        for (int i = 0; i < tableCards.length; ++i) {
            Carta card = tableCards[i];
            if (card != null && card.rank != '\0' && card.suit != '\0') {
                cartaRank[i] = card.rank;
                cartaSuit[i] = card.suit;
                if (parseBoardIndex(card) >= 0) {
                    cardPositions[i] = 'M';
                    opponentRanks[opponentCount] = tableCards[i].rank;
                    opponentSuits[opponentCount] = tableCards[i].suit;
                    ++opponentCount;
                } else {
                    cardPositions[i] = 'J';
                }

                if (i < 5) {
                    opponentMarks[i] = 'M';
                } else {
                    opponentMarks[i] = 'J';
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
        // the known board cards.
        if (this.mode != 1 || this.knownCards == handSize) {
            AnimRunnable runnable = new AnimRunnable(0);
            if (this.mode == 0 || this.mode == 1) {
                runnable.rankBuffer = opponentRanks;
                runnable.suitBuffer = opponentSuits;
                runnable.markBuffer = opponentMarks;
            }

            Thread thread = new Thread(runnable);
            this.animThread = thread;
            this.completedCount = 0;
            this.progressBar.setProgress(0);
            this.progressBar.setMax((int) this.opponentHandCount);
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
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    this.tintViewsBlend(highlighted, 0, 50, R.color.colorNaranja, BlendMode.SRC_ATOP);
                    return;
                }

                this.tintViews(highlighted, 0, 50, R.color.colorNaranja, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

	// initBillingClient: construye el cliente de facturación con su listener de compras y las compras pendientes habilitadas.
	public final void initBillingClient() {
		final BillingSetup.Builder builder = new BillingSetup.Builder(this, null);
		new PendingPurchasesConfig.Builder(null);
		builder.pendingConfig = new PendingPurchasesConfig(true, false, null);
		builder.listener = new PurchasesListener(this);
		if (builder.context == null) {
			throw new IllegalArgumentException("Please provide a valid Context.");
		}
		if (builder.listener == null) {
			throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
		}
		// The pending-purchases config must allow one-time products or the client is not built.
		if (builder.pendingConfig == null || !builder.pendingConfig.oneTimeProductsEnabled) {
			throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
		}
		com.android.billingclient.api.a client;
		if (builder.listener != null) {
			final PendingPurchasesConfig config = builder.pendingConfig;
			final Context context = builder.context;
			final PurchasesListener listener = builder.listener;
			// usesExtendedClient chooses between the two client classes; both take the same
			// config, context and listener.
			client = builder.usesExtendedClient()
					? new ExtendedBillingClient((String) null, config, context, (PurchasesUpdatedCallback) listener,
					(UserChoiceListener) null, (BillingLogger) null, (ExecutorService) null)
					: new com.android.billingclient.api.a((String) null, config, context,
					(PurchasesUpdatedCallback) listener, (UserChoiceListener) null, (BillingLogger) null,
					(ExecutorService) null);
		} else {
			final PendingPurchasesConfig config = builder.pendingConfig;
			final Context context = builder.context;
			client = builder.usesExtendedClient() ? new ExtendedBillingClient(null, config, context, null, null, null)
					: new com.android.billingclient.api.a(null, config, context, null, null, null);
		}
		billingClient = client;
	}

	public final void showPlayerCountDialog() { // Muestra el selector de número de jugadores.
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		final String title = getString(R.string.numeroJugadores);
		builder.setTitle(title);
		// Each mode caps the count with its own keypad: 13, 10 or 7 players; any other mode sets
		// no view.
		if (mode == 0) builder.setView(R.layout.teclado_numero_jugadores_max13);
		if (mode == 1) builder.setView(R.layout.teclado_numero_jugadores_max10);
		if (mode == 2) builder.setView(R.layout.teclado_numero_jugadores_max7);
		builder.create();
		final AlertDialog dialog = builder.create();
		dialog.show();
		playerCountDialog = dialog;
	}

	public final void showToast(final int message) {
		showToast(getString(message));
	}

	public final void showToast(final String message) {
		// From API 30 custom-view toasts are deprecated, so the shared helper is used instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			AppResources.showToast(activity, message);
		} else {
			// Toast con una vista de texto propia para un diseño más compacto.
			if (toast != null) toast.cancel();
			final TextView text = new TextView(activity);
			// Text wraps at 55% of the table width; padding is tableWidth / 128 on each side, e.g.
			// 1024 px gives 8 px.
			text.setMaxWidth((int) (tableWidth * 0.55f));
			text.setGravity(Gravity.CENTER);
			text.setPaddingRelative(tableWidth / 128,
					tableWidth / 128,
					tableWidth / 128,
					tableWidth / 128);
			text.setText(message);
			text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			text.setTextColor(ColorResolver.Compat.getColor(activity, R.color.colorBlanco));
			text.setBackgroundColor(ColorResolver.Compat.getColor(activity, R.color.colorGrisOscuroTransp));
			toast = new Toast(getApplicationContext());
			toast.setView(text); // Asignación del view a la tostada.
			// Offsets shift the toast from the screen center: with a 1920 px screen and a 1600 px
			// table, x is 160; with a 900 px tall table, y is 67.
			toast.setGravity(Gravity.CENTER, (AppResources.screenWidth - tableWidth) / 2, (int) (tableHeight * 0.075f));
			toast.show();
		}
	}

	public void establecerCarta(View view) {
		// Dismissed first so the dialog closes whether the card is accepted or rejected.
		cardSuitDialog.dismiss();
		// Stays 0 if the button is none of the four suits; then no case below matches,
		// valorRepetida keeps its sentinel and the card is placed unchecked.
		char muestraPalo = 0;
		final int buttonId = view.getId();
		// Sentinel meaning no clash; any duplicate found below replaces it with a message.
		final String valorRepetida0 = "0";
		String valorRepetida = valorRepetida0;
		// The duplicate check indexes rank - 1 into 13-slot arrays, so this value must be 1 to 13
		// or the lookup throws.
		final int rank = Carta.rankToNumber(rankSymbol);

		if (buttonId == R.id.PaloP) {
			muestraPalo = 'P';
		} else if (buttonId == R.id.PaloC) {
			muestraPalo = 'C';
		} else if (buttonId == R.id.PaloT) {
			muestraPalo = 'T';
		} else if (buttonId == R.id.PaloD) {
			muestraPalo = 'D';
		}

		// Comprobación de repetición de cartas en el diálogo de palos.
		switch (Carta.suitToIndex(muestraPalo)) {
			case 0:
				if (cardsBySuit0[rank - 1] != null) {
					// Ranks 1, 11, 12 and 13 get their own face-card strings; any other rank is
					// formatted as a number.
					valorRepetida = (rank == 1) ? activity.getString(R.string.TostadaNoCambiaCartaRepetida_as, activity.getString(R.string.picas))
							: (rank == 11) ? activity.getString(R.string.TostadaNoCambiaCartaRepetida_j, activity.getString(R.string.picas))
							: (rank == 12) ? activity.getString(R.string.TostadaNoCambiaCartaRepetida_q, activity.getString(R.string.picas))
							: (rank == 13) ? activity.getString(R.string.TostadaNoCambiaCartaRepetida_k, activity.getString(R.string.picas))
							: activity.getString(R.string.TostadaNoCambiaCartaRepetida_nc, activity.getString(R.string.picas), rank);
					final String ubicacion = cardsBySuit0[rank - 1].tipo;
					// A card whose location is "cartaMesa" gets the table message; otherwise
					// parseCardIndex picks the message, 0 having its own and any other index
					// formatted in.
					if (ubicacion != null && ubicacion.equals("cartaMesa")) {
						valorRepetida += "\n" + activity.getString(R.string.TostadaNoCambiaCartaRepetida3_1);
					} else {
						final int i = parseCardIndex(cardsBySuit0[rank - 1]);
						valorRepetida += "\n" + ((i == 0) ? activity.getString(R.string.TostadaNoCambiaCartaRepetida3_2) : activity.getString(R.string.TostadaNoCambiaCartaRepetida3_3, i));
					}
				}
				break;
			case 1:
				if (cardsBySuit1[rank - 1] != null) {
					valorRepetida = (rank == 1) ? activity.getString(R.string.TostadaNoCambiaCartaRepetida_as, activity.getString(R.string.corazones))
							: (rank == 11) ? activity.getString(R.string.TostadaNoCambiaCartaRepetida_j, activity.getString(R.string.corazones))
							: (rank == 12) ? activity.getString(R.string.TostadaNoCambiaCartaRepetida_q, activity.getString(R.string.corazones))
							: (rank == 13) ? activity.getString(R.string.TostadaNoCambiaCartaRepetida_k, activity.getString(R.string.corazones))
							: activity.getString(R.string.TostadaNoCambiaCartaRepetida_nc, activity.getString(R.string.corazones), rank);
					final String ubicacion = cardsBySuit1[rank - 1].tipo;
					if (ubicacion != null && ubicacion.equals("cartaMesa")) {
						valorRepetida += "\n" + activity.getString(R.string.TostadaNoCambiaCartaRepetida3_1);
					} else {
						final int i = parseCardIndex(cardsBySuit1[rank - 1]);
						valorRepetida += "\n" + ((i == 0) ? activity.getString(R.string.TostadaNoCambiaCartaRepetida3_2) : activity.getString(R.string.TostadaNoCambiaCartaRepetida3_3, i));
					}
				}
				break;
			case 2:
				if (cardsBySuit2[rank - 1] != null) {
					valorRepetida = (rank == 1) ? activity.getString(R.string.TostadaNoCambiaCartaRepetida_as, activity.getString(R.string.treboles))
							: (rank == 11) ? activity.getString(R.string.TostadaNoCambiaCartaRepetida_j, activity.getString(R.string.treboles))
							: (rank == 12) ? activity.getString(R.string.TostadaNoCambiaCartaRepetida_q, activity.getString(R.string.treboles))
							: (rank == 13) ? activity.getString(R.string.TostadaNoCambiaCartaRepetida_k, activity.getString(R.string.treboles))
							: activity.getString(R.string.TostadaNoCambiaCartaRepetida_nc, activity.getString(R.string.treboles), rank);
					final String ubicacion = cardsBySuit2[rank - 1].tipo;
					if (ubicacion != null && ubicacion.equals("cartaMesa")) {
						valorRepetida += "\n" + activity.getString(R.string.TostadaNoCambiaCartaRepetida3_1);
					} else {
						final int i = parseCardIndex(cardsBySuit2[rank - 1]);
						valorRepetida += "\n" + ((i == 0) ? activity.getString(R.string.TostadaNoCambiaCartaRepetida3_2) : activity.getString(R.string.TostadaNoCambiaCartaRepetida3_3, i));
					}
				}
				break;
			case 3:
				if (cardsBySuit3[rank - 1] != null) {
					valorRepetida = (rank == 1) ? activity.getString(R.string.TostadaNoCambiaCartaRepetida_as, activity.getString(R.string.diamantes))
							: (rank == 11) ? activity.getString(R.string.TostadaNoCambiaCartaRepetida_j, activity.getString(R.string.diamantes))
							: (rank == 12) ? activity.getString(R.string.TostadaNoCambiaCartaRepetida_q, activity.getString(R.string.diamantes))
							: (rank == 13) ? activity.getString(R.string.TostadaNoCambiaCartaRepetida_k, activity.getString(R.string.diamantes))
							: activity.getString(R.string.TostadaNoCambiaCartaRepetida_nc, activity.getString(R.string.diamantes), rank);
					final String ubicacion = cardsBySuit3[rank - 1].tipo;
					if (ubicacion != null && ubicacion.equals("cartaMesa")) {
						valorRepetida += "\n" + activity.getString(R.string.TostadaNoCambiaCartaRepetida3_1);
					} else {
						final int i = parseCardIndex(cardsBySuit3[rank - 1]);
						valorRepetida += "\n" + ((i == 0) ? activity.getString(R.string.TostadaNoCambiaCartaRepetida3_2) : activity.getString(R.string.TostadaNoCambiaCartaRepetida3_3, i));
					}
				}
				break;
		}

		// Equal to the sentinel only when the chosen suit and rank slot was empty.
		if (valorRepetida.equals(valorRepetida0)) {
			// No había carta en la misma posición.
			if (selectedCard.rank != 0 && selectedCard.suit != 0)
				removeCard(selectedCard.rank, selectedCard.suit);
			// Colocación de la nueva carta.
			selectedCard.setCard(rankSymbol, muestraPalo);
			registerCard(selectedCard);
			highlightBestHand();
			if (parseCardIndex(selectedCard) > 0) {
				active = false;
				actionButton2.setVisibility(View.VISIBLE);
			}
			calculateOdds();
		} else {
			// La carta ya está en uso: se resalta la existente y se avisa.
			Carta cartaObjeto = new Carta(getApplicationContext());
			switch (Carta.suitToIndex(muestraPalo)) {
				case 0:
					cartaObjeto = cardsBySuit0[Carta.rankToNumber(rankSymbol) - 1];
					break;
				case 1:
					cartaObjeto = cardsBySuit1[Carta.rankToNumber(rankSymbol) - 1];
					break;
				case 2:
					cartaObjeto = cardsBySuit2[Carta.rankToNumber(rankSymbol) - 1];
					break;
				case 3:
					cartaObjeto = cardsBySuit3[Carta.rankToNumber(rankSymbol) - 1];
					break;
			}
			// BlendMode needs API 29; older versions take the PorterDuff mode.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				tintView(cartaObjeto, 3, 100, 0, BlendMode.SRC_ATOP);
			} else {
				applyToView(cartaObjeto, 3, 100, 0, PorterDuff.Mode.SRC_ATOP);
			}
			showToast(valorRepetida);
		}
	}

	public void establecerNumeroJugadores(View view) {
		final int buttonId = view.getId();

		if (buttonId == R.id.B2) {
			playerCount = 2;
		} else if (buttonId == R.id.B3) {
			playerCount = 3;
		} else if (buttonId == R.id.B4) {
			playerCount = 4;
		} else if (buttonId == R.id.B5) {
			playerCount = 5;
		} else if (buttonId == R.id.B6) {
			playerCount = 6;
		} else if (buttonId == R.id.B7) {
			playerCount = 7;
		} else if (buttonId == R.id.B8) {
			playerCount = 8;
		} else if (buttonId == R.id.B9) {
			playerCount = 9;
		} else if (buttonId == R.id.B10) {
			playerCount = 10;
		} else if (buttonId == R.id.B11) {
			playerCount = 11;
		} else if (buttonId == R.id.B12) {
			playerCount = 12;
		} else if (buttonId == R.id.B13) {
			playerCount = 13;
		} else {
			// Any other button leaves the count at 0.
			playerCount = 0;
		}

		// Dismissed before the table is rebuilt, whichever button was pressed.
		playerCountDialog.dismiss();
		statusText.setText(String.valueOf(playerCount));
		restoreCardsState(3);

		final String[] modalidadesCorto = activity.getResources().getStringArray(R.array.JuegosTextos);
		final TextView textoNombreJuego = tableLayout.findViewById(R.id.TextoNombreJuego);
		// mode indexes JuegosTextos, so it must stay within that array's length.
		textoNombreJuego.setText(modalidadesCorto[mode]);

		// Animation runs only outside mode 2 and on a first deal, with the delay reset to
		// 800 ms each time.
		if (mode != 2 && firstDeal) {
			animDelay = 800;
			animateTableCards();
		}

		layoutPlayers(false, true);
		// Instructions are shown only when active and it is not a first deal; otherwise everything is
		// marked computed and revealed and the odds are recalculated at once.
		if (active && !firstDeal) {
			updateInstructionText();
		} else {
			calcDone = true;
			isRevealed = true;
			active = true;
			actionButton2.setVisibility(View.GONE);
			highlightBestHand();
			calculateOdds();
			// Cleared last, after the checks above have read it, so later calls skip the animation
			// until it is set again.
			firstDeal = false;
		}
	}

    /**
     * Actualizar texto de instrucciones según estado y valor seleccionado.
     */
    public final void updateInstructionText() {
        // An inactive screen keeps whatever text it already shows. Even the color is left
        // unchanged.
        if (!this.active) {
            return;
        }
        this.statusText2.setTextColor(ColorResolver.Compat.getColor(this.activity, R.color.colorRojoClaro));
        if (this.animating) {
            this.statusText2.setText(R.string.Repartidor);
            return;
        }
        int selValue = this.knownCards;
        // No known card, or any best rank already found, always shows Comenzar, whatever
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
        // Only mode 1 uses the angle-only rules below, and only when the hand size for slot 1 in
        // AppResources.handSizes differs from the selected value. Because of short-circuiting,
        // handSizes is read only at index 1.
        if (this.mode == 1 && AppResources.handSizes[this.mode] != selValue) {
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
            if (this.cardScales[0] < 6.0f * baseMul && this.cardScales[1] < 9.0f * baseMul && this.cardScales[2] < 12.0f * baseMul && this.cardScales[3] < 15.0f * baseMul && this.cardScales[4] < 20.0f * baseMul) {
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
            Arrays.sort(cards, new CardRankComparator(this));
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
        return new HandView(ranks, suits, cards);
    }

    /**
     * Restaurar el estado de cartas según código: 0 vacía el registro, 1 retira las cartas de flopCards,
     * 2 lo rehace con las cartas del jugador 0 y 3 además vuelve a registrar flopCards.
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
            // Slot i holds seat 0's card i + 1. The five cards are collected before the
            // reset, because after the reset the registry starts empty and only these cards are
            // put back.
            Carta[] seatZeroCards = new Carta[5];
            if (this.firstCards != null && this.firstCards[0] != null && this.firstCards[0].getRank() != 0) {
                seatZeroCards[0] = this.firstCards[0];
            }
            if (this.secondCards != null && this.secondCards[0] != null && this.secondCards[0].getRank() != 0) {
                seatZeroCards[1] = this.secondCards[0];
            }
            if (this.thirdCards != null && this.thirdCards[0] != null && this.thirdCards[0].getRank() != 0) {
                seatZeroCards[2] = this.thirdCards[0];
            }
            if (this.fourthCards != null && this.fourthCards[0] != null && this.fourthCards[0].getRank() != 0) {
                seatZeroCards[3] = this.fourthCards[0];
            }
            if (this.fifthCards != null && this.fifthCards[0] != null && this.fifthCards[0].getRank() != 0) {
                seatZeroCards[4] = this.fifthCards[0];
            }
            // The reset must come before registering the cards, or they would be added on top of
            // the old contents.
            restoreCardsState(0);
            for (int i = 0; i < seatZeroCards.length; i++) {
                if (seatZeroCards[i] != null && seatZeroCards[i].getRank() != 0) {
                    registerCard(seatZeroCards[i]);
                }
            }
        } else if (mode == 3) {
            if (this.flopCards != null) {
                // temp keeps flopCards positions and leaves empty slots null. It is filled before
                // mode 2 runs, and its cards are registered after mode 2, so the registry ends
                // with seat 0's cards plus the flop cards.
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

	public final void clearBoard() {
		for (TextView textView : infoValueViews) {
			textView.setText("");
		}
		statusText2.setText("");
		handResultText.setText("");
		// BlendMode tinting exists from API 29; older versions use the matching PorterDuff mode
		// with the same colour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			tintViewsBlend(handViews, 0, 100, 0, BlendMode.SRC_ATOP);
			tintViewsBlend(firstCards, 0, 100, 0, BlendMode.SRC_ATOP);
			tintViewsBlend(secondCards, 0, 100, 0, BlendMode.SRC_ATOP);
			tintViewsBlend(thirdCards, 0, 100, 0, BlendMode.SRC_ATOP);
			tintViewsBlend(fourthCards, 0, 100, 0, BlendMode.SRC_ATOP);
			tintViewsBlend(fifthCards, 0, 100, 0, BlendMode.SRC_ATOP);
			tintViewsBlend(flopCards, 0, 100, 0, BlendMode.SRC_ATOP);
			tintViewsBlend(holeCards, 0, 100, 0, BlendMode.SRC_ATOP);
			tintView(statusText2, 0, 100, 0, BlendMode.SRC_ATOP);
		} else {
			PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
			tintViews(handViews, 0, 100, 0, mode);
			tintViews(firstCards, 0, 100, 0, mode);
			tintViews(secondCards, 0, 100, 0, mode);
			tintViews(thirdCards, 0, 100, 0, mode);
			tintViews(fourthCards, 0, 100, 0, mode);
			tintViews(fifthCards, 0, 100, 0, mode);
			tintViews(flopCards, 0, 100, 0, mode);
			tintViews(holeCards, 0, 100, 0, mode);
			applyToView(statusText2, 0, 100, 0, mode);
		}
		// The hole cards are hidden, not removed, so the same five views are reused.
		for (Carta carta : holeCards) {
			carta.setVisibility(View.GONE);
		}
	}

	/**
	 * Does nothing unless the rank maps to 1..13 and the suit to 0..3; rank n clears slot n - 1 of
	 * that suit's array.
	 */
	public final void removeCard(char referencia, char palo) {
		if (Carta.rankToNumber(referencia) > 0 && Carta.rankToNumber(referencia) < 14 && Carta.suitToIndex(palo) >= 0 && Carta.suitToIndex(palo) <= 3) {
			switch (Carta.suitToIndex(palo)) {
				case 0:
					cardsBySuit0[Carta.rankToNumber(referencia) - 1] = null;
					break;
				case 1:
					cardsBySuit1[Carta.rankToNumber(referencia) - 1] = null;
					break;
				case 2:
					cardsBySuit2[Carta.rankToNumber(referencia) - 1] = null;
					break;
				case 3:
					cardsBySuit3[Carta.rankToNumber(referencia) - 1] = null;
					break;
			}

			// Runs only after a slot was cleared, so out-of-range input leaves the counter
			// unchanged.
			cardsRemaining++;
		}
	}

	public void mostrarCuadroPaloCarta(View view) {
		int id = view.getId();
		// An id matching no rank button keeps the previous rankSymbol.
		if (id == R.id.BA) {
			rankSymbol = 'A';
		} else if (id == R.id.B2) {
			rankSymbol = '2';
		} else if (id == R.id.B3) {
			rankSymbol = '3';
		} else if (id == R.id.B4) {
			rankSymbol = '4';
		} else if (id == R.id.B5) {
			rankSymbol = '5';
		} else if (id == R.id.B6) {
			rankSymbol = '6';
		} else if (id == R.id.B7) {
			rankSymbol = '7';
		} else if (id == R.id.B8) {
			rankSymbol = '8';
		} else if (id == R.id.B9) {
			rankSymbol = '9';
		} else if (id == R.id.B10) {
			// The 10 button is stored as 'D', the single character used for that rank.
			rankSymbol = 'D';
		} else if (id == R.id.BJ) {
			rankSymbol = 'J';
		} else if (id == R.id.BQ) {
			rankSymbol = 'Q';
		} else if (id == R.id.BK) {
			rankSymbol = 'K';
		}

		AlertDialog.Builder mCuadro = new AlertDialog.Builder(activity);
		mCuadro.setTitle(R.string.Palo);
		mCuadro.setView(R.layout.teclado_palos);
		cardSuitDialog = mCuadro.create();
		// The value dialog is closed before the suit dialog opens, so only one picker is on
		// screen.
		cardValueDialog.dismiss();
		cardSuitDialog.show();

		// The width is 60% of the screen and the height wraps the content; it is set after
		// show() so it applies to the shown window.
		cardSuitDialog.getWindow().setLayout((int) (AppResources.screenWidth * 0.6F), ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public final HandResult findFlush(Carta[] cartas) {
		String[] contains = new String[]{"PPPPP", "CCCCC", "TTTTT", "DDDDD"};
		HandView Jugada = sortAndEncode(cartas, 0);
		String ranks = Jugada.toStrings()[0], suits = Jugada.toStrings()[1];
		char[] symbols = Jugada.buildMarks();
		int total = Jugada.ranks.length, ubicacion;
		char numeroMax = '\0', paloMax = '\0';

		// Suits are tried in the order P, C, T, D and the first one holding five cards wins; with
		// none, the result is "0" with null cards.
		for (int i = 0; i < 4; i++) {
			// lastIndexOf picks the last five-card run of the suit in the encoded string.
			ubicacion = suits.lastIndexOf(contains[i]);
			Carta[] tempMayores = new Carta[5];
			Carta[] allCards = Jugada.cards;

			if (ubicacion >= 0)
				if (mode == 1) {
					int suitCount = 0;
					char suitChar = contains[i].charAt(0);

					for (int k = 0; k < total; k++) {
						if (Jugada.suits[k] == suitChar)
							suitCount++;
					}

					// Walks the suit's cards from the top, taking at most two 'J' and three 'M' marks
					int slot = 4, countM = 0, countJ = 0;

					// With suitCount cards of this suit, the window runs from the top of the
					// five-card run down past it by suitCount - 5; for 7 such cards it spans
					// ubicacion + 4 down to ubicacion - 2, seven positions.
					for (int pos = ubicacion + 4; pos >= ubicacion - (suitCount - 5); pos--) {
						char mark = symbols[pos];

						// Only 'J' and 'M' marks count, filling tempMayores from slot 4 downward,
						// so tempMayores[4] holds the first and highest-position card taken.
						if (mark == 'J' && countJ < 2) {
							tempMayores[slot] = allCards[pos];
							countJ++;
							slot--;
						} else if (mark == 'M' && countM < 3) {
							tempMayores[slot] = allCards[pos];
							countM++;
							slot--;
						}

						if (countJ + countM == 5) {
							numeroMax = tempMayores[4].rank;
							paloMax = suitChar;
							break;
						}
					}

					// Fewer than five qualifying marks means this suit gives no hand, and the loop
					// moves on to the next suit.
					if (countJ + countM < 5)
						ubicacion = -1;
				} else {
					// Outside mode 1 the run's fifth character gives the rank and its first
					// character gives the suit.
					numeroMax = ranks.charAt(ubicacion + 4);
					paloMax = suits.charAt(ubicacion);
				}

			if (ubicacion >= 0) {
				String strTemp;

				// 'D' here is the rank that the 10 button stores, not the diamonds suit, which is
				// read from paloMax instead.
				switch (numeroMax) {
					case 'A':
						strTemp = getString(R.string.Jugada5_as);
						break;
					case 'D':
						strTemp = getString(R.string.Jugada5_d);
						break;
					case 'J':
						strTemp = getString(R.string.Jugada5_j);
						break;
					case 'Q':
						strTemp = getString(R.string.Jugada5_q);
						break;
					case 'K':
						strTemp = getString(R.string.Jugada5_k);
						break;
					default:
						// "%1$s" is passed through as the argument so the String.format below
						// still has a placeholder for the suit name.
						strTemp = getString(R.string.Jugada5_nc, "%1$s", Character.toString(numeroMax));
						break;
				}

				String palo;

				switch (paloMax) {
					case 'C':
						palo = getString(R.string.corazones);
						break;
					case 'D':
						palo = getString(R.string.diamantes);
						break;
					case 'T':
						palo = getString(R.string.treboles);
						break;
					case 'P':
						palo = getString(R.string.picas);
						break;
					default:
						palo = "";
				}

				Carta[] almacenMayores;
				// Mode 1 returns the picked cards; other modes return the five cards of the run
				// straight from the sorted array.
				if (mode == 1) almacenMayores = Arrays.copyOfRange(tempMayores, 0, 5);
				else almacenMayores = Arrays.copyOfRange(allCards, ubicacion, ubicacion + 5);

				return new HandResult(String.format(strTemp, palo), almacenMayores);
			}
		}

		return new HandResult("0", null);
	}

	@Override
	@SuppressWarnings("deprecation")
	public final void onCreate(Bundle savedInstanceState) {
		final MainActivity activity = this.activity;
		super.onCreate(savedInstanceState);
		getAppDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);

		try {
			Context context = getApplicationContext();
			yd0.a keyBuilder = new yd0.a(getApplicationContext());
			keyBuilder.b(yd0.b.AES256_GCM);
			AppResources.prefs = st.a(context, keyBuilder.a(), st.c.AES256_SIV, st.d.AES256_GCM);
		} catch (Exception e) {
			AppResources.logError(activity, "onCreate[preferencias]: " + e.toString());
			finish();
			return;
		}

		AppResources.setupActivity(activity, -1);
		BackPressedCallback callback = new BackPressedCallback(this, true);
		getBackDispatcher().addCallback(callback);
		AppResources.themeIndex = AppResources.prefs.getInt("tema", 0);
		DisplayMetrics metrics = new DisplayMetrics();

		// From API 30 the resource display metrics are used; older versions read the real display
		// size, including system bars.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
			metrics = getResources().getDisplayMetrics();
		else getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

		AppResources.screenWidth = metrics.widthPixels;
		AppResources.screenHeight = metrics.heightPixels;

		// Screens shorter than 480 pixels get only a closing notice and none of the table is
		// built.
		if (AppResources.screenHeight >= 480) {
			setTheme(AppResources.themes[AppResources.themeIndex]);
			setContentView(R.layout.activity_main);

			try {
				getAppActionBar().hide();
			} catch (NullPointerException ignored) {
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				WindowInsetsController controller = this.getWindow().getInsetsController();
				if (controller != null) {
					controller.hide(WindowInsets.Type.navigationBars() | WindowInsets.Type.statusBars() | WindowInsets.Type.systemBars() | WindowInsets.Type.systemGestures());
					InsetsHelper.applyImmersive(controller);
				}
			}

			inflater = getLayoutInflater();

			// Screens narrower than about 16:9 have the game layout pinned to 16:9; 1920x1200
			// gives 1.6 and is pinned.
			if ((float) AppResources.screenWidth / AppResources.screenHeight < 1.65F) {
				ConstraintLayout layout = findViewById(R.id.LayoutGeneralJuego);
				ConstraintLayout.LayoutParams par = (ConstraintLayout.LayoutParams) layout.getLayoutParams();
				par.dimensionRatio = "H,16:9";
				layout.setLayoutParams(par);
			}

			try {
				ArrayList<String> tempAList = new ArrayList<>();

				for (String str : getAssets().list("cartas")) {
					// Only folders named enteras followed by digits count as card sets; the back
					// lists keep only digit-named files with an extension.
					if (str.matches("enteras\\d+")) tempAList.add("cartas" + File.separator + str);
				}

				AppResources.deckFolders = tempAList.toArray(new String[0]);
				tempAList.clear();

				for (String str : getAssets().list("cartas/traseras/enteras")) {
					if (str.matches("\\d+[.]\\w+"))
						tempAList.add("cartas/traseras/enteras" + File.separator + str);
				}

				AppResources.cardBackFiles = tempAList.toArray(new String[0]);
				tempAList.clear();

				for (String str : getAssets().list("cartas/traseras/verticales")) {
					if (str.matches("\\d+[.]\\w+"))
						tempAList.add("cartas/traseras/verticales" + File.separator + str);
				}

				AppResources.cardBackVerticalFiles = tempAList.toArray(new String[0]);
			} catch (IOException e) {
				AppResources.logError(activity, e.toString());
			}

			restoreCardsState(0);

			PlayerCountListener playerClick = new PlayerCountListener(this);
			findViewById(R.id.TVnumeroJugadores).setOnClickListener(playerClick);
			TextView player2 = findViewById(R.id.TVnumeroJugadoresA);
			player2.setOnClickListener(playerClick);
			player2.setSelected(true);
			statusText = findViewById(R.id.TVnumeroJugadoresB);
			statusText.setOnClickListener(playerClick);

			LinearLayout infoPanel = findViewById(R.id.panelInfo);
			String[] tituloJugada = activity.getResources().getStringArray(R.array.NombresJugadas);
			handViews = new View[tituloJugada.length];
			TextView[] tituloJugadaView = new TextView[tituloJugada.length];
			infoValueViews = new TextView[tituloJugada.length];
			LinearLayout.LayoutParams parPanelInfo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);

			for (int a = 0; a < tituloJugada.length; a++) {
				handViews[a] = inflater.inflate(R.layout.item_panel_info, null);
				tituloJugadaView[a] = handViews[a].findViewById(R.id.TPIa);
				tituloJugadaView[a].setText(tituloJugada[a]);
				tituloJugadaView[a].setSelected(true);
				infoValueViews[a] = handViews[a].findViewById(R.id.TPIb);
				infoPanel.addView(handViews[a], parPanelInfo);
			}

			infoPanel.setOnClickListener(new PanelClickListener(this));
			progressBar = findViewById(R.id.BarraProgreso);
			progressBar2 = findViewById(R.id.circuloCarga);
			statusText2 = findViewById(R.id.TextoCuadroInstrucciones);
			handResultText = findViewById(R.id.TextoJugada);
			handResultText.setSelected(true);
			tableLayout = findViewById(R.id.sala);
			tableLayout.setOnClickListener(new TableClickListener(this));

			tableLayout.post(new TableReadyRunnable(this));
			tableLayout.findViewById(R.id.BotónRecargarSala).setOnClickListener(new ReloadTableListener(this));
			tableLayout.findViewById(R.id.BotónRecargarCartasMesa).setOnClickListener(new ReloadBoardListener(this));
			actionButton = tableLayout.findViewById(R.id.BotónComprar);
			actionButton.setOnClickListener(new BuyClickListener(this));
			tableLayout.findViewById(R.id.BotónConfiguración).setOnClickListener(new MainActivityController(this));
			actionButton2 = tableLayout.findViewById(R.id.BotónGuia);
			actionButton2.setOnClickListener(new GuideClickListener(this));
			holeCards = new Carta[5];
			LinearLayout cardsLayout = tableLayout.findViewById(R.id.cartasInfoJugadaLayout);

			for (int i = 0; i < 5; i++) {
				holeCards[i] = new Carta(getApplicationContext());
				holeCards[i].setAdjustViewBounds(true);
				int AmplitudCarta = holeCards[i].getWidth() / 8, AlturaCarta = holeCards[i].getHeight() / 8;
				holeCards[i].setPadding(AmplitudCarta / 4, AlturaCarta / 4, AmplitudCarta / 4, AlturaCarta / 4);
				holeCards[i].setVisibility(View.GONE);
				cardsLayout.addView(holeCards[i]);
			}

			int tipoCartas = AppResources.prefs.getInt("tipoCartas", 0);
			// A stored index beyond the assets found is ignored and the default card type stays.
			if (tipoCartas < AppResources.deckFolders.length) AppResources.tableDeckIndex = tipoCartas;

			int traseraCartas = AppResources.prefs.getInt("traseraCartas", 0);
			if (traseraCartas < AppResources.cardBackFiles.length)
				AppResources.cardBackIndex = traseraCartas;

			firstPlayerName = AppResources.prefs.getString("nombreJugador", getString(R.string.nombresJugadores) + 0);
			updateBackgroundColor();
			String PCSH = null, PCNSH = "PokerCP_27";
			boolean js = false;

			// A stored "CP" equal to the current code grants the licence directly; any other value
			// is removed and the temporary code is checked instead.
			if (!PCNSH.equals(AppResources.prefs.getString("CP", null))) {
				SharedPreferences.Editor prefs = AppResources.prefs.edit();
				prefs.remove("CP");
				prefs.apply();
				PCSH = AppResources.prefs.getString("CP_temporal", null);

				if (PCSH != null) {
					// The temporary value must carry the current code name followed by its stored
					// time in milliseconds.
					Matcher m = Pattern.compile("Temporal_" + PCNSH + "_([0-9]+)").matcher(PCSH);

					if (m.find()) {
						long presente, pasado = 0;
						String strTemporal = m.group(1);
						if (strTemporal != null) pasado = Long.parseLong(strTemporal);

						if (Build.VERSION.SDK_INT >= 26)
							presente = java.time.Instant.now().toEpochMilli();
						else presente = java.lang.System.currentTimeMillis();

						// The temporary code stays valid for five days after its stored time
						if (pasado > 1625140800000L && presente > pasado && presente < pasado + 432000000L)
							js = true;
						else {
							SharedPreferences.Editor perf = AppResources.prefs.edit();
							perf.remove("CP_temporal");
							perf.apply();
						}
					} else {
						// A temporary value in the wrong form is removed just like an expired one.
						SharedPreferences.Editor perf = AppResources.prefs.edit();
						perf.remove("CP_temporal");
						perf.apply();
					}
				}
			} else js = true;

			setAdFree(js);

			final String[] titulos = activity.getResources().getStringArray(R.array.DiálogoPermisoTítulo);
			final String[] textos = activity.getResources().getStringArray(R.array.DiálogoPermisoTexto);
			final String[] botones1 = activity.getResources().getStringArray(R.array.DiálogoPermisoBotón1);
			final String[] botones2 = activity.getResources().getStringArray(R.array.DiálogoPermisoBotón2);
			ArrayList<String> permisosNecesarios = new ArrayList<>();

			// Only permissions from the first group that are not yet granted are asked for, so the
			// dialog never appears once all are held.
			for (int f = 0; f < AppResources.permissions[0].length; f++) {
				if (ContextCompat.checkSelfPermission(getApplicationContext(), AppResources.permissions[0][f]) != PackageManager.PERMISSION_GRANTED) {
					permisosNecesarios.add(AppResources.permissions[0][f]);
				}
			}

			final String[] permisos = permisosNecesarios.toArray(new String[permisosNecesarios.size()]);

			if (permisos.length > 0) {
				// Marks that a permission dialog was opened during start-up.
				history.add(false);

				AlertDialog.Builder mCuadro = new AlertDialog.Builder(activity);
				View cuadro = inflater.inflate(R.layout.dialogo_texto, null);
				TextView texto = cuadro.findViewById(R.id.texto);
				texto.setText(textos[0]);
				mCuadro.setTitle(titulos[0]);
				mCuadro.setView(cuadro);
				mCuadro.setPositiveButton(botones1[0], new PermissionDialogListener(this, permisos, 0));
				mCuadro.setNegativeButton(botones2[0], new PermissionCancelListener(this));
				mCuadro.setOnDismissListener(new PermissionDismissListener(this, 0));
				AlertDialog alert = mCuadro.create();
				alert.show();
			}

			showPlayerCountDialog();

			// The help screen opens only on the first launch, and the flag is cleared before it
			// starts.
			if (AppResources.prefs.getBoolean("primerInicio", true)) {
				SharedPreferences.Editor prefs = AppResources.prefs.edit();
				prefs.putBoolean("primerInicio", false);
				prefs.apply();
				startActivity(new Intent(activity, PantallaAyudaActivity.class));
			}
		} else {
			AlertDialog.Builder mCuadro = new AlertDialog.Builder(activity);
			mCuadro.setIcon(R.mipmap.ic_launcher_round);
			mCuadro.setTitle(R.string.app_name);
			mCuadro.setMessage(activity.getText(R.string.AvisoCierre));
			mCuadro.setOnDismissListener(new CloseAppListener(this));
			AlertDialog alert = mCuadro.create();
			alert.show();
		}
	}

	@Override
	public final void onRequestPermissionsResult(
			int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		boolean permisosAceptados = false;

		for (int grantResult : grantResults) {
			if (grantResult != PackageManager.PERMISSION_GRANTED) {
				permisosAceptados = false;
			}
		}

		if (requestCode != 0) {
			return;
		}

		int total = permissions.length;
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Billing is set up only while the app is not ad-free, and the client is created once and
		// reused across resumes.
		if (!adFree) {
			if (billingClient == null) {
				initBillingClient();
			}
			billingClient.e(new PurchaseUpdateListener(this));
		}
	}



    // --------------------------------------------------------------------
    // MÉTODO: findTwoPair()
    // Busca una doble pareja con las cartas actuales.
    //
    // EN ESENCIA:
    // - Se codifican las cartas en un string ordenado por rank.
    // - Se buscan dos parejas de distinto rank en ese string.
    // - En Omaha se exige una combinación de 4 cartas que respete
    //   el máximo de cartas 'J' y 'M'.
    // - Se añade la carta suelta (kicker) como quinta carta.
    //
    // CARTAS DEVUELTAS:
    //    Carta[] = 5 cartas que forman la jugada.
    //    Si no encontró jugada: devuelve ([descripcion] = "0", [cards] = null).
    // --------------------------------------------------------------------

    public final HandResult findTwoPair(Carta[] cartas, int num_cartas) {

        // Parejas posibles, de mayor a menor rank
        String[] jugadas = {
                "AA", "KK", "QQ", "JJ", "DD", "99", "88", "77",
                "66", "55", "44", "33", "22"
        };

        // Codifica todas las cartas en un string ordenado (rank)
        HandView hand = sortAndEncode(cartas, 2);
        // Every position found in this string is reused unchanged as an index into asociadas,
        // cartas and ordenadas. The encoding must therefore give exactly one character per card,
        // with cards of equal rank next to each other. The run checks below read i+2 and i+3 for
        // that reason.
        String jugada = hand.toStrings()[0];    // string codificado
        char[] asociadas = hand.buildMarks();   // marca asociada a cada carta ('J' / 'M')


        // --------------------------------------------------------------------
        // DOBLE PAREJA (dos parejas de distinto rank)
        // --------------------------------------------------------------------

        for (int j = 0; j < 13; j++) {
            // Buscar la primera pareja

            int i = jugada.indexOf(jugadas[j]);

            // indexOf returns the first match, so i is the start of that rank's run. Because j
            // runs from "AA" downward, the first pair found is the highest rank present.
            if (i >= 0) {
                char cartaUno = jugadas[j].charAt(0);

                // k also starts at "AA", so the second pair is the highest rank other than
                // cartaUno. In normal mode the first hit returns, giving the two highest pairs. In
                // Omaha a rejected second pair moves on to the next k.
                for (int k = 0; k < 13; k++) {
                    int i2 = jugada.indexOf(jugadas[k]);
                    char cartaDos = jugadas[k].charAt(0);

                    // cartaUno y cartaDos NO pueden ser el mismo rank para doble pareja
                    if (i2 >= 0 && cartaUno != cartaDos) {

                        // cartas de las dos parejas elegidas (solo Omaha)
                        Carta[] cartasFinal = new Carta[4];

                        int totalJ;

                        if (mode == 1) {    //omaha

                            int totalM;
                            int cantidadTrios = 0;      // 1 → 6 combinaciones, 2 → 3 combinaciones, 3 → 1 combinación
                            char[][] valoresOmaha;
                            Carta[][] cartasF;


                            //---------------------- CASO 1: cuatro cartas del mismo rank -----------------------
                            // 6 posibles combinaciones de 2
                            if (i < jugada.length() - 3 && jugada.charAt(i + 2) == cartaUno && jugada.charAt(i + 3) == cartaUno) {

                                // The length test runs before charAt, so i+3 is inside the string.
                                // Four cards of one rank give C(4,2) = 6 ways to choose two.
                                valoresOmaha = new char[6][2]; //6 posibles combinaciones de 2
                                cartasF =  new Carta[6][2]; //cada combinacion se compone de dos cartas...
                                // Row order is fixed: rows 0-2 start at i, rows 3-4 at i+1, row 5
                                // at i+2. valoresOmaha and cartasF must keep the same row order so
                                // that a row of marks describes the same row of cards.
                                valoresOmaha[0][0] = asociadas[i];
                                valoresOmaha[0][1] = asociadas[i + 1];
                                valoresOmaha[1][0] = asociadas[i];
                                valoresOmaha[1][1] = asociadas[i + 2];
                                valoresOmaha[2][0] = asociadas[i];
                                valoresOmaha[2][1] = asociadas[i + 3];
                                valoresOmaha[3][0] = asociadas[i + 1];
                                valoresOmaha[3][1] = asociadas[i + 2];
                                valoresOmaha[4][0] = asociadas[i + 1];
                                valoresOmaha[4][1] = asociadas[i + 3];
                                valoresOmaha[5][0] = asociadas[i + 2];
                                valoresOmaha[5][1] = asociadas[i + 3];

                                cartasF[0][0] = cartas[i];
                                cartasF[0][1] = cartas[i + 1];
                                cartasF[1][0] = cartas[i];
                                cartasF[1][1] = cartas[i + 2];
                                cartasF[2][0] = cartas[i];
                                cartasF[2][1] = cartas[i + 3];
                                cartasF[3][0] = cartas[i + 1];
                                cartasF[3][1] = cartas[i + 2];
                                cartasF[4][0] = cartas[i + 1];
                                cartasF[4][1] = cartas[i + 3];
                                cartasF[5][0] = cartas[i + 2];
                                cartasF[5][1] = cartas[i + 3];

                                cantidadTrios = 1;
                                // ---------------- CASO 2: tres cartas del mismo rank ----------------
                                // 3 posibles combinaciones de 2
                            } else if ((i < jugada.length() - 2) && jugada.charAt(i + 2) == cartaUno) {
                                // Three cards of one rank give C(3,2) = 3 ways. i < length-2 keeps
                                // i+2 inside the string.
                                valoresOmaha = new char[3][2];
                                cartasF = new Carta[3][2];

                                valoresOmaha[0][0] = asociadas[i];
                                valoresOmaha[0][1] = asociadas[i + 1];
                                valoresOmaha[1][0] = asociadas[i];
                                valoresOmaha[1][1] = asociadas[i + 2];
                                valoresOmaha[2][0] = asociadas[i + 1];
                                valoresOmaha[2][1] = asociadas[i + 2];

                                cartasF[0][0] = cartas[i];
                                cartasF[0][1] = cartas[i + 1];
                                cartasF[1][0] = cartas[i];
                                cartasF[1][1] = cartas[i + 2];
                                cartasF[2][0] = cartas[i + 1];
                                cartasF[2][1] = cartas[i + 2];

                                cantidadTrios = 2;

                                // ---------------- CASO 3: solo la pareja ----------------
                            } else {
                                // una única combinación de 2
                                valoresOmaha = new char[1][2];
                                cartasF = new Carta[1][2];

                                // i+1 is always valid here because indexOf matched two characters
                                // starting at i.
                                valoresOmaha[0][0] = asociadas[i];
                                valoresOmaha[0][1] = asociadas[i + 1];
                                cartasF[0][0] = cartas[i];
                                cartasF[0][1] = cartas[i + 1];

                                cantidadTrios = 3;
                            }
                            // ----------------- PARTE 2: repetir lógica para la segunda pareja -----------------
                            char[][] valoresOmaha2;           // combinaciones de la segunda pareja en tipo char
                            Carta[][] cartasF2;               // combinaciones de la segunda pareja
                            int cantidadTrios2 = 0;           // 1 → 6 combinaciones, 2 → 3 combinaciones, 3 → 1 combinación

                            // The same three cases are repeated for the second pair, using i2 and
                            // cartaDos, with the same row order in both tables.
                            if (i2 < jugada.length() - 3 && jugada.charAt(i2 + 2) == cartaDos && jugada.charAt(i2 + 3) == cartaDos) {

                                valoresOmaha2 = new char[6][2];
                                cartasF2 = new Carta[6][2];

                                valoresOmaha2[0][0] = asociadas[i2];
                                valoresOmaha2[0][1] = asociadas[i2 + 1];
                                valoresOmaha2[1][0] = asociadas[i2];
                                valoresOmaha2[1][1] = asociadas[i2 + 2];
                                valoresOmaha2[2][0] = asociadas[i2];
                                valoresOmaha2[2][1] = asociadas[i2 + 3];
                                valoresOmaha2[3][0] = asociadas[i2 + 1];
                                valoresOmaha2[3][1] = asociadas[i2 + 2];
                                valoresOmaha2[4][0] = asociadas[i2 + 1];
                                valoresOmaha2[4][1] = asociadas[i2 + 3];
                                valoresOmaha2[5][0] = asociadas[i2 + 2];
                                valoresOmaha2[5][1] = asociadas[i2 + 3];

                                cartasF2[0][0] = cartas[i2];
                                cartasF2[0][1] = cartas[i2 + 1];
                                cartasF2[1][0] = cartas[i2];
                                cartasF2[1][1] = cartas[i2 + 2];
                                cartasF2[2][0] = cartas[i2];
                                cartasF2[2][1] = cartas[i2 + 3];
                                cartasF2[3][0] = cartas[i2 + 1];
                                cartasF2[3][1] = cartas[i2 + 2];
                                cartasF2[4][0] = cartas[i2 + 1];
                                cartasF2[4][1] = cartas[i2 + 3];
                                cartasF2[5][0] = cartas[i2 + 2];
                                cartasF2[5][1] = cartas[i2 + 3];

                                cantidadTrios2 = 1;

                            } else if ((i2 < jugada.length() - 2) && jugada.charAt(i2 + 2) == cartaDos) {

                                valoresOmaha2 = new char[3][2];
                                cartasF2 = new Carta[3][2];

                                valoresOmaha2[0][0] = asociadas[i2];
                                valoresOmaha2[0][1] = asociadas[i2 + 1];
                                valoresOmaha2[1][0] = asociadas[i2];
                                valoresOmaha2[1][1] = asociadas[i2 + 2];
                                valoresOmaha2[2][0] = asociadas[i2 + 1];
                                valoresOmaha2[2][1] = asociadas[i2 + 2];

                                cartasF2[0][0] = cartas[i2];
                                cartasF2[0][1] = cartas[i2 + 1];
                                cartasF2[1][0] = cartas[i2];
                                cartasF2[1][1] = cartas[i2 + 2];
                                cartasF2[2][0] = cartas[i2 + 1];
                                cartasF2[2][1] = cartas[i2 + 2];
                                cantidadTrios2 = 2;

                            } else {

                                valoresOmaha2 = new char[1][2];
                                cartasF2 = new Carta[1][2];

                                valoresOmaha2[0][0] = asociadas[i2];
                                valoresOmaha2[0][1] = asociadas[i2 + 1];

                                cartasF2[0][0] = cartas[i2];
                                cartasF2[0][1] = cartas[i2 + 1];

                                cantidadTrios2 = 3;
                            }



                            // ----------------- PARTE 3: combinar resultados -----------------
                            char[][] valoresCombos;     // combinaciones de 4 en tipo char
                            Carta[][] omahaCombos;      // todas las combinaciones de 4 cartas (2 de cada pareja)
                            // The size is the product of both row counts: 6×6=36, 6×3=18, 6×1=6,
                            // 3×3=9, 3×1=3, 1×1=1. The final else covers only code 3 with code 3.
                            // The size must equal the number of rows written below, or pos runs
                            // past the array.
                            if (cantidadTrios == 1 && cantidadTrios2 == 1) {
                                valoresCombos = new char[36][4];
                                omahaCombos = new Carta[36][4];
                            } else if (cantidadTrios == 1 && cantidadTrios2 == 2) {
                                valoresCombos = new char[18][4];
                                omahaCombos = new Carta[18][4];
                            } else if (cantidadTrios == 1 && cantidadTrios2 == 3) {
                                valoresCombos = new char[6][4];
                                omahaCombos = new Carta[6][4];
                            } else if (cantidadTrios == 2 && cantidadTrios2 == 1) {
                                valoresCombos = new char[18][4];
                                omahaCombos = new Carta[18][4];
                            } else if (cantidadTrios == 2 && cantidadTrios2 == 2) {
                                valoresCombos = new char[9][4];
                                omahaCombos = new Carta[9][4];
                            } else if (cantidadTrios == 2 && cantidadTrios2 == 3) {
                                valoresCombos = new char[3][4];
                                omahaCombos = new Carta[3][4];
                            } else if (cantidadTrios == 3 && cantidadTrios2 == 1) {
                                valoresCombos = new char[6][4];
                                omahaCombos = new Carta[6][4];
                            } else if (cantidadTrios == 3 && cantidadTrios2 == 2) {
                                valoresCombos = new char[3][4];
                                omahaCombos = new Carta[3][4];
                            } else {
                                valoresCombos = new char[1][4];
                                omahaCombos = new Carta[1][4];
                            }

                            // Row pos equals xx * valoresOmaha2.length + yy. For example, 3
                            // first-pair rows with 1 second-pair row fill rows 0, 1 and 2.
                            int pos = 0;

                            // Recorre todas las combinaciones de parejas (1-6 o menos)
                            for (int xx = 0; xx < valoresOmaha.length; xx++) {
                                for (int yy = 0; yy < valoresOmaha2.length; yy++) {
                                    for (int zz = 0; zz < 4; zz++) {
                                        // Columns 0-1 come from first-pair row xx and columns 2-3
                                        // from second-pair row yy. The same [pos][zz] in
                                        // valoresCombos and omahaCombos refers to the same card.
                                        if (zz < 2) { // las dos primeras cartas provienen de la primera pareja
                                            valoresCombos[pos][zz] = valoresOmaha[xx][zz];
                                            omahaCombos[pos][zz] = cartasF[xx][zz];
                                        } else { // las dos siguientes provienen de la segunda pareja
                                            valoresCombos[pos][zz] = valoresOmaha2[yy][zz - 2];
                                            omahaCombos[pos][zz] = cartasF2[yy][zz - 2];
                                        }
                                    }
                                    pos++;
                                }
                            }

                            // -------------------------------------------------------------------
                            // BUSCAR COMBINACIÓN DE 4 CARTAS CON COMO MÁXIMO 2 'J' Y 3 'M'
                            // -------------------------------------------------------------------

                            totalJ = 0;
                            totalM = 0;
                            boolean cartasUsadas = false;

                            // Recorrer todas las combinaciones
                            for (int r = 0; r < valoresCombos.length; r++) {

                                // The counts are reset for each combination so a rejected one does
                                // not carry over.
                                totalJ = 0;
                                totalM = 0;

                                // Analizar "cada" combinación
                                for (int w = 0; w < 4; w++) {

                                    // J is counted at most twice and M at most three times; any
                                    // other mark is not counted. The sum can reach 4 only as 2 J +
                                    // 2 M or 1 J + 3 M. Examples: J,J,J,M counts 2+1=3 and is
                                    // rejected; M,M,M,M counts 0+3=3 and is rejected; J,M,M,M
                                    // counts 1+3=4 and is accepted.
                                    char c = valoresCombos[r][w];

                                    // -------- contar J --------
                                    if (c == 'J') {
                                        // Aceptar solo si aún no se llegó a 2
                                        if (totalJ < 2) {
                                            totalJ = totalJ + 1;
                                        }
                                    }
                                    // -------- contar M --------
                                    else if (c == 'M') {
                                        // Aceptar solo si aún no se llegó a 3
                                        if (totalM < 3) {
                                            totalM = totalM + 1;
                                        }
                                    }

                                    // -------- verificar combinación completa --------
                                    if ((totalM + totalJ) == 4) {
                                        cartasFinal = omahaCombos[r];
                                        cartasUsadas = true;
                                    }

                                }

                                // Si ya encontró una combinación válida, salir
                                if (cartasUsadas) {
                                    break;
                                }

                            }

                            // Si no hay combinación válida en Omaha, pruebo la siguiente pareja
                            if ((totalM + totalJ) < 4) {
                                continue;
                            }

                        } else {
                            // Java needs totalJ assigned on both branches before the kicker step
                            // can read it. In normal mode it stays 0 and is read only under mode
                            // == 1.
                            totalJ = 0;
                        }

                        //--------------------------------------------------

                        String Jugada1 = "", Jugada2 = "";


                        // BUSCAR LA CARTA SUELTA (kicker) -----
                        // Recorre de mayor a menor para tomar la mejor opción.

                        // cartas resultantes (array de tamaño 1 para salida directa)

                        Carta[] cartaSuelta = new Carta[1];
                        // The kicker scan runs idx from num_cartas-1 down to 0 and takes the first
                        // card that passes. num_cartas must not exceed the length of ordenadas or
                        // asociadas. Normal mode also takes both pairs from ordenadas at positions
                        // i and i2.
                        Carta[] ordenadas = hand.cards;

                        //  Verificar con idx (cartas ordenadas de mayor a menor)
                        for (int idx = num_cartas - 1; idx >= 0; idx--) {

                            // Indica si la carta ya forma parte de la doble pareja
                            boolean condicion;

                            if (mode == 1) {

                                // En Omaha: si la carta forma parte de la combinación elegida,
                                // no puede usarse como kicker.
                                condicion = false;

                                // This compares references with ==, so a card counts as used only
                                // if it is the very object placed in cartasFinal.
                                for (Carta carta : cartasFinal) {

                                    if (ordenadas[idx] == carta) {
                                        condicion = true;
                                        break;
                                    }

                                }
                            } else {

                                // En modo normal:
                                // El pair1 ocupa [i, i+1] en el string,
                                // y el pair2 ocupa [i2, i2+1].

                                // Si estoy entre (i) e (i+1)
                                boolean enPar1 = (idx < i + 2) && (idx >= i);

                                // Si estoy entre (i2) e (i2+1)
                                boolean enPar2 = (idx < i2 + 2) && (idx >= i2);

                                // condicion final = la carta idx es parte de una pareja →
                                // por tanto NO puede considerarse cartaSuelta
                                condicion = enPar1 || enPar2;
                            }

                            // In normal mode only positions i, i+1, i2 and i2+1 are skipped. For
                            // example, with i=2 and i2=5, indices 2, 3, 5 and 6 are skipped. A
                            // third card of either rank can still become the kicker.
                            if (condicion) {
                                continue;
                            }

                            // En Omaha el kicker debe completar el máximo de cartas 'J' y 'M'
                            if (mode == 1) {
                                // The kicker completes 2 J + 3 M. With 1 J, and so 3 M, only a J
                                // fits; with 2 J, and 2 M, only an M fits. If no card matches,
                                // cartaSuelta[0] stays null and the fifth card is null.
                                if (totalJ == 1 && asociadas[idx] == 'J') {     // hay un J y tomo otro
                                    cartaSuelta[0] = ordenadas[idx];
                                    break;
                                } else if (totalJ == 2 && asociadas[idx] == 'M') { // hay dos J → buscar un M
                                    cartaSuelta[0] = ordenadas[idx];
                                    break;
                                }

                            } else {
                                // Normal mode takes the first card that is not part of either
                                // pair, with no mark check.
                                cartaSuelta[0] = ordenadas[idx];
                                break;
                            }
                        }


                        // -------------------- TRADUCCION DE CARTAS -> STRINGS --------------------

                        switch (cartaUno) {
                            // 'D' maps to the ten resource. Every rank character in jugadas has a
                            // case here and below, so Jugada1 and Jugada2 are always set from a
                            // resource.
                            case 'A':
                                Jugada1 = getString(R.string.Jugada_as);
                                break;
                            case 'K':
                                Jugada1 = getString(R.string.Jugada_k);
                                break;
                            case 'Q':
                                Jugada1 = getString(R.string.Jugada_q);
                                break;
                            case 'J':
                                Jugada1 = getString(R.string.Jugada_j);
                                break;

                            case 'D':
                                Jugada1 = getString(R.string.Jugada_10);
                                break;
                            case '2':
                                Jugada1 = getString(R.string.Jugada_2);
                                break;
                            case '3':
                                Jugada1 = getString(R.string.Jugada_3);
                                break;
                            case '4':
                                Jugada1 = getString(R.string.Jugada_4);
                                break;
                            case '5':
                                Jugada1 = getString(R.string.Jugada_5);
                                break;
                            case '6':
                                Jugada1 = getString(R.string.Jugada_6);
                                break;
                            case '7':
                                Jugada1 = getString(R.string.Jugada_7);
                                break;
                            case '8':
                                Jugada1 = getString(R.string.Jugada_8);
                                break;
                            case '9':
                                Jugada1 = getString(R.string.Jugada_9);
                                break;
                        }
                        // ---.---.---.---.---.---.---.---.---.---.---.---.---.---.---.---.---.---.---.---.---.---.---.---.---.---.---
                        switch (cartaDos) {
                            case 'A':
                                Jugada2 = getString(R.string.Jugada_as);
                                break;
                            case 'K':
                                Jugada2 = getString(R.string.Jugada_k);
                                break;
                            case 'Q':
                                Jugada2 = getString(R.string.Jugada_q);
                                break;
                            case 'J':
                                Jugada2 = getString(R.string.Jugada_j);
                                break;

                            case 'D':
                                Jugada2 = getString(R.string.Jugada_10);
                                break;

                            case '2':
                                Jugada2 = getString(R.string.Jugada_2);
                                break;
                            case '3':
                                Jugada2 = getString(R.string.Jugada_3);
                                break;
                            case '4':
                                Jugada2 = getString(R.string.Jugada_4);
                                break;
                            case '5':
                                Jugada2 = getString(R.string.Jugada_5);
                                break;
                            case '6':
                                Jugada2 = getString(R.string.Jugada_6);
                                break;
                            case '7':
                                Jugada2 = getString(R.string.Jugada_7);
                                break;
                            case '8':
                                Jugada2 = getString(R.string.Jugada_8);
                                break;
                            case '9':
                                Jugada2 = getString(R.string.Jugada_9);
                                break;
                        }

                        // Format arguments go in pair order: cartaUno, the higher rank, first,
                        // then cartaDos.
                        String mensaje = getString(R.string.Jugada8_1, Jugada1, Jugada2);


                        //-----------------  ARMA LAS 5 CARTAS --------------------------------

                        Carta[] cartas8 = new Carta[5];

                        // Layout of the result: [0] and [1] hold the first pair, [2] and [3] the
                        // second pair, [4] the kicker.
                        if (mode == 1) {
                            // In Omaha the order inside cartasFinal is already first pair then
                            // second pair, as built in the combinations.
                            System.arraycopy(cartasFinal, 0, cartas8, 0, 4);
                        } else {

                            // 1 — Extraigo las dos cartas que forman cada pareja
                            Carta[] par1 = Arrays.copyOfRange(ordenadas, i, i + 2); // dos cartas de cartaUno
                            Carta[] par2 = Arrays.copyOfRange(ordenadas, i2, i2 + 2); // dos cartas de cartaDos

                            // 2 — Copio ambas parejas al arreglo final (cartas8)
                            // Las primeras dos posiciones ([0],[1]):
                            System.arraycopy(par1, 0, cartas8, 0, 2);

                            // Y las siguientes dos ([2],[3]):
                            System.arraycopy(par2, 0, cartas8, 2, 2);
                        }

                        // 3 — Coloco la carta suelta como la quinta carta:
                        System.arraycopy(cartaSuelta, 0, cartas8, 4, 1);

                        return new HandResult(mensaje, cartas8);
                    }
                }
            }
        }

        // Reached when no two distinct ranks both form pairs, or, in Omaha, when no choice of two
        // cards per pair gives an accepted 4-card combination.
        return new HandResult("0", null);
    }

	/**
	 * Returns the label and five cards of the highest straight, ace-high tried first, or text "0"
	 * with a null hand when none qualifies; n must equal the number of cards in c.
	 */
	public final HandResult findStraight(Carta[] c,int n){
		String line,sline,s="";
		String[] cards={"9DJQK","89DJQ","789DJ","6789D","56789","45678","34567","23456","A2345"};
		HandView keys=sortAndEncode(c,2);
		char[] rar=keys.ranks,rax=Arrays.copyOfRange(rar,0,rar.length);
		char[] sta=keys.suits,stx=Arrays.copyOfRange(sta,0,sta.length);
		char[] joker=keys.buildMarks();
		Carta ctemp; Carta[] cx=Arrays.copyOfRange(c,0,c.length),fc;
		int[] rc=new int[n];Arrays.fill(rc,1);

		boolean B;
		int w,h,l,J,M,K,removed=0;
		// collapse repeated ranks, counting how many cards share each rank
		for(w=1;w<(l=n-removed);++w)
			if(rax[w]==rax[w-1]){
				// The duplicate is moved to the end of cx and --w re-checks the same slot, so
				// three of a rank collapse too; rc[w] then counts that rank, and l ends as the
				// number of distinct ranks.
				ctemp=cx[w];for(K=w;K<n-1;++K){rax[K]=rax[K+1];stx[K]=stx[K+1];cx[K]=cx[K+1];}
				cx[n-1]=ctemp;--w;++removed;++rc[w];
			}
		char[] rk=Arrays.copyOfRange(rax,0,l);
		line=String.valueOf(rk);sline=String.valueOf(Arrays.copyOfRange(stx,0,l));
		if((w=line.indexOf("DJQKA"))>=0){
			fc=new Carta[5];h=w+4;char suit=sline.charAt(h);
			if(mode==1){	//modalidad 1
				// first and last bound the cards of c whose ranks run from rk[w] to rk[h]; last is
				// made exclusive for copyOfRange.
				int first=0,last=0;
				for(int k=0;k<n;++k)if(rar[k]==rk[w]){first=k;break;}
				for(int k=n-1;k>=0;--k)if(rar[k]==rk[h]){last=k;break;}
				++last;
				int[] cnt=Arrays.copyOfRange(rc,w,w+5),m=new int[5];
				// m[k] is the product of cnt[k..4]; for cnt {1,2,1,1,2} m is {4,4,2,2,2}.
				for(int k=0;k<5;++k){int p=1;for(int j=k;j<5;++j)p*=cnt[j];m[k]=p;}
				char[] smark=Arrays.copyOfRange(joker,first,last);
				Carta[] sub=Arrays.copyOfRange(c,first,last);
				J=0;M=0;
				for(Combination cm:buildCombinations(0,0,cnt,m,sub,smark)){
					J=0;M=0;B=false;
					// With caps of two 'J' and three 'M', a combination is accepted only with
					// exactly two J and three M marks among its five cards.
					for(int k=0;k<5;++k){
						char ch=cm.ranks[k];
						if(ch=='J'&&J<2)++J;else
							if(ch=='M'&&M<3)++M;
						if(J+M==5){B=true;fc=cm.cards;suit=fc[4].suit;}
					}if(B)break;
				}
				// With no accepted combination, including when none was built, the ace-high case
				// moves on to the lower straights.
				B=J+M<5;
			}else B=false;
			if(!B){
				switch(suit){
					case 'C': s=getString(R.string.corazones);break;
					case 'D': s=getString(R.string.diamantes);break;
					case 'P': s=getString(R.string.picas);break;
					case 'T': s=getString(R.string.treboles);break;
				}s=getString(R.string.Jugada6_as,s);
				Carta[] hand=mode==1?Arrays.copyOfRange(fc,0,5):Arrays.copyOfRange(cx,w,5+w);
				return new HandResult(s,hand);
			}
		}
		// The second pass rebuilds every working copy and counter from a fresh encoding, because
		// the first pass shifted its copies.
		keys=sortAndEncode(c,3);
		rar=keys.ranks;rax=Arrays.copyOfRange(rar,0,rar.length);
		sta=keys.suits;stx=Arrays.copyOfRange(sta,0,sta.length);
		joker=keys.buildMarks();
		cx=Arrays.copyOfRange(c,0,c.length);
		rc=new int[n];Arrays.fill(rc,1);
		removed=0;
		for(w=1;w<(l=n-removed);++w)
			if(rax[w]==rax[w-1]){
				ctemp=cx[w];for(K=w;K<n-1;++K){rax[K]=rax[K+1];stx[K]=stx[K+1];cx[K]=cx[K+1];}
				cx[n-1]=ctemp;--w;++removed;++rc[w];
			}
		rk=Arrays.copyOfRange(rax,0,l);
		line=String.valueOf(rk);sline=String.valueOf(Arrays.copyOfRange(stx,0,l));
		// Patterns run from king-high down to A2345, so the first match is the highest straight.
		for(int i=0;i<9;++i)
			if((w=line.indexOf(cards[i]))>=0){
				fc=new Carta[5];h=w+4;char r=line.charAt(h),suit=sline.charAt(h);
				if(mode==1){	//modalidad 1
					int first=0,last=0;
					for(int k=0;k<n;++k)if(rar[k]==rk[w]){first=k;break;}
					for(int k=n-1;k>=0;--k)if(rar[k]==rk[h]){last=k;break;}
					++last;
					int[] cnt=Arrays.copyOfRange(rc,w,w+5),m=new int[5];
					for(int k=0;k<5;++k){int p=1;for(int j=k;j<5;++j)p*=cnt[j];m[k]=p;}
					char[] smark=Arrays.copyOfRange(joker,first,last);
					Carta[] sub=Arrays.copyOfRange(c,first,last);
					J=0;M=0;
					for(Combination cm:buildCombinations(0,0,cnt,m,sub,smark)){
						J=0;M=0;B=false;
						for(int k=0;k<5;++k){
							char ch=cm.ranks[k];
							if(ch=='J'&&J<2)++J;else
								if(ch=='M'&&M<3)++M;
							if(J+M==5){B=true;fc=cm.cards;r=fc[4].rank;suit=fc[4].suit;}
						}if(B)break;
					}
					// In mode 1 a straight without an accepted combination falls through to the
					// next lower pattern.
					if(J+M<5)continue;
				}
				switch(r){
					case 'D': line=getString(R.string.Jugada6_d);break;
					case 'J': line=getString(R.string.Jugada6_j);break;
					case 'Q': line=getString(R.string.Jugada6_q);break;
					case 'K': line=getString(R.string.Jugada6_k);break;
					// The literal "%1$s" is passed in as the first argument so the placeholder
					// survives for the suit in String.format below.
					default: line=getString(R.string.Jugada6_nc,"%1$s",Character.toString(r));
				}
				switch(suit){
					case 'C': s=getString(R.string.corazones);break;
					case 'D': s=getString(R.string.diamantes);break;
					case 'P': s=getString(R.string.picas);break;
					case 'T': s=getString(R.string.treboles);break;
				}line=String.format(line,s);
				// Outside mode 1 the hand comes from cx, whose first l slots hold one card per
				// rank.
				Carta[] hand=mode==1?Arrays.copyOfRange(fc,0,5):Arrays.copyOfRange(cx,w,w+5);
				return new HandResult(line,hand);
			}
		return new HandResult("0",null);
	}
	
	/**
	 * Same highest-first order as findStraight; the five suits at the matched positions must all
	 * be equal.
	 */
	public final HandResult findStraightFlush(Carta[] c){
		String line,sline,s;
		int w,h,n,l,j;
		String[] cards={"9DJQK","89DJQ","789DJ","6789D","56789","45678","34567","23456","A2345"};
		HandView keys=sortAndEncode(c,1);
		line=keys.toStrings()[0];sline=keys.toStrings()[1];
		
		for(w=0;w<9;++w)
			if((h=line.indexOf(cards[w]))>=0)
			if(sline.charAt(h)==sline.charAt(h+1)&&sline.charAt(h+1)==sline.charAt(h+2)&&
				sline.charAt(h+2)==sline.charAt(h+3)&&sline.charAt(h+3)==sline.charAt(h+4)){
				if(mode==1){
					n=0;
					String marks=keys.toStrings()[2];
					for(j=h;j<h+5;++j)if(marks.charAt(j)=='J')++n;
					// In mode 1 the run needs exactly two 'J' marks; otherwise a same-suited DJQKA
					// run after it is sought, and h is moved to its index in the full line.
					if(n!=2){	//modalidad 1
						char[] rar=keys.ranks,rax=Arrays.copyOfRange(rar,l=h+5,rar.length);
						char[] sta=keys.suits,stx=Arrays.copyOfRange(sta,l,sta.length);
						int k=(new String(rax)).indexOf("DJQKA");
						if(k<0||stx[k]!=stx[k+1]||stx[k+1]!=stx[k+2]||
							stx[k+2]!=stx[k+3]||stx[k+3]!=stx[k+4])continue;
						for(n=0,l=(h+=k+5)+5,j=h;j<l;++j)if(marks.charAt(j)=='J')++n;
						if(n!=2) continue;
					}
				}
				char r=line.charAt(h+4),st=sline.charAt(h);
				switch(r){
					case 'D': line=getString(R.string.Jugada2_d);break;
					case 'J': line=getString(R.string.Jugada2_j);break;
					case 'Q': line=getString(R.string.Jugada2_q);break;
					case 'K': line=getString(R.string.Jugada2_k);break;
					default: line=getString(R.string.Jugada2_nc,"%1$s",Character.toString(r));
				}switch(st){
					case 'C': s=getString(R.string.corazones);break;
					case 'D': s=getString(R.string.diamantes);break;
					case 'P': s=getString(R.string.picas);break;
					case 'T': s=getString(R.string.treboles);break;
					default: s="";
				}line=String.format(line,s);
				c=Arrays.copyOfRange(keys.cards,h,h+5);return new HandResult(line,c);	
			}return new HandResult("0",null);
	}

	public final HandResult findRoyalFlush(Carta[] c) {
		String line,sline,s;
		int w,n,l,j;
		HandView keys=sortAndEncode(c,0);
		line=keys.toStrings()[0];sline=keys.toStrings()[1];
		if((w=line.indexOf("DJQKA"))>=0 && sline.charAt(w)==sline.charAt(w+1) && sline.charAt(w+1)==sline.charAt(w+2) &&
			sline.charAt(w+2)==sline.charAt(w+3) && sline.charAt(w+3)==sline.charAt(w+4)){
			if(mode==1){
				n=0;
				String marks=keys.toStrings()[2];
				for(j=w;j<w+5;++j) if(marks.charAt(j)=='J')++n;
				// Same mode 1 rule as in findStraightFlush.
				if(n!=2){	//MODALIDAD 1
					char[] rar=keys.ranks,rax=Arrays.copyOfRange(rar,l=w+5,rar.length);
					char[] sta=keys.suits,stx=Arrays.copyOfRange(sta,l,sta.length);
					int k=(new String(rax)).indexOf("DJQKA");
					if(k<0 || stx[k]!=stx[k+1] || stx[k+1]!=stx[k+2] ||
						stx[k+2]!=stx[k+3] || stx[k+3]!=stx[k+4]) return new HandResult("0",null);
					for(n=0,l=(w+=k+5)+5,j=w;j<l;++j)if(marks.charAt(j)=='J')++n;
					if(n!=2) return new HandResult("0",null);
				}
			}
		}else return new HandResult("0",null);
		// An unknown suit letter gives an empty suit name.
		switch(sline.charAt(w)){
			case 'C': s=getString(R.string.corazones);break;
			case 'D': s=getString(R.string.diamantes);break;
			case 'P': s=getString(R.string.picas);break;
			case 'T': s=getString(R.string.treboles);break;
			default: s="";
		}s=getString(R.string.Jugada1_1,s);
		c=Arrays.copyOfRange(keys.cards,w,w+5);
		return new HandResult(s,c);	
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
                    char[][] marcasTrio;
                    Carta[][] eleccionesTrio;
                    int casoTrio;
                    // The bound keeps tresI + 3 inside the string. A fourth equal rank gives four
                    // ways to choose three cards.
                    if (tresI < cartasE.length() - 3 && cartasE.charAt(tresI + 3) == c) {
                        // Four cards of the rank: every choice of three
                        eleccionesTrio = new Carta[4][3];
                        marcasTrio = new char[4][3];
                        marcasTrio[0][0] = rank_com[tresI];
                        marcasTrio[0][1] = rank_com[tresI + 1];
                        marcasTrio[0][2] = rank_com[tresI + 2];
                        marcasTrio[1][0] = rank_com[tresI];
                        marcasTrio[1][1] = rank_com[tresI + 1];
                        marcasTrio[1][2] = rank_com[tresI + 3];
                        marcasTrio[2][0] = rank_com[tresI];
                        marcasTrio[2][1] = rank_com[tresI + 2];
                        marcasTrio[2][2] = rank_com[tresI + 3];
                        marcasTrio[3][0] = rank_com[tresI + 1];
                        marcasTrio[3][1] = rank_com[tresI + 2];
                        marcasTrio[3][2] = rank_com[tresI + 3];

                        eleccionesTrio[0][0] = handCards[tresI];
                        eleccionesTrio[0][1] = handCards[tresI + 1];
                        eleccionesTrio[0][2] = handCards[tresI + 2];
                        eleccionesTrio[1][0] = handCards[tresI];
                        eleccionesTrio[1][1] = handCards[tresI + 1];
                        eleccionesTrio[1][2] = handCards[tresI + 3];
                        eleccionesTrio[2][0] = handCards[tresI];
                        eleccionesTrio[2][1] = handCards[tresI + 2];
                        eleccionesTrio[2][2] = handCards[tresI + 3];
                        eleccionesTrio[3][0] = handCards[tresI + 1];
                        eleccionesTrio[3][1] = handCards[tresI + 2];
                        eleccionesTrio[3][2] = handCards[tresI + 3];
                        // casoTrio is 1 for four cards of the triple rank and 2 for exactly three.
                        casoTrio = 1;
                    } else {
                        eleccionesTrio = new Carta[1][3];
                        marcasTrio = new char[1][3];
                        marcasTrio[0][0] = rank_com[tresI];
                        marcasTrio[0][1] = rank_com[tresI + 1];
                        marcasTrio[0][2] = rank_com[tresI + 2];
                        eleccionesTrio[0][0] = handCards[tresI];
                        eleccionesTrio[0][1] = handCards[tresI + 1];
                        eleccionesTrio[0][2] = handCards[tresI + 2];
                        casoTrio = 2;
                    }

                    int casoPar;
                    char[][] marcasPar;
                    Carta[][] eleccionesPar;

                    // A pair rank may hold four cards (6 choices of two), three cards (3 choices,
                    // e.g. "KKK" used as the pair) or two (1 choice).
                    if (parI < cartasE.length() - 3 && cartasE.charAt(parI + 2) == o && cartasE.charAt(parI + 3) == o) {
                        // Four cards of the rank: every choice of two
                        eleccionesPar = new Carta[6][2];
                        marcasPar = new char[6][2];
                        // casoPar is 1 for four cards, 2 for three and 3 for two.
                        casoPar = 1;
                        marcasPar[0][0] = rank_com[parI];
                        marcasPar[0][1] = rank_com[parI + 1];
                        marcasPar[1][0] = rank_com[parI];
                        marcasPar[1][1] = rank_com[parI + 2];
                        marcasPar[2][0] = rank_com[parI];
                        marcasPar[2][1] = rank_com[parI + 3];
                        marcasPar[3][0] = rank_com[parI + 1];
                        marcasPar[3][1] = rank_com[parI + 2];
                        marcasPar[4][0] = rank_com[parI + 1];
                        marcasPar[4][1] = rank_com[parI + 3];
                        marcasPar[5][0] = rank_com[parI + 2];
                        marcasPar[5][1] = rank_com[parI + 3];
                        eleccionesPar[0][0] = handCards[parI];
                        eleccionesPar[0][1] = handCards[parI + 1];
                        eleccionesPar[1][0] = handCards[parI];
                        eleccionesPar[1][1] = handCards[parI + 2];
                        eleccionesPar[2][0] = handCards[parI];
                        eleccionesPar[2][1] = handCards[parI + 3];
                        eleccionesPar[3][0] = handCards[parI + 1];
                        eleccionesPar[3][1] = handCards[parI + 2];
                        eleccionesPar[4][0] = handCards[parI + 1];
                        eleccionesPar[4][1] = handCards[parI + 3];
                        eleccionesPar[5][0] = handCards[parI + 2];
                        eleccionesPar[5][1] = handCards[parI + 3];
                    } else if (parI < cartasE.length() - 2 && cartasE.charAt(parI + 2) == o) {
                        casoPar = 2;
                        marcasPar = new char[3][2];
                        eleccionesPar = new Carta[3][2];

                        marcasPar[0][0] = rank_com[parI];
                        marcasPar[0][1] = rank_com[parI + 1];
                        marcasPar[1][0] = rank_com[parI];
                        marcasPar[1][1] = rank_com[parI + 2];
                        marcasPar[2][0] = rank_com[parI + 1];
                        marcasPar[2][1] = rank_com[parI + 2];
                        eleccionesPar[0][0] = handCards[parI];
                        eleccionesPar[0][1] = handCards[parI + 1];
                        eleccionesPar[1][0] = handCards[parI];
                        eleccionesPar[1][1] = handCards[parI + 2];
                        eleccionesPar[2][0] = handCards[parI + 1];
                        eleccionesPar[2][1] = handCards[parI + 2];
                    } else {
                        casoPar = 3;
                        marcasPar = new char[1][2];
                        eleccionesPar = new Carta[1][2];
                        marcasPar[0][0] = rank_com[parI];
                        marcasPar[0][1] = rank_com[parI + 1];
                        eleccionesPar[0][0] = handCards[parI];
                        eleccionesPar[0][1] = handCards[parI + 1];
                    }
                    char[][] marcasCombinaciones;
                    Carta[][] combinaciones;

                    // Each size is the number of triple choices times the number of pair choices,
                    // e.g. 4 × 6 = 24 or 1 × 3 = 3. It must equal marcasTrio.length * marcasPar.length, or h
                    // runs past the end of marcasCombinaciones.
                    if (casoTrio == 1 && casoPar == 1) {
                        marcasCombinaciones = new char[24][5];
                        combinaciones = new Carta[24][5];
                    } else if (casoTrio == 1 && casoPar == 2) {
                        marcasCombinaciones = new char[12][5];
                        combinaciones = new Carta[12][5];
                    } else if (casoTrio == 1 && casoPar == 3) {
                        marcasCombinaciones = new char[4][5];
                        combinaciones = new Carta[4][5];
                    } else if (casoTrio == 2 && casoPar == 1) {
                        marcasCombinaciones = new char[6][5];
                        combinaciones = new Carta[6][5];
                    } else if (casoTrio == 2 && casoPar == 2) {
                        marcasCombinaciones = new char[3][5];
                        combinaciones = new Carta[3][5];
                    } else {
                        marcasCombinaciones = new char[1][5];
                        combinaciones = new Carta[1][5];
                    }

                    // Every full house made of one triple choice and one pair choice
                    int h = 0;
                    for (int i = 0; i < marcasTrio.length; i++) {
                        for (int w = 0; w < marcasPar.length; w++) {
                            for (int l = 0; l < 5; l++) {
                                if (l < 3) {
                                    marcasCombinaciones[h][l] = marcasTrio[i][l];
                                    combinaciones[h][l] = eleccionesTrio[i][l];
                                } else {
                                    marcasCombinaciones[h][l] = marcasPar[w][l - 3];
                                    combinaciones[h][l] = eleccionesPar[w][l - 3];
                                }
                            }
                            h++;
                        }
                    }
                    // A valid combination has at most two 'J' and three 'M' marks
                    boolean valida;
                    // The counts are capped at 2 and 3, so the sum reaches 5 only when exactly two
                    // cards are 'J' and three are 'M'. Extra marks of one kind are ignored, so a
                    // combination with three 'J' never passes. aux keeps the first combination
                    // that passes.
                    for (int i = 0; i < marcasCombinaciones.length; i++) {
                        cntJ = 0;
                        cntM = 0;
                        valida = false;
                        for (int w = 0; w < 5; w++) {
                            char mark = marcasCombinaciones[i][w];
                            if (mark == 'J' && cntJ < 2) {
                                cntJ++;
                            } else if (mark == 'M' && cntM < 3) {
                                cntM++;
                            }
                            if ((cntJ + cntM) == 5) {
                                valida = true;
                                aux = combinaciones[i];
                            }
                        }
                        if (valida) {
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
    /**
     * Four of a kind, highest rank first. Slots 0 to 3 hold the four cards and slot 4 the best
     * kicker among the first n cards. In mode 1 the four count only with one or two 'J' marks,
     * and the kicker completes two 'J' and three 'M'. Returns "0" with null cards when none is
     * found.
     */
    public final HandResult findFourOfAKind(Carta[] cards, int n) {
        String[] pokers = {"AAAA", "KKKK", "QQQQ", "JJJJ", "DDDD", "9999", "8888", "7777", "6666", "5555", "4444", "3333", "2222"};

        HandView hand = sortAndEncode(cards, 2);
        String cartasE = hand.toStrings()[0];
        char[] rank_com = hand.buildMarks();

        for (String poker : pokers) {
            int pokerI = cartasE.indexOf(poker);
            if (pokerI < 0) continue;
            int cntJ = 0;
            for (int k = pokerI; k < pokerI + 4; k++) {
                if (rank_com[k] == 'J') cntJ++;
            }
            if (mode == 1 && (cntJ == 0 || cntJ > 2)) continue;

            Carta[] respuesta = new Carta[5];
            System.arraycopy(hand.cards, pokerI, respuesta, 0, 4);
            // The kicker is the highest card outside the four. In mode 1 it must be a 'J' when the
            // four hold one 'J', and an 'M' when they hold two.
            for (int x = n - 1; x >= 0; x--) {
                if (x >= pokerI && x < pokerI + 4) continue;
                if (mode == 1 && rank_com[x] != (cntJ == 1 ? 'J' : 'M')) continue;
                respuesta[4] = hand.cards[x];
                break;
            }
            return new HandResult(getString(R.string.Jugada3_1, rankName(poker.charAt(0))), respuesta);
        }
        return new HandResult("0", null);
    }

    /**
     * Three of a kind, highest rank first. Slots 0 to 2 hold the three cards and slots 3 and 4
     * the two best kickers, highest first; a kicker slot stays null when no card fits. In mode 1
     * the three may hold at most two 'J' marks (with four of the rank, the first such choice of
     * three is taken), and the kickers keep the hand within two 'J' and three 'M'.
     */
    public final HandResult findThreeOfAKind(Carta[] cards, int n) {
        String[] trios = {"AAA", "KKK", "QQQ", "JJJ", "DDD", "999", "888", "777", "666", "555", "444", "333", "222"};
        int[][] elecciones = {{0, 1, 2}, {0, 1, 3}, {0, 2, 3}, {1, 2, 3}};

        HandView hand = sortAndEncode(cards, 2);
        String cartasE = hand.toStrings()[0];
        char[] rank_com = hand.buildMarks();

        for (String trio : trios) {
            int tresI = cartasE.indexOf(trio);
            if (tresI < 0) continue;
            char c = trio.charAt(0);
            // Four cards of the rank give four ways to choose three; otherwise only the first.
            int opciones = (tresI < cartasE.length() - 3 && cartasE.charAt(tresI + 3) == c) ? 4 : 1;
            int[] eleccion = null;
            for (int e = 0; e < opciones && eleccion == null; e++) {
                int cntJ = 0;
                for (int k : elecciones[e]) {
                    if (rank_com[tresI + k] == 'J') cntJ++;
                }
                if (mode != 1 || cntJ <= 2) eleccion = elecciones[e];
            }
            if (eleccion == null) continue;

            Carta[] respuesta = new Carta[5];
            int cntJ = 0, cntM = 0;
            for (int k = 0; k < 3; k++) {
                respuesta[k] = hand.cards[tresI + eleccion[k]];
                if (rank_com[tresI + eleccion[k]] == 'J') cntJ++;
                else cntM++;
            }
            int slot = 3;
            for (int x = n - 1; x >= 0 && slot < 5; x--) {
                if (cartasE.charAt(x) == c) continue;
                if (mode == 1) {
                    if (rank_com[x] == 'J' ? cntJ == 2 : cntM == 3) continue;
                    if (rank_com[x] == 'J') cntJ++;
                    else cntM++;
                }
                respuesta[slot++] = hand.cards[x];
            }
            return new HandResult(getString(R.string.Jugada7_1, rankName(c)), respuesta);
        }
        return new HandResult("0", null);
    }

    /**
     * The plural name of a rank, as the hand descriptions use it ('D' is the ten).
     */
    public final String rankName(char rank) {
        switch (rank) {
            case 'A':
                return getString(R.string.Jugada_as);
            case 'K':
                return getString(R.string.Jugada_k);
            case 'Q':
                return getString(R.string.Jugada_q);
            case 'J':
                return getString(R.string.Jugada_j);
            case 'D':
                return getString(R.string.Jugada_10);
            case '9':
                return getString(R.string.Jugada_9);
            case '8':
                return getString(R.string.Jugada_8);
            case '7':
                return getString(R.string.Jugada_7);
            case '6':
                return getString(R.string.Jugada_6);
            case '5':
                return getString(R.string.Jugada_5);
            case '4':
                return getString(R.string.Jugada_4);
            case '3':
                return getString(R.string.Jugada_3);
            default:
                return getString(R.string.Jugada_2);
        }
    }

    /**
     * Hand type 1 (royal flush) to 10 (high card) of one hand of rank, suit and mark chars, with
     * the static finders, strongest first. The marks travel as the colors row, where mode 1 reads
     * its 'J' and 'M' rule.
     */
    public final int classifyHand(char[] ranks, char[] suits, char[] marks) {
        CardArrays bySuitHigh = sortCards(ranks, suits, marks, 0);
        CardArrays bySuitLow = sortCards(ranks, suits, marks, 1);
        CardArrays byValueHigh = sortCards(ranks, suits, marks, 2);
        CardArrays byValueLow = sortCards(ranks, suits, marks, 3);
        if (royalFlushCards(this, bySuitHigh) != null) return 1;
        if (findStraightFlush(this, bySuitLow) != null) return 2;
        if (findQuads(this, byValueHigh) != null) return 3;
        if (fullHouseCards(this, byValueLow) != null) return 4;
        if (findFlush(this, bySuitHigh) != null) return 5;
        if (findStraight(this, byValueHigh, byValueLow) != null) return 6;
        if (findTrips(this, byValueHigh) != null) return 7;
        if (findTwoPair(this, byValueHigh) != null) return 8;
        if (findPairs(this, byValueHigh) != null) return 9;
        return 10;
    }

    /**
     * The cards no seat or board slot holds yet, as {rank, suit} pairs.
     */
    public final char[][] freeCards() {
        char[][] deck = new char[52][];
        int count = 0;
        for (int rank = 1; rank <= 13; rank++) {
            for (int suit = 0; suit < 4; suit++) {
                if (isSlotFree(this, rank, suit)) {
                    deck[count++] = new char[]{Carta.rankFromNumber(rank), Carta.suitFromIndex(suit)};
                }
            }
        }
        return Arrays.copyOf(deck, count);
    }

    /**
     * Fills the empty slots (rank '\0') of the hand with every combination of cards from the deck,
     * from index from on, classifies each full hand into counts[type - 1] and returns false once
     * the thread is no longer current.
     */
    public final boolean countHands(char[] ranks, char[] suits, char[] marks, char[][] deck, int from, long[] counts, Thread current) {
        int slot = 0;
        while (slot < ranks.length && ranks[slot] != '\0') slot++;
        if (slot == ranks.length) {
            counts[classifyHand(ranks, suits, marks) - 1]++;
            if (current == animThread && (++completedCount & 1023) == 0) {
                progressBar.setProgress(completedCount);
            }
            return true;
        }
        for (int i = from; i < deck.length; i++) {
            ranks[slot] = deck[i][0];
            suits[slot] = deck[i][1];
            boolean going = countHands(ranks, suits, marks, deck, i + 1, counts, current);
            ranks[slot] = '\0';
            suits[slot] = '\0';
            if (!going || (current != calcThread && current != animThread)) return false;
        }
        return true;
    }

    /**
     * Runs once both search threads are done: the percentages, the advice and the spinner. In
     * mode 2 the advice that calculateOdds wrote stays, without its "calculating" line.
     */
    public final void finishSearch() {
        if (!calcDone || !isRevealed) return;
        updatePercentLabels(false);
        if (mode == 2) {
            statusText2.setText(statusText2.getText().toString().replace("\n" + getString(R.string.Calculando), ""));
        } else {
            updateInstructionText();
        }
        progressBar2.setVisibility(View.GONE);
        busy = false;
    }

    /**
     * Seat 0's own hand: every completion of its empty slots from the cards still free (handCount
     * of them), counted by hand type into handCounts. The buffers hold the hand by position,
     * hole cards first, with '\0' for unknown cards.
     */
    public class ExactSearchTask implements Runnable {
        public char[] rankBuffer, suitBuffer, markBuffer;
        public final int seat;
        public final char[][] deck = freeCards();
        public final int[] counts = handCounts;

        public ExactSearchTask(int seat) {
            this.seat = seat;
        }

        @Override
        public final void run() {
            final Thread current = Thread.currentThread();
            char[] marks = new char[rankBuffer.length];
            for (int i = 0; i < marks.length; i++) {
                marks[i] = markBuffer[i] != '\0' ? markBuffer[i] : (i < AppResources.holeCardCounts[mode] ? 'J' : 'M');
            }
            long[] found = new long[counts.length];
            if (!countHands(rankBuffer.clone(), suitBuffer.clone(), marks, deck, 0, found, current)) return;
            runOnUiThread(() -> {
                if (calcThread != current) return;
                for (int i = 0; i < counts.length; i++) counts[i] = (int) found[i];
                calcDone = true;
                finishSearch();
            });
        }
    }

    /**
     * Any other player's hand: the known board cards plus every combination of the unknown ones
     * (opponentHandCount hands), counted by hand type into drawCounts while progressBar follows. Board
     * positions come first and are marked 'M', the hole cards after them 'J'. Mode 2 gets no
     * buffers, since it has no board.
     */
    public class AnimRunnable implements Runnable {
        public char[] rankBuffer, suitBuffer, markBuffer;
        public final int seat;
        public final char[][] deck = freeCards();
        public final long[] counts = drawCounts;

        public AnimRunnable(int seat) {
            this.seat = seat;
        }

        @Override
        public final void run() {
            final Thread current = Thread.currentThread();
            int size = AppResources.handSizes[mode];
            char[] ranks = rankBuffer != null ? rankBuffer.clone() : new char[size];
            char[] suits = suitBuffer != null ? suitBuffer.clone() : new char[size];
            char[] marks = new char[size];
            for (int i = 0; i < size; i++) {
                marks[i] = i < size - AppResources.holeCardCounts[mode] ? 'M' : 'J';
            }
            long[] found = new long[counts.length];
            if (!countHands(ranks, suits, marks, deck, 0, found, current)) return;
            runOnUiThread(() -> {
                if (animThread != current) return;
                System.arraycopy(found, 0, counts, 0, counts.length);
                progressBar.setProgress((int) opponentHandCount);
                isRevealed = true;
                finishSearch();
            });
        }
    }
}
