// Stand-in for the consent library's update runner: tasks run at once on the calling thread.
package unnamed;

import java.util.concurrent.Executor;

public class ConsentInfoUpdater {
    public final Executor executor = Runnable::run;
}
