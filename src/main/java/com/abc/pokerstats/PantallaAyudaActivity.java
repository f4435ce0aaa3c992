/*
 * Full-screen help screen that reuses the game table layout as an annotated picture. onCreate
 * first hides the title and system bars, registers a back callback and hides the action bar. It
 * then letterboxes the table to 16:9 on narrower screens, darkens it and makes the explanatory
 * labels and arrows visible. A ViewFlipper with a click listener steps through the help pages,
 * starting on the first.
 */
package com.abc.pokerstats;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.AppResources;
import unnamed.AyudaBackCallback;
import unnamed.AyudaClickListener;
import unnamed.CompatActivity;
import unnamed.InsetsHelper;

public class PantallaAyudaActivity extends CompatActivity {

    public final PantallaAyudaActivity actividad = this;
    public ViewFlipper vf;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature has to be requested before setContentView adds content, or Android
        // throws.
        getAppDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);

        AppResources.setupActivity(actividad, -1);

        // Back presses go to AyudaBackCallback instead of the default finish.
        getBackDispatcher().addCallback(new AyudaBackCallback(this, true));

        setTheme(AppResources.themes[AppResources.themeIndex]);
        setContentView(R.layout.activity_pantalla_ayuda);

        try {
            // No action bar may exist under this theme; the failure is harmless and ignored.
            getAppActionBar().hide();
        } catch (NullPointerException ignored) {
        }

        // On API 30 and up, the insets controller is used to hide the status bar as well as the
        // older visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController wiController = getWindow().getInsetsController();
            if (wiController != null) {
                wiController.hide(WindowInsets.Type.statusBars());
                InsetsHelper.applyImmersive(wiController);
            }
        }

        ((TextView) findViewById(R.id.t1)).setText(getString(R.string.Instrucciones, getString(R.string.app_name)));

        ConstraintLayout rl_v;

        // Screens narrower than 1.65:1, such as 1920×1200 (1.6), get the table fixed to 16:9 by
        // height, while 2400×1080 (2.22) keeps the layout's own sizing.
        if ((float) AppResources.screenWidth / AppResources.screenHeight < 1.65f) {
            rl_v = findViewById(R.id.LayoutGeneralJuego);
            ConstraintLayout.LayoutParams cfL = (ConstraintLayout.LayoutParams) rl_v.getLayoutParams();
            cfL.dimensionRatio = "H,16:9";
            rl_v.setLayoutParams(cfL);

            rl_v.bringToFront();
        }

        rl_v = findViewById(R.id.sala);
        // mutate() gives this view its own drawable state, so the darkening does not reach other
        // views sharing the same background. The filter blends with 0x77 alpha black in DARKEN
        // mode, using the BlendMode API from Q and PorterDuff before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) rl_v.getBackground().mutate().setColorFilter(new BlendModeColorFilter
                (Color.parseColor("#77000000"), BlendMode.DARKEN));
        else rl_v.getBackground().mutate().setColorFilter(Color.parseColor("#77000000"), PorterDuff.Mode.DARKEN);

        findViewById(R.id.TVnumeroJugadores).setSelected(true);

        // Shows the guide button and the text labels and arrows explaining each control. It hides
        // the game name and swaps the hand text for its explanation.
        Button bt = rl_v.findViewById(R.id.BotónGuia);
        bt.setVisibility(View.VISIBLE);

        TextView tv = rl_v.findViewById(R.id.TextoExpBotónRecargarSala);
        tv.setVisibility(View.VISIBLE);
        ImageView iv = rl_v.findViewById(R.id.FlechaBotónRecargarSala);
        iv.setVisibility(View.VISIBLE);
        tv = rl_v.findViewById(R.id.TextoExpBotónRecargarCartasMesa);
        tv.setVisibility(View.VISIBLE);
        iv = rl_v.findViewById(R.id.FlechaBotónRecargarCartasMesa);
        iv.setVisibility(View.VISIBLE);
        tv = rl_v.findViewById(R.id.TextoExpBotónConfiguración);
        tv.setVisibility(View.VISIBLE);
        iv = rl_v.findViewById(R.id.FlechaBotónConfiguración);
        iv.setVisibility(View.VISIBLE);
        tv = rl_v.findViewById(R.id.TextoExpBotónGuia);
        tv.setVisibility(View.VISIBLE);
        iv = rl_v.findViewById(R.id.FlechaBotónGuia);
        iv.setVisibility(View.VISIBLE);
        tv = rl_v.findViewById(R.id.TextoExpMesa);
        tv.setVisibility(View.VISIBLE);
        tv = rl_v.findViewById(R.id.TextoNombreJuego);
        tv.setVisibility(View.GONE);
        tv = rl_v.findViewById(R.id.TextoJugada);
        tv.setText(R.string.ExpMano);

        vf = findViewById(R.id.VFPantallaAyuda);
        // Taps anywhere on the flipper are handled by AyudaClickListener, which gets this activity
        // and so its vf field.
        vf.setOnClickListener(new AyudaClickListener(this));

        vf.setDisplayedChild(0);
    }
}
