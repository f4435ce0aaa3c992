// Stand-in for the surface library's host that receives surface events.
package unnamed;

public class SurfaceHost {
    public static int flags;

    public void sendEvent(String event, String... args) {
    }
}
