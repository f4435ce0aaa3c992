// Stand-in for Play In-App Review's error, with its code (-1: no Play Store).
package unnamed;

public class ReviewError extends Exception {
    public final int code;

    public ReviewError(int code) {
        super("Review error: " + code);
        this.code = code;
    }
}
