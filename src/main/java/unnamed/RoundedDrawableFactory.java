/*
 * Static helper that decodes an image stream with BitmapFactory and wraps the bitmap in a
 * DefaultRoundedDrawable.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Makes rounded drawables from image streams.
 */
public final class RoundedDrawableFactory {
    /**
     * Decodes the whole stream into the bitmap of a new drawable; the corner radius starts at 0.
     */
    public static DefaultRoundedDrawable create(Resources res, InputStream in) {
        // decodeStream reads the stream but does not close it, so closing stays with the caller.
        return new DefaultRoundedDrawable(BitmapFactory.decodeStream(in));
    }
}
