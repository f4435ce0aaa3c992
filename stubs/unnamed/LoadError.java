// Stand-in for the ads library's load error: an error code (3: no fill).
package unnamed;

public class LoadError {
    public final int code;

    public LoadError(int code) {
        this.code = code;
    }
}
