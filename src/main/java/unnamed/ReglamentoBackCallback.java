/*
 * Back handler for the rules screen, created enabled or disabled by the caller. It turns the
 * activity's flipper back to page 0, or finishes the activity when page 0 is already shown.
 */
package unnamed;

import com.abc.pokerstats.ReglamentoActivity;

/**
 * Back on the rules screen, as its Up button: page 0 from any other page, else close the screen.
 */
public final class ReglamentoBackCallback extends OnBackPressedCallback {

    public final ReglamentoActivity activity;

    public ReglamentoBackCallback(ReglamentoActivity activity, boolean enabled) {
        super(enabled);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        if (activity.vf.getDisplayedChild() > 0) activity.vf.setDisplayedChild(0);
        else activity.finish();
    }
}
