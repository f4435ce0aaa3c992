// Stand-in for the ads library's loaded native ad: its components, request and response.
package unnamed;

public class NativeAdResult {
    public final Components components = new Components();
    public Request request;
    public Response response;

    public static class Components {
        public final EventHub eventHub = new EventHub();
    }

    public static class EventHub {
        public final NativeAdLoader.State dispatcher = new NativeAdLoader.State();
    }

    public static class Request {
        public Object id;
    }

    public static class Response {
        public Object info;
    }
}
