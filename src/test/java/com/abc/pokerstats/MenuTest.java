/*
 * Robolectric tests of the configuration menu and the screens it leads to: the configuration
 * dialog, game type, help, rules, dictionary, theme and language, plus leaving the table with
 * Back. Each test drives the real views and the popup menu. It then checks the saved preferences,
 * the view state, text sizes in sp or the pixels of card bitmaps.
 */
package com.abc.pokerstats;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toolbar;
import android.widget.ViewFlipper;

import java.io.InputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import unnamed.AppResources;
import unnamed.RoundedDrawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuTest extends AppTestBase {

    /** Taps the configuration button and the popup menu item. */
    private static void menu(Activity activity, int item) {
        activity.findViewById(R.id.BotónConfiguración).performClick();
        // performIdentifierAction runs the item's handling as if the popup entry were chosen. Flag
        // 0 asks for no special behaviour.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        idle();
    }

    /** Opens the screen that the menu item starts. */
    private static <T extends Activity> T open(Activity main, int item, Class<T> type) {
        menu(main, item);
        // Robolectric records started activities instead of launching them. So the intent is read
        // back, its target class is checked, and the activity is built with that same intent,
        // extras included.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The view that the latest dialog shows. */
    private static View custom() {
        // android.R.id.custom is the frame of an AlertDialog that holds the view set through
        // setView; child 0 is that view.
        return ((ViewGroup) dialog().findViewById(android.R.id.custom)).getChildAt(0);
    }

    /** Taps a row of the latest dialog's item list. */
    private static void item(int position) {
        ((ListView) custom()).performItemClick(null, position, position);
        // Drains the looper so whatever the row click posted has run before the caller asserts.
        idle();
    }

    private static float sp(TextView view) {
        // Converts the pixel size back to sp by dividing by scaledDensity. At mdpi with font scale
        // 1, 15 px reads as 15 sp.
        return view.getTextSize() / view.getResources().getDisplayMetrics().scaledDensity;
    }

    /** Taps the Up arrow of the screen's toolbar. */
    private static void up(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Taps every ImageButton child of the toolbar; the Up arrow is one of them.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        idle();
    }

    /** Taps an item of the screen's zoom menu. */
    private static void zoom(Activity activity, int item) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
    }

    private static int pixel(String asset) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
            // Top-left pixel of the raw asset, compared against the bitmap that a card drawable
            // holds.
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }

    @Test
    public void configurationSavesAndAppliesNameDeckAndBack() throws Exception {
        MainActivity activity = table(R.id.B5);
        menu(activity, R.id.configuración);
        AlertDialog dialog = dialog();
        RadioGroup decks = dialog.findViewById(R.id.radioGroup1), backs = dialog.findViewById(R.id.radioGroup2);
        // The first deck is checked when the dialog opens on a fresh test install.
        assertEquals(decks.getChildAt(0).getId(), decks.getCheckedRadioButtonId());
        // Only two card backs are offered, so index 1 is the last one.
        assertEquals(2, backs.getChildCount());
        ((EditText) dialog.findViewById(R.id.nombreJugador)).setText("Ana");
        backs.getChildAt(1).performClick();
        // The positive button saves all three settings together. tipoCartas stays 0 because no
        // deck was tapped.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Ana", AppResources.prefs.getString("nombreJugador", null));
        assertEquals(0, AppResources.prefs.getInt("tipoCartas", -1));
        assertEquals(1, AppResources.prefs.getInt("traseraCartas", -1));
        // The new name shows at once on seat 0's label.
        assertEquals("Ana", ((TextView) activity.cardViews[0].findViewById(R.id.textoJugador)).getText().toString());
        // Seat 1's first card now shows back 1: the corner pixel of its RoundedDrawable bitmap
        // equals that of the back-1 asset.
        assertEquals(pixel(AppResources.cardBackVerticalFiles[1]),
                ((RoundedDrawable) activity.firstCards[1].getDrawable()).bitmap.getPixel(0, 0));
    }

    @Test
    public void omahaSetsTheTableUpForModeOne() {
        MainActivity activity = table(R.id.B5);
        menu(activity, R.id.tipoJuego);
        // Row 1 of the game list chooses the game checked below. The player-count dialog that
        // follows has no B11 key.
        item(1);
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.B11));
        key(R.id.B10);
        assertEquals(1, activity.mode);
        // B10 gives ten seats. Mode 1 lays out a fourth hole card with a real width but leaves the
        // fifth card slot at width 0.
        assertEquals(10, activity.cardViews.length);
        assertEquals("Omaha", ((TextView) activity.findViewById(R.id.TextoNombreJuego)).getText().toString());
        assertTrue(activity.fourthCards[9].getWidth() > 0);
        assertEquals(0, ((View) activity.cardViews[9].findViewById(R.id.carta5Jugador)).getWidth());
    }

    @Test
    public void helpTurnsPagesGoesBackAndCloses() {
        PantallaAyudaActivity help = open(start(), R.id.ayuda, PantallaAyudaActivity.class);
        ViewFlipper vf = help.vf;
        // One tap on the flipper turns to the next page, and Back goes to page 0.
        vf.performClick();
        assertEquals(1, vf.getDisplayedChild());
        help.onBackPressed();
        assertEquals(0, vf.getDisplayedChild());
        // Tapping once for each page runs past the last page, which finishes the help screen.
        for (int i = 0; i < vf.getChildCount(); i++) vf.performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void rulesShowTextsEnlargeHandsReturnAndZoom() {
        ReglamentoActivity rules = open(start(), R.id.reglamento, ReglamentoActivity.class);
        assertTrue(rules.texto1.getText().toString().startsWith("Each player looks for the best five-card hand."));
        ImageView hand = rules.findViewById(R.id.imagenJugada3), enlarged = rules.findViewById(R.id.imagenAmpliada);
        hand.performClick();
        // The enlarged view shows the very same drawable object, not a copy.
        assertSame(hand.getDrawable(), enlarged.getDrawable());
        assertTrue(enlarged.isShown());
        // The hand tap moved the flipper off page 0, so Up only returns to it. The second Up, made
        // while page 0 is showing, finishes the screen.
        up(rules);
        assertEquals(0, rules.vf.getDisplayedChild());
        hand.performClick();
        // Back acts as Up: from the enlarged page it returns to page 0 and does not finish.
        rules.onBackPressed();
        assertEquals(0, rules.vf.getDisplayedChild());
        assertFalse(rules.isFinishing());
        float size = sp(rules.texto1);
        zoom(rules, R.id.Ampliar);
        // Ampliar adds 1 sp to both texts; the 0.01 tolerance covers float rounding in the sp
        // conversion.
        assertEquals(size + 1, sp(rules.texto1), 0.01);
        assertEquals(size + 1, sp(rules.textoJugadaAclaración), 0.01);
        up(rules);
        assertTrue(rules.isFinishing());
    }

    @Test
    public void dictionaryShowsItsTextZoomsAndGoesUp() {
        DiccionarioActivity dictionary = open(start(), R.id.diccionario, DiccionarioActivity.class);
        assertTrue(dictionary.texto.getText().toString().startsWith("Bet: chips a player puts into the pot.\n"));
        float size = sp(dictionary.texto);
        zoom(dictionary, R.id.Reducir);
        // Reducir takes 1 sp off the dictionary text.
        assertEquals(size - 1, sp(dictionary.texto), 0.01);
        up(dictionary);
        assertTrue(dictionary.isFinishing());
    }

    @Test
    public void themeIsSavedAndApplied() {
        // The controller is kept so the activity is read through controller.get after the theme is
        // changed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        menu(controller.get(), R.id.temas);
        ViewGroup rows = (ViewGroup) ((ViewGroup) custom()).getChildAt(0);
        assertEquals(6, rows.getChildCount());
        assertEquals(0xFF000000, ((TextView) rows.getChildAt(3)).getCurrentTextColor());
        // getCurrent resolves a state-list background to the drawable showing now, which here is a
        // ColorDrawable.
        assertEquals(0xFF143A1E, ((ColorDrawable) rows.getChildAt(2).getBackground().getCurrent()).getColor());
        rows.getChildAt(2).performClick();
        idle();
        // Tapping row 2 stores index 2. The window background of the activity's theme then takes
        // that row's colour.
        assertEquals(2, AppResources.prefs.getInt("tema", -1));
        TypedArray a = controller.get().getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        assertEquals(0xFF143A1E, a.getColor(0, 0));
    }

    @Test
    public void languageIsSavedAndApplied() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        menu(controller.get(), R.id.idioma);
        // Row 0 stores locale index 0. The player-count dialog shown next already has its Spanish
        // title.
        item(0);
        assertEquals(0, AppResources.prefs.getInt("locale", -1));
        assertEquals("Número de jugadores", shadowOf(dialog()).getTitle().toString());
        // A screen opened afterwards loads its texts and its title in the same language.
        ReglamentoActivity rules = open(controller.get(), R.id.reglamento, ReglamentoActivity.class);
        assertTrue(rules.texto1.getText().toString().startsWith("Cada jugador busca la mejor jugada"));
        assertEquals("Reglamento", rules.getTitle().toString());
    }

    @Test
    public void backClosesTheTable() {
        MainActivity activity = start();
        // Back on the freshly started table finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
