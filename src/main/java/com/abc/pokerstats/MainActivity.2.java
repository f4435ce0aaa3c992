package com.abc.pokerstats;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertController;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.Purchase;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import unnamed.AcknowledgeListener;
import unnamed.AcknowledgeParams;
import unnamed.AdState;
import unnamed.AppResources;
import unnamed.BaseActivity;
import unnamed.CompleteListenerEntry;
import unnamed.FullScreenAd;
import unnamed.OddsButtonListener;
import unnamed.PlayLogger;
import unnamed.ReviewCallback;
import unnamed.ReviewClient;
import unnamed.ReviewCompleteListener;
import unnamed.ReviewConnection;
import unnamed.ReviewError;
import unnamed.ReviewFlowCallback;
import unnamed.ReviewHelper;
import unnamed.ReviewRequestRunnable;
import unnamed.ReviewTask;
import unnamed.TaskSource;
import unnamed.TaskThreads;

public class MainActivity extends BaseActivity {
        /**
         * Static, so the value is shared by every instance of the activity.
         */
        public static boolean adFree;
        public int handCount;
        public LayoutInflater inflater;
        public int selectedSlot;
        public int[] handCounts;
        public long[] drawCounts;
        public FullScreenAd calculator;
        public androidx.appcompat.app.b mainDialog;
        public androidx.appcompat.app.b secondaryDialog;
        public char selectedChar;
        public TextView statusText;
        public ConstraintLayout tableLayout;
        public Button actionButton2;
        public TextView infoText;
        public Carta[] deckCards;
        public View[] holeCards;
        public Carta[] firstCards;
        public Carta[] secondCards;
        public Carta[] thirdCards;
        public Carta[] fourthCards;
        public Carta[] fifthCards;
        public Carta[] flopCards;
        public String firstPlayerName;
        public Thread calcThread;
        public Thread animThread;
        /**
         * Lets the static helpers and listeners reach this activity as a Context.
         */
        public final MainActivity self = this;
        public com.android.billingclient.api.a billingClient = null;
        public AdState adState = null;
        public int animDelay = 800;
        public boolean optionEnabled = true;
        public boolean active = true;
        public int playerCount = 0;
        public int mode = 0;
        public int bestRank = 0;
        public String lastMessage = "";
        public int selectedValue = 0;
        public float[] cardAngles = null;
        public float[] cardScales = null;
        public int[] hitOdds = null;
        public int[] drawRatios = null;

        /**
         * Keeps the three arrays as given. The constructor stores the references and makes no
         * copies.
         */
        public static class CardArrays {
                public final char[] ranks, suits, colors;

                public CardArrays(char[] ranks, char[] suits, char[] colors){
                        this.ranks = ranks;
                        this.suits = suits;
                        this.colors = colors;
                }
        }

        /**
         * Non-static inner class, so every instance holds a reference to its MainActivity and
         * needs one to be created.
         */
        public class CharPair {
                public final char[] ranks, suits;

                public CharPair(char[] ranks, char[] suits){
                        this.ranks = ranks;
                        this.suits = suits;
                }
        }

        /**
         * Non-static inner class. The constructor's rank argument is stored as ranks.
         */
        public class Combination {
                public final Carta[] cards;
                public final char[] ranks;

                public Combination(Carta[] cards, char[] rank){
                        this.cards = cards;
                        this.ranks = rank;
                }
        }

        /**
         * Non-static inner class, tied to the MainActivity that creates it.
         */
        public class Candidate {
                public final int index;
                public final String label;
                public final Carta[] cards;

                public Candidate(int index, String label, Carta[] cards){
                        this.index = index;
                        this.label = label;
                        this.cards = cards;
                }
        }

        /**
         * Shows the hand-statistics dialog. calcularAciertos switches the columns from counts with
         * percentages to "N:1" odds and hides the odds button.
         */
        public static void mostrarCuadroCombos(final MainActivity mainActivity, final boolean calcularAciertos) {

                // Without hole cards, and without both counts and percentages, there is nothing to
                // show, so the player count is asked for instead.
                if ((mainActivity.holeCards == null) && ((mainActivity.handCounts == null) || (mainActivity.cardAngles == null))) {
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
                                        if (Build.VERSION.SDK_INT >= 29) {
                                                mainActivity.tintViewsBlend(cv, cv.length, 75, R.color.colorAzulClaro, BlendMode.SRC_ATOP);
                                        } else {
                                                mainActivity.tintViews(cv, cv.length, 75, R.color.colorAzulClaro, PorterDuff.Mode.SRC_ATOP);
                                        }
                                }
                                if (mainActivity.bestRank == 2) {
                                        // cv is indexed up to 4, so valoresJugadaMinima for this
                                        // mode must be at least 5. Only the first three entries
                                        // are handed to the tint call.
                                        final Carta[] cv = new Carta[valorJugadaMinima];
                                        if ((mainActivity.firstCards[0] != null) && (mainActivity.firstCards[0].rank == '\0')) cv[0] = mainActivity.firstCards[0];
                                        if ((mainActivity.secondCards[0] != null) && (mainActivity.secondCards[0].rank == '\0')) cv[1] = mainActivity.secondCards[0];
                                        if ((mainActivity.thirdCards[0] != null) && (mainActivity.thirdCards[0].rank == '\0')) cv[2] = mainActivity.thirdCards[0];
                                        if ((mainActivity.fourthCards[0] != null) && (mainActivity.fourthCards[0].rank == '\0')) cv[3] = mainActivity.fourthCards[0];
                                        if ((mainActivity.fifthCards[0] != null) && (mainActivity.fifthCards[0].rank == '\0')) cv[4] = mainActivity.fifthCards[0];
                                        if (Build.VERSION.SDK_INT >= 29) {
                                                mainActivity.tintViewsBlend(cv, 3, 75, R.color.colorAzulClaro, BlendMode.SRC_ATOP);
                                        } else {
                                                mainActivity.tintViews(cv, 3, 75, R.color.colorAzulClaro, PorterDuff.Mode.SRC_ATOP);
                                        }
                                }
                                mainActivity.showMessage(mainActivity.lastMessage);
                                return;
                        } else if (mainActivity.mode == 2) {
                                final Carta[] cv = new Carta[valorJugadaMinima];
                                if (mainActivity.firstCards[0].rank == '\0') cv[0] = mainActivity.firstCards[0];
                                if (mainActivity.secondCards[0].rank == '\0') cv[1] = mainActivity.secondCards[0];
                                if (mainActivity.thirdCards[0].rank == '\0') cv[2] = mainActivity.thirdCards[0];
                                if (mainActivity.fourthCards[0].rank == '\0') cv[3] = mainActivity.fourthCards[0];
                                if (mainActivity.fifthCards[0].rank == '\0') cv[4] = mainActivity.fifthCards[0];
                                if (Build.VERSION.SDK_INT >= 29) {
                                        mainActivity.tintViewsBlend(cv, 3, 75, R.color.colorAzulClaro, BlendMode.SRC_ATOP);
                                } else {
                                        mainActivity.tintViews(cv, 3, 75, R.color.colorAzulClaro, PorterDuff.Mode.SRC_ATOP);
                                }
                                mainActivity.showToast(R.string.TostadaFaltanCartas2);
                                return;
                        }
                }
                final androidx.appcompat.app.b.a cuadro = new androidx.appcompat.app.b.a(mainActivity.self);
                android.view.View vista = mainActivity.inflater.inflate(R.layout.cuadro_combos, null);

                final TextView TextoTituloPanel1Jugador = vista.findViewById(R.id.tciTitulo1);
                final TextView TextoTituloPanel2Jugador = vista.findViewById(R.id.tciTitulo2);

                TextoTituloPanel1Jugador.setText(mainActivity.firstPlayerName);
                final Button botónOdds = vista.findViewById(R.id.botónOdds);
                final LinearLayout panelCombos = vista.findViewById(R.id.panelCombinaciones);
                final String[] combos = mainActivity.self.getResources().getStringArray(R.array.NombresJugadas);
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
                        cuadro.b(R.string.TituloCuadroCombos1);
                        for (int i = 1; i < Tcc2.length; i++){
                                // "%.2f" follows the default locale, so the decimal separator can
                                // be a comma.
                                Tcc2[i].setText(mainActivity.handCounts[i - 1] + " (" + String.format("%.2f", mainActivity.cardAngles[i - 1]) + "%)");
                        }
                } else {
                        botónOdds.setVisibility(View.INVISIBLE);
                        cuadro.b(R.string.TituloCuadroCombos2);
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

                final int valorJugadaMáxima = AppResources.valoresJugadaMaxima[mainActivity.mode];

                // The second player column is hidden when play is inactive, or in mode 1 when the
                // selected value is not this mode's maximum.
                if ((!mainActivity.active) || ((mainActivity.mode == 1) && (valorJugadaMáxima != mainActivity.selectedValue))) {
                        TextoTituloPanel2Jugador.setVisibility(View.GONE);
                        for (int i = 0; i < Tcc3.length; i++){
                                Tcc3[i].setVisibility(View.GONE);
                        }
                } else {
                        Tcc3[0].setText(mainActivity.selectedSlot + "");
                        if (!calcularAciertos) {
                                for (int i = 1; i < Tcc3.length; i++){
                                        Tcc3[i].setText(mainActivity.drawCounts[i - 1] + " (" + String.format("%.2f", mainActivity.cardScales[i - 1]) + "%)");
                                }
                        } else {
                                for (int i = 1; i < Tcc3.length; i++){
                                        if (mainActivity.drawRatios[i - 1] < mainActivity.selectedSlot){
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
                final AlertController.b parametros = cuadro.a;
                parametros.c = R.mipmap.ic_launcher_round;
                parametros.r = vista;
                parametros.q = 0;
                final Dialog cuadroResult = cuadro.a();
                cuadroResult.show();
                // The width is set after show() so the dialog's own layout does not replace it. It
                // is 80% of the screen width, with the height fitting the content.
                cuadroResult.getWindow().setLayout((int) (AppResources.anchoPantalla * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT); //Se puede poner una cantidad fija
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
                                AppResources.mostrarTostada(mainActivity.self, R.string.TostadaErrorCompra11);
                                continue;
                        }
                        FIRMA_COMPRA = compra.b;
                        if ((TextUtils.isEmpty(FIRMA_COMPRA))) {
                                AppResources.mostrarTostada(mainActivity.self, R.string.TostadaErrorCompra11);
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
                                        AppResources.mostrarTostada(mainActivity.self, R.string.TostadaErrorCompra12);
                                        continue;
                                }
                        } catch (final NoSuchAlgorithmException e) {
                                AppResources.mostrarError(mainActivity.self, "verificarCompra-1: " + e.toString());
                                continue;
                        } catch (final InvalidKeySpecException e) {
                                AppResources.mostrarError(mainActivity.self, "verificarCompra-2: " + e.toString());
                                continue;
                        } catch (final InvalidKeyException e) {
                                AppResources.mostrarError(mainActivity.self, "verificarCompra-3: " + e.toString());
                                continue;
                        } catch (final SignatureException e) {
                                AppResources.mostrarError(mainActivity.self, "verificarCompra-4: " + e.toString());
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
                                mainActivity.setPremium(true);
                                AppResources.mostrarTostada(mainActivity.self, R.string.TostadaAccesoPremium);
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
                        final String[] juegos = mainActivity.self.getResources().getStringArray(R.array.JuegosTextos);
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
                        if (mainActivity.calculator == null) {
                                mainActivity.loadAd("ca-app-pub-0000000000000000/0000000000");
                                return;
                        }
                        if ((mainActivity.adState == null) || (mainActivity.adState.canShow())) {
                                mainActivity.calculator.show(mainActivity.self);
                        }
                }
        }

        /**
         * Looks for five adjacent cards of one suit and returns their ranks, suits and colors as
         * three five-char arrays, or null if no suit qualifies. Suits are tried in the order
         * spades, hearts, clubs, diamonds, and the first that qualifies wins. ranks, suits and
         * colors are parallel arrays; suits and colors must be at least as long as ranks.
         */
        public static char[][] buscarharray(final MainActivity mainActivity, final CardArrays cartas) {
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
}
