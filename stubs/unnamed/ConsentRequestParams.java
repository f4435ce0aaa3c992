// Stand-in for the consent library's request parameters.
package unnamed;

public class ConsentRequestParams {
    public ConsentRequestParams(Builder builder, Object unused) {
    }

    public static class Builder {
    }
}
