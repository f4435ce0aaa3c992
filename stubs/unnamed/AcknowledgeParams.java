// Stand-in for Google Play Billing's acknowledgement parameters.
package unnamed;

public class AcknowledgeParams {
    public String purchaseToken;

    /**
     * Ignores the builder, so purchaseToken stays null. Play Billing's parameters carry the token
     * that was set on the builder.
     */
    public AcknowledgeParams(Builder builder) {
    }

    public static class Builder {
        public Builder(Object unused) {
        }
    }
}
