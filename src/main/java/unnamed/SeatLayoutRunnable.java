/*
 * Rounds a seat view's PaintDrawable background in proportion to the view's size. When the view
 * still has zero width, it defers itself through a layout listener that fires once.
 */
package unnamed;

import android.graphics.drawable.PaintDrawable;
import android.view.View;

import com.abc.pokerstats.MainActivity;

/**
 * Posted to a seat view: rounds its background's corners by an eighth of its width and height,
 * as updateBackgroundColor does. A seat not laid out yet is rounded after its first layout.
 */
public final class SeatLayoutRunnable implements Runnable, View.OnLayoutChangeListener {

    public final MainActivity main;
    public final int seat;
    public final PaintDrawable bg;
    public final View view;

    public SeatLayoutRunnable(MainActivity main, int seat, PaintDrawable bg) {
        this.main = main;
        this.seat = seat;
        this.bg = bg;
        this.view = main.cardViews[seat];
    }

    @Override
    public final void run() {
        if (view.getWidth() == 0) {
            view.addOnLayoutChangeListener(this);
            return;
        }
        // The integer division runs before the float widening. A 250x170 seat gives radii 31 and
        // 21, not 31.25 and 21.25.
        float w = view.getWidth() / 8, h = view.getHeight() / 8;
        // Eight values, an x and a y radius for each corner in turn, so every corner gets the same
        // elliptical radius.
        bg.setCornerRadii(new float[]{w, h, w, h, w, h, w, h});
        bg.invalidateSelf();
    }

    @Override
    public final void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
        // Removing the listener first makes it fire only once. run adds it again if the width is
        // still zero.
        v.removeOnLayoutChangeListener(this);
        run();
    }
}
