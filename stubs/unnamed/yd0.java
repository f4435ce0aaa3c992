// Stand-in for the encrypted preferences' master key (androidx.security.crypto): no key is made, since the
// preferences behind it are plain (see st).
package unnamed;

import android.content.Context;

public final class yd0 {
    /** The key scheme. */
    public enum b { AES256_GCM }

    /** The key builder. */
    public static final class a {
        public a(Context context) {
        }

        public a b(b keyScheme) {
            return this;
        }

        public yd0 a() {
            // Never throws; MasterKey.Builder.build can throw GeneralSecurityException or
            // IOException.
            return new yd0();
        }
    }
}
