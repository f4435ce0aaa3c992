/*
 * Rules screen holding the rule texts, card suits, ten hand examples and an enlarged-image page in
 * a ViewFlipper. onCreate installs the toolbar as the action bar and points all ten hand images at
 * one click listener that shares the enlarged ImageView. It then picks the language folder under
 * "reglamentos" and loads reg1.txt and reg2.txt from it into the two main texts. Up goes back to
 * the first flipper page before it closes the screen. The zoom menu items set one size, derived
 * from texto1, on all twenty text views.
 */
package com.abc.pokerstats;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import unnamed.AppResources;
import unnamed.CompatActivity;
import unnamed.CompatDelegate;
import unnamed.DecorActionBar;
import unnamed.ImagenJugadaClickListener;
import unnamed.LocaleHelper;
import unnamed.ReglamentoBackCallback;
import unnamed.StringUtils;
import unnamed.SupportActionBar;
import unnamed.ToolbarActionBar;

public class ReglamentoActivity extends CompatActivity {

    public TextView texto1, texto2, textoBaraja1, textoBaraja2, textoPicas, textoCorazones, textoTréboles, textoDiamantes,
            textoMano, textoJugada1, textoJugada2, textoJugada3, textoJugada4, textoJugada5, textoJugada6,
            textoJugada7, textoJugada8, textoJugada9, textoJugada10, textoJugadaAclaración;
    public ViewFlipper vf;
    public final ReglamentoActivity actividad = this;

    @Override
    public final void onCreate(Bundle datosInstancia) {
        super.onCreate(datosInstancia);

        AppResources.setupActivity(actividad, -1);
        // Back presses are routed to ReglamentoBackCallback, which gets this activity and so its
        // vf field.
        getBackDispatcher().addCallback(new ReglamentoBackCallback(this, true));
        setTheme(AppResources.themes[AppResources.themeIndex]);
        setContentView(R.layout.activity_reglamento);
        setTitle(R.string.reglamento);

        Toolbar mActionToolBar = findViewById(R.id.toolbar);
        CompatDelegate appCompatDelegate = getAppDelegate();
        Object o_ = appCompatDelegate.host;

        // Same toolbar installation as the dictionary screen. Any window-decor action bar causes a
        // throw, the old bar is destroyed, and a ToolbarActionBar is wired into the delegate's
        // window callback.
        if (o_ instanceof Activity ac) {
            appCompatDelegate.ensureSubDecor();
            SupportActionBar appBar_ = appCompatDelegate.actionBar;

            if (appBar_ instanceof DecorActionBar)
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            appCompatDelegate.menuInflater = null;

            if (appBar_ != null) appBar_.onDestroy();
            appCompatDelegate.actionBar = null;

            if (mActionToolBar != null) {
                ToolbarActionBar appBar = new ToolbarActionBar(mActionToolBar, o_ instanceof Activity ? ac.getTitle() : appCompatDelegate.title, appCompatDelegate.windowCallback);

                appCompatDelegate.actionBar = appBar;
                appCompatDelegate.windowCallback.menuCallback = appBar.menuCallback;
                mActionToolBar.setBackInvokedCallbackEnabled(true);
            } else appCompatDelegate.windowCallback.menuCallback = null;

            // Rebuilds the options menu so the zoom items attach to the toolbar.
            appCompatDelegate.invalidateOptionsMenu();
        }

        try {
            // If no action bar ended up installed this fails with a null pointer, which is only
            // logged.
            getAppActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            AppResources.logError(actividad, "onCreate[toolbar]: " + e.toString());
        }

        vf = findViewById(R.id.conmutadorVistas);
        // Always starts on the first page, the rule texts, whatever page was shown before.
        vf.setDisplayedChild(0);

        final ImageView iv_aux = findViewById(R.id.imagenAmpliada);

        final ImageView ivr1 = findViewById(R.id.imagenJugada1);
        final ImageView ivr2 = findViewById(R.id.imagenJugada2);
        final ImageView ivr3 = findViewById(R.id.imagenJugada3);
        final ImageView ivr4 = findViewById(R.id.imagenJugada4);
        final ImageView ivr5 = findViewById(R.id.imagenJugada5);
        final ImageView ivr6 = findViewById(R.id.imagenJugada6);
        final ImageView ivr7 = findViewById(R.id.imagenJugada7);
        final ImageView ivr8 = findViewById(R.id.imagenJugada8);
        final ImageView ivr9 = findViewById(R.id.imagenJugada9);
        final ImageView ivr10 = findViewById(R.id.imagenJugada10);

        // One listener serves all ten hand images; it gets the shared iv_aux view to show the
        // enlargement in.
        ImagenJugadaClickListener clickListener = new ImagenJugadaClickListener(this, iv_aux);

        ivr1.setOnClickListener(clickListener);
        ivr2.setOnClickListener(clickListener);
        ivr3.setOnClickListener(clickListener);
        ivr4.setOnClickListener(clickListener);
        ivr5.setOnClickListener(clickListener);
        ivr6.setOnClickListener(clickListener);
        ivr7.setOnClickListener(clickListener);
        ivr8.setOnClickListener(clickListener);
        ivr9.setOnClickListener(clickListener);
        ivr10.setOnClickListener(clickListener);

        final String ruta_idioma, idioma;
        final String[] idiomas_soportados = AppResources.supportedLanguages;
        final int idioma_in = AppResources.prefs.getInt("locale", -1);

        final String ruta_base = "reglamentos";

        // A stored index of 0 or 1 selects that language; anything else uses the device language.
        // If the device language is not among the first two supported entries, "en" is chosen.
        if (idioma_in < 0 || idioma_in >= 2) {
            idioma = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? LocaleHelper.firstLocale
                    (Resources.getSystem().getConfiguration().getLocales())
                    .getLanguage() : Resources.getSystem().getConfiguration().locale.getLanguage();

            String idioma_ = null;
            for (int i = 0; i < 2; i++) {
                if (idiomas_soportados[i].equals(idioma)) {
                    idioma_ = idiomas_soportados[i];
                    break;
                }
                if (i == 1) idioma_ = "en";
            }

            // Builds only the folder, such as "reglamentos/en"; each file name is appended at its
            // read below.
            ruta_idioma = StringUtils.appendAll(new StringBuilder(ruta_base), File.separator, idioma_);
        } else {
            idioma = idiomas_soportados[idioma_in];
            ruta_idioma = StringUtils.appendAll(new StringBuilder(ruta_base), File.separator, idioma);
        }

        texto1 = findViewById(R.id.texto1);
        texto2 = findViewById(R.id.texto2);
        textoBaraja1 = findViewById(R.id.textoBaraja1);
        textoBaraja2 = findViewById(R.id.textoBaraja2);
        textoPicas = findViewById(R.id.textoBarajaPicas);
        textoCorazones = findViewById(R.id.textoBarajaCorazones);
        textoTréboles = findViewById(R.id.textoBarajaTréboles);
        textoDiamantes = findViewById(R.id.textoBarajaDiamantes);
        textoMano = findViewById(R.id.textoJugadas);
        textoJugada1 = findViewById(R.id.textoJugada1);
        textoJugada2 = findViewById(R.id.textoJugada2);
        textoJugada3 = findViewById(R.id.textoJugada3);
        textoJugada4 = findViewById(R.id.textoJugada4);
        textoJugada5 = findViewById(R.id.textoJugada5);
        textoJugada6 = findViewById(R.id.textoJugada6);
        textoJugada7 = findViewById(R.id.textoJugada7);
        textoJugada8 = findViewById(R.id.textoJugada8);
        textoJugada9 = findViewById(R.id.textoJugada9);
        textoJugada10 = findViewById(R.id.textoJugada10);
        textoJugadaAclaración = findViewById(R.id.textoJugadasAclaración);

        final String reglamento1 = "reg1.txt";
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader
                    (getAssets().open(ruta_idioma + File.separator +
                            reglamento1), StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            String line;

            // readLine drops line terminators, so "\n" is appended to keep the file's line layout.
            while ((line = bufferedReader.readLine()) != null)
                sb.append(line).append("\n");

            bufferedReader.close();
            texto1.setText(sb.toString());
        } catch (IOException e) {
            AppResources.logError(actividad, "onCreate-2: " + e.toString());
            // finish() does not stop onCreate, so the second file is still read after this.
            finish();
        }

        final String reglamento2 = "reg2.txt";
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader
                    (getAssets().open(ruta_idioma + File.separator +
                            reglamento2), StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            String line;

            while ((line = bufferedReader.readLine()) != null)
                sb.append(line).append("\n");

            bufferedReader.close();
            texto2.setText(sb.toString());
        } catch (IOException e) {
            AppResources.logError(actividad, "onCreate-3: " + e.toString());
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
            // While an image or other page is showing, up returns to the first page instead of
            // closing.
            if (vf.getDisplayedChild() > 0) vf.setDisplayedChild(0);
            else finish();

            return true;
        } else if (id == R.id.Reducir) {
            // The new size comes from texto1 alone: 45 px at scaledDensity 3.0 is 15 sp, giving
            // 14. Setting it on every view brings any that had a different size into line with
            // texto1.
            int i = Math.round(texto1.getTextSize() / getResources().getDisplayMetrics().scaledDensity) - 1;
            texto1.setTextSize(i);
            texto2.setTextSize(i);
            textoBaraja1.setTextSize(i);
            textoBaraja2.setTextSize(i);
            textoPicas.setTextSize(i);
            textoCorazones.setTextSize(i);
            textoTréboles.setTextSize(i);
            textoDiamantes.setTextSize(i);
            textoMano.setTextSize(i);
            textoJugada1.setTextSize(i);
            textoJugada2.setTextSize(i);
            textoJugada3.setTextSize(i);
            textoJugada4.setTextSize(i);
            textoJugada5.setTextSize(i);
            textoJugada6.setTextSize(i);
            textoJugada7.setTextSize(i);
            textoJugada8.setTextSize(i);
            textoJugada9.setTextSize(i);
            textoJugada10.setTextSize(i);
            textoJugadaAclaración.setTextSize(i);
        } else if (id == R.id.Ampliar) {
            // Same derivation as shrinking, plus one: 45 px at 3.0 gives 16 sp on all twenty
            // views.
            int i = Math.round(texto1.getTextSize() / getResources().getDisplayMetrics().scaledDensity) + 1;
            texto1.setTextSize(i);
            texto2.setTextSize(i);
            textoBaraja1.setTextSize(i);
            textoBaraja2.setTextSize(i);
            textoPicas.setTextSize(i);
            textoCorazones.setTextSize(i);
            textoTréboles.setTextSize(i);
            textoDiamantes.setTextSize(i);
            textoMano.setTextSize(i);
            textoJugada1.setTextSize(i);
            textoJugada2.setTextSize(i);
            textoJugada3.setTextSize(i);
            textoJugada4.setTextSize(i);
            textoJugada5.setTextSize(i);
            textoJugada6.setTextSize(i);
            textoJugada7.setTextSize(i);
            textoJugada8.setTextSize(i);
            textoJugada9.setTextSize(i);
            textoJugada10.setTextSize(i);
            textoJugadaAclaración.setTextSize(i);
        }

        // Returns true for any item, so unrecognised ids are consumed here and not passed to the
        // superclass.
        return true;
    }
}
