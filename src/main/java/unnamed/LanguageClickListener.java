/*
 * Language dialog handler: it saves the chosen position as the "locale" preference and recreates
 * the table screen to load the new language.
 */
package unnamed;

import android.content.DialogInterface;

import com.abc.pokerstats.MainActivity;

/**
 * Language dialog items (AppResources.languageNames): saves the choice and recreates the table
 * screen, where AppResources.setupActivity applies it.
 */
public final class LanguageClickListener implements DialogInterface.OnClickListener {

    public final MainActivity main;

    public LanguageClickListener(MainActivity main) {
        this.main = main;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // apply writes in the background but updates the in-memory preferences at once, so the
        // recreated screen already reads the new value.
        AppResources.prefs.edit().putInt("locale", which).apply();
        main.recreate();
    }
}
