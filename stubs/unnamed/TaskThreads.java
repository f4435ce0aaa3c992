// Stand-in for the Play libraries' task executors.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public class TaskThreads {
    public static final Executor mainThread = new Handler(Looper.getMainLooper())::post;
}
