// Stand-in for AndroidX Core's ContextCompat: only the permission check, answered by the framework.
package androidx.core.content;

import android.content.Context;

public final class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
