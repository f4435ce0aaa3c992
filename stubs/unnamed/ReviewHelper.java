// Stand-in for Play In-App Review's review manager.
package unnamed;

import android.app.Activity;

public class ReviewHelper {
    public final ReviewClient client;

    public ReviewHelper(ReviewClient client) {
        this.client = client;
    }

    /** Without a Play Store there is no review screen to show. */
    public void launchReviewFlow(Activity activity, Object reviewInfo) {
    }
}
