// Stand-in for WorkManager's work request, held by WorkItem.
package androidx.work;

public class b {
}
