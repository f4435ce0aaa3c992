/*
 * Runnable posted by Carta that scales its rounded drawable's corner radius to the card view's
 * size once the view has been laid out.
 */
package com.abc.pokerstats;

import android.graphics.Paint;
import android.view.View;

import unnamed.RoundedDrawable;

public class CartaSizeUpdater implements Runnable {

    public final Carta carta;
    public final RoundedDrawable drawable;

    public CartaSizeUpdater(Carta carta, RoundedDrawable drawable) {
        this.carta = carta;
        this.drawable = drawable;
    }

    // Sets the drawable's corner radius in proportion to the card's size
    @Override
    public final void run() {
        View view = carta;
        int v = view.getWidth();
        v += view.getHeight();
        // Example: a 160×240 view gives (160+240)/16 = 25.
        float f = v / 16f;

        // Returning early on an unchanged radius avoids a redundant invalidation.
        if (drawable.cornerRadius == f) return;

        Paint paint = drawable.paint;
        // The shader is dropped while the radius is about zero, as it is for a view that has not
        // been measured yet.
        if (f > 0.05f) paint.setShader(drawable.shader);
        else paint.setShader(null);

        drawable.cornerRadius = f;
        drawable.invalidateSelf();
    }
}
