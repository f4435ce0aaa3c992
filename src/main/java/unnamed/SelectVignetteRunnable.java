/*
 * Checks the button in the given group whose position equals the saved card back index.
 */
package unnamed;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.abc.pokerstats.MainActivity;

/**
 * Checks the saved card back (AppResources.cardBackIndex) in the configuration dialog. Posted after
 * RadioButtonsRunnable on the same queue, so the buttons are in place.
 */
public final class SelectVignetteRunnable implements Runnable {

    public final MainActivity main;
    public final RadioGroup group;
    public final RadioButton[] buttons;

    public SelectVignetteRunnable(MainActivity main, RadioGroup group, RadioButton[] buttons) {
        this.main = main;
        this.group = group;
        this.buttons = buttons;
    }

    @Override
    public final void run() {
        int i = AppResources.cardBackIndex;
        // The range test skips a stored index that has no matching button, for example 2 when only
        // two backs exist. The group's selection then stays unchanged.
        if (i >= 0 && i < buttons.length) group.check(buttons[i].getId());
    }
}
