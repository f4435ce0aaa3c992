// Stand-in for AppCompat's toolbar action bar: a Toolbar that CompatDelegate installs with Activity.setActionBar.
package unnamed;

import androidx.appcompat.widget.Toolbar;

public class ToolbarActionBar extends SupportActionBar {
    public final Toolbar toolbar;
    public Object menuCallback;

    /** The framework bar takes the activity's title when installed. */
    public ToolbarActionBar(Toolbar toolbar, CharSequence title, WindowCallback windowCallback) {
        super(windowCallback.host);
        this.toolbar = toolbar;
    }
}
