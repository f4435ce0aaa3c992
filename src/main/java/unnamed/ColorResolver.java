/*
 * The nested Compat reads a colour through Context.getColor, which resolves it with the context's
 * theme; that needs API 23 or later.
 */
package unnamed;

import android.content.Context;

/**
 * Resolves colour resources for the current theme.
 */
public final class ColorResolver {
    public static final class Compat {
        public static int getColor(Context context, int id) {
            return context.getColor(id);
        }
    }
}
