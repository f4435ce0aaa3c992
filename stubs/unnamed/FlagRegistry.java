// Stand-in for the ads library's flag registry: every flag off.
package unnamed;

import java.util.Map;

public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();
    public final Map<String, Boolean> store = Map.of(AdFlags.logNativeAdFailures, false);
}
