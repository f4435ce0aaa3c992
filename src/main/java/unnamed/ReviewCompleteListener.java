/*
 * Completion callback of a review request. On success it passes the activity and the task's result
 * to the helper's launchReviewFlow. On failure it logs the task's exception at info level and
 * shows the user nothing.
 */
package unnamed;

import android.util.Log;
import com.abc.pokerstats.MainActivity;

/** Shows the review screen once the review flow was granted; a refusal is only logged. */
public class ReviewCompleteListener implements TaskCompleteListener {
    public final MainActivity main;
    public final ReviewHelper reviewHelper;

    public ReviewCompleteListener(MainActivity main, ReviewHelper reviewHelper) {
        this.main = main;
        this.reviewHelper = reviewHelper;
    }

    @Override
    public final void onComplete(ReviewTask task) {
        if (task.isSuccessful()) reviewHelper.launchReviewFlow(main, task.result);
        else Log.i("ReviewCompleteListener", "review flow: " + task.exception);
    }
}
