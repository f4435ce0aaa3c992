package unnamed;

/**
 * Class used by subclasses to expose a request handler, a response parser and sessions.
 */
public abstract class ComponentProvider {
  /** Creates a new session for the specified connection and command. */
  public abstract Session createSession(
          Connection connection, Command command);

  /** Returns the response parser. */
  public abstract ResponseParser getResponseParser();

  /** Returns the request handler associated with this provider. */
  public abstract RequestHandler getRequestHandler();
}
