// Stand-in for the ads library's error mapping: every failure becomes an internal error (code 0).
package unnamed;

public final class AdErrors {
    public static LoadError fromThrowable(Throwable cause, Object requestDetails) {
        return new LoadError(0);
    }
}
