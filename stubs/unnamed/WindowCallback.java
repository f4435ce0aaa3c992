// Stand-in for AppCompat's window callback wrapper: holds the host activity and the menu callback of the toolbar
// action bar.
package unnamed;

import android.app.Activity;

public class WindowCallback {
    public final Activity host;
    public Object menuCallback;

    public WindowCallback(Activity host) {
        this.host = host;
    }
}
