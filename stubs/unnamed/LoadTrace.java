// Stand-in for the ads library's load trace builder.
package unnamed;

public interface LoadTrace {
    void setRequestInfo(Object requestInfo);

    void setResponseInfo(Object responseInfo);

    void setSuccess(boolean success);

    void setError(LoadError error);

    void setThrowable(Throwable cause);

    Object build();
}
