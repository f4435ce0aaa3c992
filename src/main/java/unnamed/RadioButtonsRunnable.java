/*
 * Fills a radio group with one picture button for each slot of the caller's buttons array, writing
 * the new buttons into that shared array. The caller can then find the buttons and their ids
 * through the array. Anything that checks a button by index must run after this runnable, as the
 * select runnables posted behind it do.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.abc.pokerstats.MainActivity;

/**
 * Posted by createRadioButtons: puts a new button in each slot of buttons, each showing its
 * drawable at width x height beside the radio circle, and adds it to the group.
 */
public final class RadioButtonsRunnable implements Runnable {

    public final MainActivity main;
    public final RadioGroup group;
    public final Drawable[] drawables;
    public final int height, width;
    public final RadioGroup.LayoutParams lp;
    /**
     * Filled in place by run. Its length, not the drawables' length, sets how many buttons are
     * made, so drawables must be at least as long.
     */
    public final RadioButton[] buttons;

    /**
     * height and width come in the order createRadioButtons passes them.
     */
    public RadioButtonsRunnable(MainActivity main, RadioGroup group, Drawable[] drawables, int height, int width,
                                RadioGroup.LayoutParams lp, RadioButton[] buttons) {
        this.main = main;
        this.group = group;
        this.drawables = drawables;
        this.height = height;
        this.width = width;
        this.lp = lp;
        this.buttons = buttons;
    }

    @Override
    public final void run() {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = new RadioButton(main);
            // group.check needs this generated id to find the button later; a button with no id
            // cannot be checked through the group.
            buttons[i].setId(View.generateViewId());
            // A preview that failed to load stays null and the button shows no picture.
            if (drawables[i] != null) drawables[i].setBounds(0, 0, width, height);
            // setCompoundDrawables uses the bounds set just above, not the drawable's own size.
            // The left slot puts the picture beside the radio circle.
            buttons[i].setCompoundDrawables(drawables[i], null, null, null);
            group.addView(buttons[i], lp);
        }
    }
}
