/*
 * Back handler for the table screen that always finishes MainActivity, with no history or
 * confirmation step.
 */
package unnamed;

import com.abc.pokerstats.MainActivity;

/**
 * Back on the table screen: closes it.
 */
public final class BackPressedCallback extends OnBackPressedCallback {

    public final MainActivity main;

    public BackPressedCallback(MainActivity main, boolean enabled) {
        super(enabled);
        this.main = main;
    }

    @Override
    public final void handleOnBackPressed() {
        main.finish();
    }
}
