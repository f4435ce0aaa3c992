// Stand-in for the encrypted preferences (androidx.security.crypto): plain private SharedPreferences, which never
// throw.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class st {
    /** The key encryption scheme. */
    public enum c { AES256_SIV }

    /** The value encryption scheme. */
    public enum d { AES256_GCM }

    public static SharedPreferences a(Context context, yd0 masterKey, c keyScheme, d valueScheme) {
        return context.getSharedPreferences("preferencias", Context.MODE_PRIVATE);
    }
}
