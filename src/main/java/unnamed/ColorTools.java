/*
 * Replaces the alpha byte of a packed ARGB colour and keeps its RGB bits.
 */
package unnamed;

/**
 * Colour arithmetic on packed ARGB ints.
 */
public final class ColorTools {
    /**
     * Replaces the alpha byte, so 0xFF112233 with alpha 0x80 gives 0x80112233.
     */
    public static int withAlpha(int color, int alpha) {
        // alpha is expected in 0 to 255; higher bits are shifted out of the int.
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
