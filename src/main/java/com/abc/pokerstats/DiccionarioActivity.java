/*
 * Screen that shows a plain-text dictionary asset in one scrolling TextView with a toolbar.
 * onCreate installs the layout's toolbar as the action bar with an up arrow, picks the language
 * from the "locale" preference or the system locale, and reads "diccionarios/<lang>.txt" into the
 * view. The options menu's zoom items then shrink or grow the text one scaled pixel at a time.
 */
package com.abc.pokerstats;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import unnamed.AppResources;
import unnamed.CompatActivity;
import unnamed.CompatDelegate;
import unnamed.DecorActionBar;
import unnamed.LocaleHelper;
import unnamed.StringUtils;
import unnamed.SupportActionBar;
import unnamed.ToolbarActionBar;

public class DiccionarioActivity extends CompatActivity {
    public TextView texto;
    public final DiccionarioActivity actividad = this;

    @Override
    public final void onCreate(Bundle datosInstancia) {
        super.onCreate(datosInstancia);

        // Runs before setTheme and setContentView, so the theme index it may set is already in
        // place when the layout is inflated.
        AppResources.setupActivity(actividad, -1);

        setTheme(AppResources.themes[AppResources.themeIndex]);
        setContentView(R.layout.activity_texto);
        setTitle(R.string.diccionario);

        Toolbar mActionToolBar = findViewById(R.id.toolbar);
        CompatDelegate appCompatDelegate = getAppDelegate();
        Object o_ = appCompatDelegate.host;

        // Installs the toolbar as the action bar by hand. It builds the sub-decor, refuses a
        // window-decor action bar, destroys any previous bar, and then wires a ToolbarActionBar
        // into the delegate's window callback.
        if (o_ instanceof Activity ac) {
            appCompatDelegate.ensureSubDecor();
            SupportActionBar appBar_ = appCompatDelegate.actionBar;

            if (appBar_ instanceof DecorActionBar)
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            // Cleared so the next menu inflation uses the inflater of the new action bar.
            appCompatDelegate.menuInflater = null;

            if (appBar_ != null) appBar_.onDestroy();
            appCompatDelegate.actionBar = null;

            if (mActionToolBar != null) {
                ToolbarActionBar appBar = new ToolbarActionBar(mActionToolBar, o_ instanceof Activity ? ac.getTitle() : appCompatDelegate.title, appCompatDelegate.windowCallback);

                appCompatDelegate.actionBar = appBar;
                appCompatDelegate.windowCallback.menuCallback = appBar.menuCallback;
                mActionToolBar.setBackInvokedCallbackEnabled(true);
            } else appCompatDelegate.windowCallback.menuCallback = null;

            // Rebuilds the options menu so the zoom items appear on the new toolbar.
            appCompatDelegate.invalidateOptionsMenu();
        }

        try {
            // getAppActionBar may be null if no toolbar was found; the failure is only logged.
            getAppActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            AppResources.logError(actividad, "onCreate[toolbar]: " + e.toString());
        }

        final String ruta_idioma, idioma;
        final String[] idiomas_soportados = AppResources.supportedLanguages;
        final int idioma_in = AppResources.prefs.getInt("locale", -1);

        // Only the stored indexes 0 and 1 are used directly; -1 (unset) or any other value falls
        // back to the device language.
        if (idioma_in < 0 || idioma_in >= 2) {
            idioma = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? LocaleHelper.firstLocale
                    (Resources.getSystem().getConfiguration().getLocales())
                    .getLanguage() : Resources.getSystem().getConfiguration().locale.getLanguage();

            String idioma_ = null;
            // Checks the first two supported languages in order; if neither equals the system
            // language, "en" is chosen on the second pass, so a "fr" device reads
            // "diccionarios/en.txt".
            for (int i = 0; i < 2; i++) {
                if (idiomas_soportados[i].equals(idioma)) {
                    idioma_ = idiomas_soportados[i];
                    break;
                }
                if (i == 1) idioma_ = "en";
            }

            ruta_idioma = StringUtils.concat("diccionarios/", idioma_, ".txt");
        } else {
            idioma = idiomas_soportados[idioma_in];
            ruta_idioma = StringUtils.concat("diccionarios/", idioma, ".txt");
        }

        texto = findViewById(R.id.texto);

        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(getAssets()
                    .open(ruta_idioma), StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            String line;

            // readLine strips line terminators, so each line gets "\n" back to keep the file's
            // line breaks.
            while ((line = bufferedReader.readLine()) != null)
                sb.append(line).append("\n");

            bufferedReader.close();
            texto.setText(sb.toString());
        } catch (IOException e) {
            AppResources.logError(actividad, "onCreate-2: " + e.toString());
            // Without the dictionary the screen has nothing to show, so it closes after logging.
            finish();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_zoom, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.Reducir) {
            // getTextSize is in pixels; dividing by scaledDensity gives sp, so 42 px at 3.0
            // becomes 14 sp and is set to 13.
            int i = Math.round(texto.getTextSize() / getResources().getDisplayMetrics().scaledDensity) - 1;
            texto.setTextSize(i);
        } else if (id == R.id.Ampliar) {
            int i = Math.round(texto.getTextSize() / getResources().getDisplayMetrics().scaledDensity) + 1;
            texto.setTextSize(i);
        }

        return true;
    }
}
