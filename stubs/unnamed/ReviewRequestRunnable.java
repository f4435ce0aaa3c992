// Stand-in for Play In-App Review's request: with no Play Store the request fails with ReviewError(-1).
package unnamed;

public class ReviewRequestRunnable implements Runnable {
    public final TaskSource source;

    public ReviewRequestRunnable(ReviewConnection connection, TaskSource taskSource, TaskSource source,
                                 ReviewCallback callback) {
        this.source = source;
    }

    @Override
    public void run() {
        source.task.setException(new ReviewError(-1));
    }
}
