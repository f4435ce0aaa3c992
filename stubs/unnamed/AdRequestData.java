// Stand-in for the ads library's ad request.
package unnamed;

public class AdRequestData {
    public AdRequestData(Builder builder) {
    }

    public static class Builder {
    }
}
