/*
 * Static state shared across screens: the preferences store, screen size, theme and card-set
 * indexes, per-mode hand sizes, language tables and permission groups, with small helpers for
 * locale setup, logging and toasts. setupActivity is the only place here that opens prefs, so it
 * must run before anything reads them. Every array indexed by game mode uses the order 0 Hold'em,
 * 1 Omaha, 2 five-card and must keep it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.Toast;

import com.abc.pokerstats.R;

import java.util.Locale;

/**
 * Values and helpers shared by every screen. The card folders are filled by MainActivity from
 * the assets it finds; the indexes come from the saved preferences.
 */
public class AppResources {
    /**
     * Null until the first setupActivity call, then kept for the rest of the process.
     */
    public static SharedPreferences prefs;
    public static int screenWidth, screenHeight;
    public static int themeIndex = 0;
    /**
     * themeIndex selects one of these, so it must stay in 0 to 5.
     */
    public static final int[] themes = {R.style.Tema0, R.style.Tema1, R.style.Tema2, R.style.Tema3, R.style.Tema4, R.style.Tema5};
    public static String[] deckFolders, cardBackFiles, cardBackVerticalFiles;
    /**
     * Indexes into deckFolders and into the card-back arrays; both start at 0 until the
     * preferences or the configuration dialog set them.
     */
    public static int tableDeckIndex = 0, cardBackIndex = 0;
    /**
     * Per game mode (Hold'em, Omaha, five-card): the hole cards of a seat and the cards of a
     * whole hand, board included.
     */
    public static final int[] holeCardCounts = {2, 4, 5};
    /**
     * Worked example: Hold'em is 2 hole cards plus a 5-card board = 7, Omaha 4 + 5 = 9, and
     * five-card 5 with no board.
     */
    public static final int[] handSizes = {7, 9, 5};
    /**
     * Per game mode, the cards of a poker hand: the slots a missing-card check may fill.
     */
    public static final int[] valoresJugadaMinima = {5, 5, 5};
    /**
     * languageNames lists the same languages in the same order, so a dialog position is both an
     * index here and the saved "locale" value.
     */
    public static final String[] supportedLanguages = {"es", "en"};
    public static final String[] languageNames = {"Español", "English"};
    /**
     * Runtime permissions asked for at start, by group; the permission dialog texts follow the
     * same order.
     */
    public static final String[][] permissions = {{"android.permission.POST_NOTIFICATIONS"}};

    /**
     * Called by every screen before its theme and layout: makes sure the preferences are open,
     * then applies the language given, or the saved "locale" when lang is negative. Any value
     * outside supportedLanguages keeps the system language.
     */
    @SuppressWarnings("deprecation")
    public static void setupActivity(Activity activity, int lang) {
        if (prefs == null) {
            Context context = activity.getApplicationContext();
            // The application context is used rather than the activity, so the stored instance
            // does not hold on to the first screen.
            prefs = st.a(context, new yd0.a(context).a(), st.c.AES256_SIV, st.d.AES256_GCM);
        }
        // Example: lang -1 with a saved 1 gives English; with no saved value it stays -1 and the
        // system language is kept.
        if (lang < 0) lang = prefs.getInt("locale", -1);
        if (lang >= 0 && lang < supportedLanguages.length) {
            Configuration config = activity.getResources().getConfiguration();
            config.setLocale(new Locale(supportedLanguages[lang]));
            // updateConfiguration changes only this activity's resources, which is why every
            // screen calls this before it inflates its layout.
            activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
        }
    }

    public static void logError(Context context, String message) {
        Log.e("PokerStats", message);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int message) {
        // Resolves the string resource in the context's current locale, then shows it like a plain
        // text toast.
        showToast(context, context.getString(message));
    }
}
