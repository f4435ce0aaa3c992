// Stand-in for the consent library's privacy-options form manager: no form is ever available.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public class PrivacyOptionsFormManager {
    public final AtomicReference<ConsentFormImpl> availableForm = new AtomicReference<>();
    public final Executor executor = Runnable::run;

    /** There is no form to load. */
    public void preloadForm() {
    }
}
