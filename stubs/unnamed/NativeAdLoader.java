// Stand-in for the ads library's native ad loader: its state, executors and trace reporter.
package unnamed;

import java.util.concurrent.Executor;

public class NativeAdLoader {
    public final State state = new State();
    public Executors executors;
    public TraceReporter traceReporter;

    /** Holds the event listener of a loader or of a loaded ad. */
    public static class State {
        public Object eventListener;
    }

    public interface Executors {
        Executor getExecutor();
    }

    public interface TraceReporter {
        void report(Object trace);
    }
}
