// Stand-in for the Play libraries' queued completion listener with its executor.
package unnamed;

import java.util.concurrent.Executor;

public class CompleteListenerEntry {
    public final Executor executor;
    public final TaskCompleteListener listener;

    public CompleteListenerEntry(Executor executor, TaskCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
