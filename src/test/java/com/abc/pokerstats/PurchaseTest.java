/*
 * Robolectric tests of the licence, ad, review, privacy-options and permission steps around the
 * main activity. Helpers open the shared preferences file, run a settings menu item, count log
 * lines with a given tag and text, and check the unlicensed state: the static adFree flag off and
 * the action button shown. Tests seed preferences or billing purchases before a start or a resume.
 * They then check that nothing unlocks, which stored codes are kept or removed, and which toasts,
 * dialogs and log lines follow.
 */
package com.abc.pokerstats;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import com.android.billingclient.api.Purchase;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PurchaseTest extends AppTestBase {
    /**
     * Each start of the activity, and each restart of the table, adds one log line containing this
     * text, so tests count it.
     */
    static final String AD = "ad ca-app-pub-0000000000000000/0000000000: 3";

    static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE; the file name has to match the one the activity reads.
        return RuntimeEnvironment.getApplication().getSharedPreferences("preferencias", 0);
    }

    static void menu(MainActivity activity, int item) {
        activity.findViewById(R.id.BotónConfiguración).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        idle();
    }

    static long logged(String tag, String text) {
        // Counts every line logged under tag whose message contains text, so a repeated step shows
        // as a higher count.
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(text)).count();
    }

    static void assertUnlicensed(MainActivity activity) {
        assertFalse(MainActivity.adFree);
        assertEquals(View.VISIBLE, activity.actionButton.getVisibility());
    }

    @Test
    public void buyingEndsCancelledAndUnlocksNothing() {
        MainActivity activity = start();
        // The buy button's flow ends cancelled: no toast, and the app stays unlicensed.
        activity.actionButton.performClick();
        idle();
        assertUnlicensed(activity);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void wrongAndExpiredCodesAreRemovedAtStart() {
        // A stored code, and a timed code whose suffix is a millisecond time six days back (6 ×
        // 86,400,000 ms); the start must delete both keys.
        prefs().edit().putString("CP", "PokerCP_26")
                .putString("CP_temporal", "Temporal_PokerCP_27_" + (System.currentTimeMillis() - 6 * 86400000L)).apply();
        MainActivity activity = start();
        assertUnlicensed(activity);
        assertFalse(prefs().contains("CP"));
        assertFalse(prefs().contains("CP_temporal"));
    }

    @Test
    public void versionDialogShowsItsTextsAndStoresATypedCode() {
        MainActivity activity = start();
        // Snapshot taken before the dialog, so the only change allowed afterwards is the new code.
        Map<String, ?> before = prefs().getAll();
        menu(activity, R.id.versión);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.versión), shadowOf((AlertDialog) dialog).getTitle());
        assertEquals(activity.getString(R.string.app_name) + "\n2.9.1 (27)\n", text(dialog, R.id.texto1));
        assertEquals("Luis Moreno Vidal\n", text(dialog, R.id.texto2));
        assertEquals("Marzo 2025\n", text(dialog, R.id.texto3));
        EditText code = dialog.findViewById(R.id.textoEditable);
        assertEquals(View.GONE, code.getVisibility());
        // The code field stays hidden until the layout is tapped.
        dialog.findViewById(R.id.layout).performClick();
        assertEquals(View.VISIBLE, code.getVisibility());
        code.setText(" ABC123 ");
        // Cancelling the dialog, rather than pressing a button, stores the text trimmed to
        // "ABC123" under CP; every other preference stays the same, and the typed code unlocks
        // nothing.
        dialog.cancel();
        idle();
        Map<String, Object> after = (Map<String, Object>) prefs().getAll();
        assertEquals("ABC123", after.remove("CP"));
        assertEquals(before, after);
        assertUnlicensed(activity);
    }

    @Test
    public void consentAndAdLoadEndWithoutFill() {
        MainActivity activity = start();
        // No interstitial is loaded, and exactly one ad line is logged.
        assertNull(activity.interstitialAd);
        assertEquals(1, logged("PokerStats", AD));
    }

    @Test
    public void restartClearsTheTableAsksForAReviewAndRunsTheAdStep() throws Exception {
        MainActivity activity = table(R.id.B2);
        enter(activity, activity.firstCards[0], R.id.BA, R.id.PaloP);
        // One entered card leaves 51 of 52.
        assertEquals(51, activity.cardsRemaining);
        View seat = activity.cardViews[0];
        // The reload button resets the table: cards are cleared, all 52 come back and the seat
        // views are rebuilt as new objects; it also logs one review error with code -1 and a
        // second ad line.
        activity.findViewById(R.id.BotónRecargarSala).performClick();
        settle(activity);
        assertEquals(activity.getString(R.string.TostadaAvisoReinicio), toast());
        assertEquals(0, activity.firstCards[0].getRank());
        assertEquals(52, activity.cardsRemaining);
        assertTrue(seat != activity.cardViews[0]);
        assertEquals(1, logged("ReviewCompleteListener", "Review error: -1"));
        assertEquals(2, logged("PokerStats", AD));
        assertNull(activity.interstitialAd);
    }

    @Test
    public void privacyOptionsReportTheirOutcome() {
        MainActivity activity = start();
        menu(activity, R.id.privacidad);
        assertEquals("Privacy options form is not required.", toast());
    }

    @Test
    public void permissionDialogAsksClosesAndTakesBackItsMarker() {
        MainActivity activity = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals(activity.getResources().getStringArray(R.array.DiálogoPermisoTítulo)[0], shadowOf(dialog).getTitle());
        // While the permission dialog is open, history holds one false entry, and either answer
        // removes it.
        assertEquals(Arrays.asList(false), activity.history);
        // Accepting requests POST_NOTIFICATIONS with request code 0.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        assertArrayEquals(new String[] {"android.permission.POST_NOTIFICATIONS"}, request.requestedPermissions);
        assertTrue(activity.history.isEmpty());

        activity = start();
        // ShadowDialog keeps the dialogs shown by the first start, so this start's dialogs come
        // after them in the list.
        dialog = (AlertDialog) ShadowDialog.getShownDialogs().get(2);
        // Declining closes the dialog, requests nothing and still clears the history entry.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(activity.history.isEmpty());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp-mdpi")
    public void smallScreenShowsOnlyTheClosingNotice() {
        MainActivity activity = start();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.AvisoCierre), shadowOf(notice).getMessage().toString());
        assertNull(activity.findViewById(R.id.sala));
        notice.dismiss();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ownedPurchasesWithoutAValidSignatureGrantNothing() throws Exception {
        // The controller is kept so the same activity can be paused and resumed after purchases
        // are added to the billing client's list.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idle();
        String wrong = Base64.encodeToString(new byte[256], Base64.NO_WRAP);
        // Three owned purchases: premium0 with purchaseState 4, another product with an empty
        // signature, and an unacknowledged premium0 with a token; both premium0 entries carry a
        // 256-byte signature of zero bytes.
        activity.billingClient.purchases.addAll(Arrays.asList(
                new Purchase("{\"productId\":\"premium0\",\"purchaseState\":4}", wrong),
                new Purchase("{\"productId\":\"otro\"}", ""),
                new Purchase("{\"productId\":\"premium0\",\"acknowledged\":false,\"purchaseToken\":\"t\"}", wrong)));
        // The resume reads the purchases again; the result is exactly two toasts, error 11 and
        // then error 12, and no licence.
        controller.pause().resume();
        idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.TostadaErrorCompra11)));
        assertEquals(activity.getString(R.string.TostadaErrorCompra12), toast());
        assertUnlicensed(activity);
    }
}
