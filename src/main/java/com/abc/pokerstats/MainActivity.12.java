package com.abc.pokerstats;
import android.widget.ImageButton;
import java.util.Arrays;
import unnamed.BaseActivity;

public class MainActivity extends BaseActivity {

    // Modo de juego de la lógica de jugadas.
    // 1 → modo OMAHA (como máximo 2 cartas marcadas 'J' y 3 marcadas 'M')
    // cualquier otro valor → modo normal
    public int mode = 0;

    public ImageButton actionButton;

    public Carta[] currentCards;

    /**
     * Contenedor del resultado de la jugada detectada.
     *
     * description → texto descriptivo de la jugada ("0" si no se encontró).
     *
     * cards → las 5 cartas que forman la jugada, o null si no se encontró.
     */
    public class HandResult {
        public final String description;
        public final Carta[] cards;

        /**
         * Stores the array reference as passed, without copying. As a non-static inner class it
         * can only be created with an enclosing MainActivity instance.
         */
        public HandResult(String description, Carta[] cards) {
            this.description = description;
            this.cards = cards;
        }
    }



    // --------------------------------------------------------------------
    // MÉTODO: bestHand()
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

    public final HandResult bestHand(Carta[] cartas, int num_cartas) {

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
                        Carta[] ordenadas = hand.sortedCards;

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

}
