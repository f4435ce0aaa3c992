// Stand-in for AppCompat's ActionBar: hands on to the framework action bar of the host activity.
package unnamed;

import android.app.Activity;

public abstract class SupportActionBar {
    public final Activity host;

    protected SupportActionBar(Activity host) {
        this.host = host;
    }

    public void hide() {
        host.getActionBar().hide();
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        host.getActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void onDestroy() {
    }
}
