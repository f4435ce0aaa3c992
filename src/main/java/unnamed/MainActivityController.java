/*
 * Click listener for the configuration button: each click builds a new PopupMenu anchored to the
 * clicked view, inflates menu_principal and gives item clicks to a MainMenuItemListener. That
 * listener keeps this controller and reaches the activity through it.
 */
package unnamed;

import android.view.View;
import android.widget.PopupMenu;

import com.abc.pokerstats.MainActivity;
import com.abc.pokerstats.R;

/**
 * The table's configuration button: opens the main popup menu, whose items MainMenuItemListener
 * handles.
 */
public final class MainActivityController implements View.OnClickListener {

    public final MainActivity mainActivity;

    public MainActivityController(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        PopupMenu menu = new PopupMenu(mainActivity, v);
        menu.inflate(R.menu.menu_principal);
        menu.setOnMenuItemClickListener(new MainMenuItemListener(this));
        menu.show();
    }
}
