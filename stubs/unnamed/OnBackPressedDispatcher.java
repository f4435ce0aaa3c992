// Stand-in for AndroidX Activity's OnBackPressedDispatcher: the last added enabled callback handles a back press,
// else the fallback runs.
package unnamed;

import java.util.ArrayList;

public class OnBackPressedDispatcher {
    final ArrayList<OnBackPressedCallback> callbacks = new ArrayList<>();
    private final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void addCallback(OnBackPressedCallback callback) {
        callbacks.add(callback);
        callback.dispatcher = this;
    }

    public void onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            OnBackPressedCallback callback = callbacks.get(i);
            if (callback.isEnabled()) {
                callback.handleOnBackPressed();
                return;
            }
        }
        // A null fallback throws here; AndroidX accepts null and then does nothing.
        fallback.run();
    }
}
