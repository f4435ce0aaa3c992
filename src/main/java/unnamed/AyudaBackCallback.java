/*
 * Back handler for the help screen's ViewFlipper: on any page after the first it steps one page
 * back, and on page 0 it finishes the activity. It reads activity.vf on every press, so the
 * flipper must exist once back is enabled.
 */
package unnamed;

import com.abc.pokerstats.PantallaAyudaActivity;

/**
 * Back on the help screen: the previous page, or close the screen from the first one.
 */
public final class AyudaBackCallback extends OnBackPressedCallback {

    public final PantallaAyudaActivity activity;

    public AyudaBackCallback(PantallaAyudaActivity activity, boolean enabled) {
        super(enabled);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        if (activity.vf.getDisplayedChild() > 0) activity.vf.showPrevious();
        else activity.finish();
    }
}
