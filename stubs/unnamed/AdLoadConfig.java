// Stand-in for the ads library's load configuration: the request and the listener of one load.
package unnamed;

public abstract class AdLoadConfig {
    public abstract Request request();

    public abstract Listener listener();

    public static class Request {
        public Object details;
    }

    public interface Listener {
        void onAdFailedToLoad(LoadError error);
    }
}
