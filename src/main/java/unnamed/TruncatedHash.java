package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * This hash function takes a string as input and returns a truncated hash of the string. The hash is truncated
 * to the bitLength given to the constructor of this class.
 */
public final class TruncatedHash extends BaseHasher {
  public final int byteLength;
  public final int bitLength;
  public MessageDigest digest;

  /**
   * Creates a hasher which can be shared across multiple input strings.
   * @param bitLength length of the hashed value in bits.
   */
  public TruncatedHash(int bitLength) {
    // Rounds up to whole bytes. Example: bitLength 12 gives 1 byte plus 1 for the partial byte, so
    // 2.
    int aByteLength = bitLength >> 3;
    if ((bitLength & 0X7) > 0) {
      aByteLength += 1;  // add one byte if there is an incomplete byte
    }
    byteLength = aByteLength;
    this.bitLength = bitLength;
  }

  public final byte[] hash(String value) {
    synchronized (lock) {
      // One digest is shared by all callers, so it is fetched and reset under the lock. A null
      // digest yields an empty array.
      digest = getDigest();
      if (digest == null) {
        return new byte[] {};
      } else {
        digest.reset();
        digest.update(value.getBytes(Charset.forName("UTF-8")));
        byte[] fullHash = digest.digest();
        int length = fullHash.length;
        if (length > byteLength) {
          // only keep the byteLength prefix bytes
          length = byteLength;
        }
        byte[] result = new byte[length];
        System.arraycopy(fullHash, 0, result, 0, length);
        // Example with bitLength 12: bytes 0xAB 0xCD form 0xABCD, and shifting right by 4 gives
        // 0x0ABC. The result is {0x0A, 0xBC}, which is the first 12 bits right-aligned.
        // A digest shorter than bitLength is kept whole.
        if ((bitLength & 0X7) > 0 && length == byteLength) {
          // Keep only the leading bitLength bits, right-aligned in the byte array: from the last
          // byte back, each byte moves down by shift bits and takes the low bits of the byte
          // before it on top.
          int shift = Byte.SIZE - (bitLength & 0X7);
          for (int i = byteLength; --i >= 0;) {
            result[i] = (byte) (((result[i] & 0X0FF) >>> shift) | (i > 0 ? result[i - 1] << (Byte.SIZE - shift) : 0));
          }
        }
        return result;
      }
    }
  }
}
