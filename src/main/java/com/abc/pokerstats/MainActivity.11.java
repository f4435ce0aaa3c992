package com.abc.pokerstats;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BlendMode;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.BillingClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import unnamed.AppResources;
import unnamed.BackPressedCallback;
import unnamed.BuyClickListener;
import unnamed.CloseAppListener;
import unnamed.GuideClickListener;
import unnamed.InsetsHelper;
import unnamed.MainActivityController;
import unnamed.PanelClickListener;
import unnamed.PermissionCancelListener;
import unnamed.PermissionDialogListener;
import unnamed.PermissionDismissListener;
import unnamed.PlayerCountListener;
import unnamed.PurchaseUpdateListener;
import unnamed.ReloadBoardListener;
import unnamed.ReloadTableListener;
import unnamed.TableClickListener;
import unnamed.TableReadyRunnable;
import unnamed.k7;
import unnamed.st;
import unnamed.xl;
import unnamed.yd0;

public class MainActivity extends k7 {
	public static boolean adFree;
	public final MainActivity activity = this;
	public boolean soundEnabled = true, animating = true;
	public int mode = 0, cardsRemaining = 52, currentStreet, animationDelay = 800;
	public final Carta[] cardsBySuit0 = new Carta[13], cardsBySuit1 = new Carta[13], cardsBySuit2 = new Carta[13], cardsBySuit3 = new Carta[13];
	public final ArrayList<Boolean> history = new ArrayList<>();
	public ProgressBar progressBar, progressBar2;
	public TextView statusText, statusText2, handResultText;
	public ImageButton actionButton;
	public Button actionButton2;
	public Carta[] holeCards, firstCards, secondCards, thirdCards, fourthCards, fifthCards, flopCards;
	public View[] cardViews, handViews;
	public char rankSymbol;
	public TextView[] infoValueViews;
	public String firstPlayerName;
	public LayoutInflater inflater;
	public ConstraintLayout tableLayout;
	public BillingClient billingClient = null;
	public AlertDialog cardValueDialog, cardSuitDialog, infoDialog;

	/**
	 * Pairs the localized hand description with the five cards that make it.
	 */
	public class HandResult {
		public final String description;
		public final Carta[] cards;

		public HandResult(String descripcion, Carta[] cartas) {
			this.description = descripcion;
			this.cards = cartas;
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
		if (Build.VERSION.SDK_INT >= 29) {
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
		mCuadro.b(R.string.Palo);
		mCuadro.c(R.layout.teclado_palos);
		cardSuitDialog = mCuadro.a();
		// The value dialog is closed before the suit dialog opens, so only one picker is on
		// screen.
		cardValueDialog.dismiss();
		cardSuitDialog.show();

		// The width is 60% of the screen and -2 is WRAP_CONTENT for the height; it is set after
		// show() so it applies to the shown window.
		cardSuitDialog.getWindow().setLayout((int) (AppResources.screenWidth * 0.6F), -2);
	}

	public final HandResult evaluateHand(Carta[] cartas) {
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
		final k7 activity = this.activity;
		super.onCreate(savedInstanceState);
		n().m(1);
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
		}

		AppResources.initResources(activity, -1);
		BackPressedCallback callback = new BackPressedCallback(this, true);
		a().addCallback(callback);
		AppResources.theme = AppResources.prefs.getInt("tema", 0);
		DisplayMetrics metrics = new DisplayMetrics();

		// From API 30 the resource display metrics are used; older versions read the real display
		// size, including system bars.
		if (Build.VERSION.SDK_INT >= 30)
			metrics = getResources().getDisplayMetrics();
		else getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

		AppResources.screenWidth = metrics.widthPixels;
		AppResources.screenHeight = metrics.heightPixels;

		// Screens shorter than 480 pixels get only a closing notice and none of the table is
		// built.
		if (AppResources.screenHeight >= 480) {
			setTheme(AppResources.themes[AppResources.theme]);
			setContentView(R.layout.activity_main);

			try {
				o().f();
			} catch (NullPointerException ignored) {
			}

			if (Build.VERSION.SDK_INT >= 30) {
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
				par.B = "H,16:9";
				layout.setLayoutParams(par);
			}

			try {
				ArrayList<String> tempAList = new ArrayList<>();

				for (String str : getAssets().list("cartas")) {
					// Only folders named enteras followed by digits count as card sets; the back
					// lists keep only digit-named files with an extension.
					if (str.matches("enteras\\d+")) tempAList.add("cartas" + File.separator + str);
				}

				AppResources.cardFiles = tempAList.toArray(new String[0]);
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
				tituloJugadaView[a] = (TextView) handViews[a].findViewById(R.id.TPIa);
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
			if (tipoCartas < AppResources.cardFiles.length) AppResources.cardType = tipoCartas;

			int traseraCartas = AppResources.prefs.getInt("traseraCartas", 0);
			if (traseraCartas < AppResources.cardBackFiles.length)
				AppResources.cardBack = traseraCartas;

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

			applyLicense(js);

			final String[] titulos = activity.getResources().getStringArray(R.array.DiálogoPermisoTítulo);
			final String[] textos = activity.getResources().getStringArray(R.array.DiálogoPermisoTexto);
			final String[] botones1 = activity.getResources().getStringArray(R.array.DiálogoPermisoBotón1);
			final String[] botones2 = activity.getResources().getStringArray(R.array.DiálogoPermisoBotón2);
			ArrayList<String> permisosNecesarios = new ArrayList<>();

			// Only permissions from the first group that are not yet granted are asked for, so the
			// dialog never appears once all are held.
			for (int f = 0; f < AppResources.permissions[0].length; f++) {
				if (xl.a(getApplicationContext(), AppResources.permissions[0][f]) != PackageManager.PERMISSION_GRANTED) {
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
				AlertController.AlertParams params = mCuadro.a;
				params.e = titulos[0];
				params.r = cuadro;
				params.q = 0;
				params.h = botones1[0];
				params.i = new PermissionDialogListener(this, permisos, 0);
				params.j = botones2[0];
				params.k = new PermissionCancelListener(this);
				params.l = new PermissionDismissListener(this, 0);
				AlertDialog alert = mCuadro.a();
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
			AlertController.AlertParams params = mCuadro.a;
			params.c = R.mipmap.ic_launcher_round;
			mCuadro.b(R.string.app_name);
			params.g = params.a.getText(R.string.AvisoCierre);
			params.l = new CloseAppListener(this);
			AlertDialog alert = mCuadro.a();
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
}
