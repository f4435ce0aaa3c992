/*
 * Wraps BlendModeColorFilter so callers get a blend filter for a colour and mode; callers must
 * reach it only on API 29 or later.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ColorFilter;

/**
 * Builds colour filters (API 29 and later).
 */
public final class ColorFilters {
    public static ColorFilter blend(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }
}
