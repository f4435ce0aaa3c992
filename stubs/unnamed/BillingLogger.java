// Stand-in for Google Play Billing's logger (only passed as null).
package unnamed;

public interface BillingLogger {
}
