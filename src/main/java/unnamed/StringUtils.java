/*
 * Static helpers that join strings through a StringBuilder.
 */
package unnamed;

/**
 * String building helpers.
 */
public final class StringUtils {
    /**
     * Starts from a fresh builder. A null part is appended as the text "null".
     */
    public static String concat(String... parts) {
        return appendAll(new StringBuilder(), parts);
    }

    /**
     * Appends the parts to sb and returns the whole text.
     */
    public static String appendAll(StringBuilder sb, String... parts) {
        for (String part : parts) sb.append(part);
        return sb.toString();
    }

    /**
     * Appends the int in decimal and then close; for example, 12 and ")" add "12)" to whatever sb
     * already holds.
     */
    public static String appendIntAndClose(StringBuilder sb, int i, String close) {
        return sb.append(i).append(close).toString();
    }
}
