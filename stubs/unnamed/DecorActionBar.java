// Stand-in for AppCompat's window decor action bar: the action bar that the theme puts in the window.
package unnamed;

import android.app.Activity;

public class DecorActionBar extends SupportActionBar {
    public DecorActionBar(Activity host) {
        super(host);
    }
}
