// Stand-in for the ads library's trace logger.
package unnamed;

public interface TraceLogger {
    void setRequestInfo(Object requestInfo);

    void setResponseInfo(Object responseInfo);

    void setError(LoadError error);

    void add(LoadTrace trace);

    void flush();
}
