// Stand-in for the consent library's component holder: one consent state and one form manager per process.
package unnamed;

import android.content.Context;

public class ConsentComponents {
    private static ConsentComponents instance;
    private final ConsentInformationImpl consentInformation = new ConsentInformationImpl();
    private final PrivacyOptionsFormManager formManager = new PrivacyOptionsFormManager();

    public static synchronized ConsentComponents from(Context context) {
        if (instance == null) instance = new ConsentComponents();
        return instance;
    }

    public ConsentInformationImpl consentInformation() {
        return consentInformation;
    }

    public PrivacyOptionsFormManager privacyOptionsFormManager() {
        return formManager;
    }
}
