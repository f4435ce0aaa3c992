/*
 * Per-frame listener for a background colour animation: each frame builds a new
 * BlendModeColorFilter from the current colour and the fixed mode and sets it on the drawable.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.BlendMode;
import android.graphics.drawable.Drawable;

import com.abc.pokerstats.MainActivity;

/**
 * Each step of a background flash on the BlendMode path: tints the background with the animated
 * colour.
 */
public final class BlendTintUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final MainActivity main;
    public final Drawable bg;
    public final BlendMode mode;

    public BlendTintUpdateListener(MainActivity main, Drawable bg, BlendMode mode) {
        this.main = main;
        this.bg = bg;
        this.mode = mode;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as the cast unboxes them; any other value type
        // throws here.
        bg.setColorFilter(ColorFilters.blend((int) animation.getAnimatedValue(), mode));
    }
}
