// Stand-in for the consent library's privacy-options requirement status.
package unnamed;

public enum PrivacyOptionsStatus {
    NOT_REQUIRED
}
