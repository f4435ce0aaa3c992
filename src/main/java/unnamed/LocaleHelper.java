/*
 * Returns the first entry of a LocaleList, which is the highest-priority locale; the list class
 * needs API 24 or later.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

/**
 * Locale look-ups (API 24 and later).
 */
public final class LocaleHelper {
    /**
     * The user's most preferred locale.
     */
    public static Locale firstLocale(LocaleList locales) {
        return locales.get(0);
    }
}
