// Stand-in for AppCompat's activity delegate (AppCompatDelegate): the fields the activities set when a Toolbar
// becomes the action bar, handed on to the framework Activity.
package unnamed;

import android.app.Activity;
import android.view.MenuInflater;

public class CompatDelegate {
    public final Object host;
    public CharSequence title;
    public SupportActionBar actionBar;
    public MenuInflater menuInflater;
    public final WindowCallback windowCallback;

    public CompatDelegate(Activity host) {
        this.host = host;
        windowCallback = new WindowCallback(host);
    }

    /** The framework builds the decor itself. */
    public void ensureSubDecor() {
    }

    public boolean requestWindowFeature(int featureId) {
        return ((Activity) host).requestWindowFeature(featureId);
    }

    /**
     * Installs a toolbar bar with the framework, whose Up arrow reaches onOptionsItemSelected(android.R.id.home),
     * then rebuilds the options menu.
     */
    public void invalidateOptionsMenu() {
        Activity activity = (Activity) host;
        if (actionBar instanceof ToolbarActionBar bar) activity.setActionBar(bar.toolbar);
        activity.invalidateOptionsMenu();
    }
}
