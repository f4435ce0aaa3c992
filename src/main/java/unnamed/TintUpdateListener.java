/*
 * Update listener of a colour ValueAnimator. It applies each animated colour to one drawable with
 * the PorterDuff mode given at construction.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.abc.pokerstats.MainActivity;

/**
 * Each step of a background flash: tints the background with the animated colour.
 */
public final class TintUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final MainActivity main;
    public final Drawable bg;
    public final PorterDuff.Mode mode;

    public TintUpdateListener(MainActivity main, Drawable bg, PorterDuff.Mode mode) {
        this.main = main;
        this.bg = bg;
        this.mode = mode;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be an Integer, as ValueAnimator.ofArgb produces; any other type
        // fails the cast on the first frame.
        bg.setColorFilter((int) animation.getAnimatedValue(), mode);
    }
}
