/*
 * Rounded bitmap drawable that passes its bitmap straight to RoundedDrawable.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * The rounded bitmap drawable that RoundedDrawableFactory makes.
 */
public class DefaultRoundedDrawable extends RoundedDrawable {
    public DefaultRoundedDrawable(Bitmap bitmap) {
        super(bitmap);
    }
}
