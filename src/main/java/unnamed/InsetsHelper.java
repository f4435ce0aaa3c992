/*
 * Sets the swipe behaviour of the system bars through WindowInsetsController, which needs API 30
 * or later.
 */
package unnamed;

import android.view.WindowInsetsController;

/**
 * System bar behaviour for full-screen pages (API 30 and later).
 */
public final class InsetsHelper {
    /**
     * Hidden bars come back for a moment when the user swipes from the edge.
     */
    public static void applyImmersive(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
