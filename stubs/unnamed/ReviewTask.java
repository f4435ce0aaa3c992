// Stand-in for the Play libraries' task: a result or an error, and completion listeners run on their executors.
package unnamed;

import java.util.ArrayList;

public class ReviewTask {
    public final ArrayList<CompleteListenerEntry> listenerQueue = new ArrayList<>();
    public boolean complete;
    public Object result;
    public Exception exception;

    public synchronized void setException(Exception e) {
        exception = e;
        complete = true;
        dispatchListeners();
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    /** Once complete, hands every queued entry to its executor, also entries queued after completion. */
    public synchronized void dispatchListeners() {
        if (!complete) return;
        for (CompleteListenerEntry entry : listenerQueue) {
            entry.executor.execute(() -> entry.listener.onComplete(this));
        }
        listenerQueue.clear();
    }
}
