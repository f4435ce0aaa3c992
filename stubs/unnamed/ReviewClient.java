// Stand-in for Play In-App Review's service client: there is no Play Store, so it has no connection.
package unnamed;

import android.content.Context;

public class ReviewClient {
    public static final PlayLogger logger = new PlayLogger("ReviewService");
    public final String packageName;
    public final ReviewConnection connection = null;

    public ReviewClient(Context context) {
        packageName = context.getPackageName();
    }
}
