// Stand-in for the ads library's load error, as NativeAdLoadCallback uses it: an error code.
package unnamed;

public class LoadError {
    public final int code;

    public LoadError(int code) {
        this.code = code;
    }
}
