package unnamed;

/**
 * A task that notifies its host when a surface is created.
 */
public final class SurfaceCreatedTask implements Runnable {
  /** The host that is notified. */
  public final SurfaceHost host;

  public SurfaceCreatedTask(SurfaceHost host) {
    this.host = host;
  }

  @Override
  public final void run() {
    // Sends the surfaceCreated event to the host with an empty argument array.
    host.sendEvent("surfaceCreated", new String[0]);
  }
}
