// Stand-in for the surface library's host that receives surface events.
package unnamed;

public class SurfaceHost {
    public void sendEvent(String event, String... args) {
    }
}
