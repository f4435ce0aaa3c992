package com.abc.pokerstats;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;
import java.util.concurrent.ExecutorService;
import unnamed.AppResources;
import unnamed.BaseActivity;
import unnamed.BillingLogger;
import unnamed.BillingSetup;
import unnamed.ContextColors;
import unnamed.ExtendedBillingClient;
import unnamed.PendingPurchasesConfig;
import unnamed.PurchasesListener;
import unnamed.PurchasesUpdatedCallback;
import unnamed.UserChoiceListener;

// MainActivity: Activity principal de la aplicación.
public class MainActivity extends BaseActivity {
	// Referencia a la propia activity.
	public final MainActivity activity = this;
	// Cliente de Google Play Billing; puede ser nulo.
	public com.android.billingclient.api.a billingClient = null;
	// Retraso de animación en milisegundos.
	public int animDelay = 800;
	public boolean soundEnabled = true;
	public boolean active = true;
	// Número de jugadores elegido.
	public int playerCount = 0;
	// Modalidad de juego en curso (índice en el array JuegosTextos).
	public int mode = 0;
	// Toast propio que se usa en versiones anteriores a Android 11.
	public Toast toast = null;
	public boolean calculadoTodo = false;
	public boolean revelado = false;
	public int indiceActual;
	public androidx.appcompat.app.b playerCountDialog;
	public androidx.appcompat.app.b cardSuitDialog;
	public int tableWidth;
	public int tableHeight;
	public ConstraintLayout tableLayout;
	public Carta selectedCard;
	public char palo;
	public ProgressBar progressBar;
	public TextView statusText;
	public TextView resultadoText;
	public Button actionButton2;
	public View[] handViews;
	public View[] cardViews;
	public Carta[] handCards;
	// Cartas ya colocadas, por palo (picas, corazones, tréboles, diamantes) y valor.
	public final Carta[] cardsBySuit0 = new Carta[13];
	public final Carta[] cardsBySuit1 = new Carta[13];
	public final Carta[] cardsBySuit2 = new Carta[13];
	public final Carta[] cardsBySuit3 = new Carta[13];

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
		final androidx.appcompat.app.b.a builder = new androidx.appcompat.app.b.a(activity);
		final String title = getString(R.string.numeroJugadores);
		builder.a.e = title;
		// Each mode caps the count with its own keypad: 13, 10 or 7 players; any other mode sets
		// no view.
		if (mode == 0) builder.c(R.layout.teclado_numero_jugadores_max13);
		if (mode == 1) builder.c(R.layout.teclado_numero_jugadores_max10);
		if (mode == 2) builder.c(R.layout.teclado_numero_jugadores_max7);
		builder.a();
		final androidx.appcompat.app.b dialog = builder.a();
		dialog.show();
		playerCountDialog = dialog;
	}

	public final void showToast(final int message) {
		showToast(getString(message));
	}

	public final void showToast(final String message) {
		// From API 30 custom-view toasts are deprecated, so the shared helper is used instead.
		if (Build.VERSION.SDK_INT >= 30) {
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
			text.setTextColor(ContextColors.Api23.getColor(activity, R.color.colorBlanco));
			text.setBackgroundColor(ContextColors.Api23.getColor(activity, R.color.colorGrisOscuroTransp));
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
		final int rank = Carta.rankToNumber(palo);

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
					final String ubicacion = cardsBySuit0[rank - 1].ubicacion;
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
					final String ubicacion = cardsBySuit1[rank - 1].ubicacion;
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
					final String ubicacion = cardsBySuit2[rank - 1].ubicacion;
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
					final String ubicacion = cardsBySuit3[rank - 1].ubicacion;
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
			selectedCard.setCard(palo, muestraPalo);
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
					cartaObjeto = cardsBySuit0[Carta.rankToNumber(palo) - 1];
					break;
				case 1:
					cartaObjeto = cardsBySuit1[Carta.rankToNumber(palo) - 1];
					break;
				case 2:
					cartaObjeto = cardsBySuit2[Carta.rankToNumber(palo) - 1];
					break;
				case 3:
					cartaObjeto = cardsBySuit3[Carta.rankToNumber(palo) - 1];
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

		// Animation runs only outside mode 2 and with soundEnabled set, with the delay reset to
		// 800 ms each time.
		if (mode != 2 && soundEnabled) {
			animDelay = 800;
			animateTableCards();
		}

		layoutPlayers(false, true);
		// Instructions are shown only when active and soundEnabled is off; otherwise everything is
		// marked computed and revealed and the odds are recalculated at once.
		if (active && !soundEnabled) {
			updateInstructionText();
		} else {
			calculadoTodo = true;
			revelado = true;
			active = true;
			actionButton2.setVisibility(View.GONE);
			highlightBestHand();
			calculateOdds();
			// Cleared last, after the checks above have read it, so later calls skip the animation
			// until it is set again.
			soundEnabled = false;
		}
	}

	/**
	 * Holds both arrays by reference as passed in; changes made through either reference are seen
	 * by the other.
	 */
	public class CharPair {
		public final char[] index;
		public final char[] letters;

		public CharPair(final char[] index, final char[] letters) {
			this.index = index;
			this.letters = letters;
		}
	}
}
