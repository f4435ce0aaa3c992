// Stand-in for the Play libraries' task completion source.
package unnamed;

public class TaskSource {
    public final ReviewTask task = new ReviewTask();
}
