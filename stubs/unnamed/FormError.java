// Stand-in for the consent library's error: a code and a message.
package unnamed;

public class FormError {
    public final int code;
    public final String message;

    public FormError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
