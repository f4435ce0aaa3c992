// Stand-in for the hashing library's base hasher: a shared lock and a SHA-256 digest.
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class BaseHasher {
    public final Object lock = new Object();

    /** Null if the platform has no SHA-256. */
    public MessageDigest getDigest() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
