package unnamed;

/**
 * Holds a tag together with its work object.
 */
public class WorkItem {

    public final String tag;
    public final androidx.work.b request;

    /**
     * Stores both values as given; neither is checked for null.
     */
    public WorkItem(String tag, androidx.work.b request) {
        this.tag = tag;
        this.request = request;
    }
}
