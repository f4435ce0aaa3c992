// Stand-in for Google Play Billing's user-choice billing listener (only passed as null).
package unnamed;

public interface UserChoiceListener {
}
