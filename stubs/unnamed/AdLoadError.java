// Stand-in for the ads library's load error: a code (3: no fill) and a message.
package unnamed;

public class AdLoadError {
    public final int code;
    public final String message;

    public AdLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
