// Stand-in for Play In-App Review's service callback.
package unnamed;

public class ReviewCallback {
    public final TaskSource taskSource;

    public ReviewCallback(TaskSource taskSource) {
        this.taskSource = taskSource;
    }
}
