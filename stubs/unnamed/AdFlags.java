// Stand-in for the ads library's flag keys.
package unnamed;

public final class AdFlags {
    public static final String logNativeAdFailures = "logNativeAdFailures";
}
