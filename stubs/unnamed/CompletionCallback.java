// Stand-in for the ads library's completion callback of a load.
package unnamed;

public interface CompletionCallback {
    void onSuccess(Object result);

    void onFailure(Throwable cause);
}
