// Stand-in for AppCompat's activity (AppCompatActivity): a framework Activity with a delegate, an action bar
// accessor and a back dispatcher.
package unnamed;

import android.app.Activity;

public class CompatActivity extends Activity {
    private final CompatDelegate delegate = new CompatDelegate(this);
    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher(() -> super.onBackPressed());

    public CompatDelegate getAppDelegate() {
        return delegate;
    }

    public OnBackPressedDispatcher getBackDispatcher() {
        return backDispatcher;
    }

    /**
     * The toolbar bar set through the delegate, else the framework's window bar, else null.
     */
    public SupportActionBar getAppActionBar() {
        // Wraps the framework bar anew on each call. AppCompat's getSupportActionBar returns the
        // same instance each time.
        if (delegate.actionBar == null && getActionBar() != null) return new DecorActionBar(this);
        return delegate.actionBar;
    }

    /**
     * The last added enabled callback handles the press; with none, the framework does.
     */
    @Override
    public void onBackPressed() {
        backDispatcher.onBackPressed();
    }
}
