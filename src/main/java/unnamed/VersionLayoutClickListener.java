/*
 * Click handler that shows the code field and moves focus to it. Later taps only refocus the
 * field.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import com.abc.pokerstats.MainActivity;

/** Tapping the version dialog reveals the hidden code field. */
public class VersionLayoutClickListener implements View.OnClickListener {
    public final MainActivity main;
    public final EditText edit;

    public VersionLayoutClickListener(MainActivity main, EditText edit) {
        this.main = main;
        this.edit = edit;
    }

    @Override
    public final void onClick(View v) {
        edit.setVisibility(View.VISIBLE);
        edit.requestFocus();
    }
}
