// Stand-in for Play In-App Review's request-review-flow callback.
package unnamed;

public class ReviewFlowCallback extends ReviewCallback {
    public ReviewFlowCallback(ReviewClient client, TaskSource taskSource, TaskSource outer) {
        super(taskSource);
    }
}
