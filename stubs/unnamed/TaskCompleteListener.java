// Stand-in for the Play libraries' task-completion listener.
package unnamed;

public interface TaskCompleteListener {
    void onComplete(ReviewTask task);
}
