/*
 * Context.getDrawable resolves the drawable with the context's theme and needs API 21 or later.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Loads drawable resources for the current theme.
 */
public final class DrawableLoader {
    public static Drawable load(Context context, int id) {
        return context.getDrawable(id);
    }
}
