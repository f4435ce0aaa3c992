// Stand-in for AndroidX Core's permission check (ContextCompat.checkSelfPermission).
package unnamed;

import android.content.Context;

public final class xl {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
