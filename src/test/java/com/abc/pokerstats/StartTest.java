/*
 * Starts the main activity and checks that the info panel has nine rows and that a dialog is open,
 * with key B13 found inside it.
 */
package com.abc.pokerstats;

import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    @Test
    public void startOpensTheTableWithThePlayerCountDialog() {
        MainActivity activity = start();
        LinearLayout panel = activity.findViewById(R.id.panelInfo);
        assertEquals(9, panel.getChildCount());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.B13));
    }
}
