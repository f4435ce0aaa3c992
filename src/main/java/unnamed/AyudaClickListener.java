/*
 * Tap handler for the help pages: it advances the ViewFlipper one page and finishes the activity
 * when the tap lands on the last page.
 */
package unnamed;

import android.view.View;
import android.widget.ViewFlipper;

import com.abc.pokerstats.PantallaAyudaActivity;

/**
 * Taps on the help screen: turn to the next page, and close the screen after the last one.
 */
public final class AyudaClickListener implements View.OnClickListener {

    public final PantallaAyudaActivity activity;

    public AyudaClickListener(PantallaAyudaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ViewFlipper vf = activity.vf;
        // Example: with 4 pages, taps on pages 0 to 2 advance, and a tap on page 3 closes the
        // screen.
        if (vf.getDisplayedChild() < vf.getChildCount() - 1) vf.showNext();
        else activity.finish();
    }
}
