/*
 * Handles clicks on the main popup menu by matching the item id against a fixed set of menu
 * resources and opening the matching dialog, activity or consent form. Every branch reads its
 * context, inflater, assets and sizes from the MainActivity held by the owner controller. Each
 * branch hands later user actions to separate listener classes that receive the activity and the
 * views they need. The settings dialog draws a preview bitmap for each deck and loads each card
 * back before building its radio groups, while the privacy branch checks the consent state and
 * reports each outcome on the main thread.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.abc.pokerstats.ConfigurationAcceptListener;
import com.abc.pokerstats.DiccionarioActivity;
import com.abc.pokerstats.MainActivity;
import com.abc.pokerstats.PantallaAyudaActivity;
import com.abc.pokerstats.R;
import com.abc.pokerstats.ReglamentoActivity;

import java.io.File;
import java.io.IOException;

public class MainMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * Controller whose mainActivity gives every branch its activity, resources and layout sizes.
     */
    public final MainActivityController owner;

    public MainMenuItemListener(MainActivityController owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {

        // The id is compared branch by branch; the first match builds its UI and returns at once.
        int itemId = item.getItemId();
        MainActivity main = owner.mainActivity;

        if(itemId == R.id.configuración) {

            final LayoutInflater inflater = main.inflater;
            final View layout = inflater.inflate(R.layout.cuadro_configuracion,null);

            final EditText nombreJugador = layout.findViewById(R.id.nombreJugador);
            nombreJugador.setText(main.firstPlayerName);

            MainActivity mainActivity = main.activity;

            // One throwaway horizontal row of two image views is reused for every deck: each pass
            // swaps the backgrounds and takes a snapshot.
            LinearLayout dosImg = new LinearLayout(mainActivity);
            dosImg.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dosImg.setOrientation(LinearLayout.HORIZONTAL);

            ImageView img1 = new ImageView(mainActivity);
            ImageView img2 = new ImageView(mainActivity);

            dosImg.addView(img1);
            dosImg.addView(img2);

            // Indexed like AppResources.deckFolders, so each preview sits at the position of the
            // deck folder it was drawn from.
            BitmapDrawable[] images = new BitmapDrawable[AppResources.deckFolders.length];

            // Generar las imágenes disponibles
            try {
                for (int i = 0; i< AppResources.deckFolders.length; i++) {
                    AssetManager assets = main.getAssets();
                    img1.setBackground(Drawable.createFromStream(assets.open(AppResources.deckFolders[i] + File.separator + "AP.png"), null));
                    img2.setBackground(Drawable.createFromStream(main.getAssets().open(AppResources.deckFolders[i] + File.separator + "KC.png"), null));
                    // Measure specs of 0 mean unspecified with no size, so the row takes the size
                    // of its two backgrounds. Layout must follow because draw uses the laid-out
                    // bounds, and a zero size would make createBitmap throw.
                    dosImg.measure(0,0);
                    dosImg.layout(0,0,dosImg.getMeasuredWidth(),dosImg.getMeasuredHeight());

                    Bitmap bitmap = Bitmap.createBitmap(dosImg.getMeasuredWidth(), dosImg.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    dosImg.draw(canvas);
                    // A fresh bitmap is taken for each deck, so changing the shared image views on
                    // the next pass leaves earlier previews intact.
                    images[i] = new BitmapDrawable(main.getResources(), bitmap);
                }
            } catch (IOException e) {
                AppResources.showToast(mainActivity, e.toString());
            }

            // Card backs are loaded as plain drawables, one per entry of
            // AppResources.cardBackFiles and in the same order.
            Drawable[] vignettes = new Drawable[AppResources.cardBackFiles.length];

            try {
                for (int i = 0; i< AppResources.cardBackFiles.length; i++) {
                    vignettes[i] = Drawable.createFromStream(main.getAssets().open(AppResources.cardBackFiles[i]), null);
                }
            } catch (IOException e) {
                AppResources.showToast(mainActivity, e.toString());
            }

            // Ver que baraja está elegida y marcarla en las imágenes

            final RadioGroup selectImagenBaraja = layout.findViewById(R.id.radioGroup1);
            final RadioGroup selectVignetteTable = layout.findViewById(R.id.radioGroup2);

            // Deck buttons are a quarter of the table width and keep the aspect ratio of the first
            // preview. Example: a tableWidth of 1000 gives a width of 250, and a 200 by 140
            // preview has a ratio of about 1.43, so the height is about 175.
            final int RADIOBUTTON_WIDTH1 = (int) (main.tableWidth / 4.0f);
            int RADIOBUTTON_HEIGHT1 = (int)(RADIOBUTTON_WIDTH1 / ((float)images[0].getIntrinsicWidth() / (float)images[0].getIntrinsicHeight()));
            RadioButton[] listaRadioButton1 = main.createRadioButtons(selectImagenBaraja, images, RADIOBUTTON_WIDTH1, RADIOBUTTON_HEIGHT1);

            // Card back buttons use a seventh of the table width. Example: a tableWidth of 700
            // gives 100, and a 60 by 90 image has a ratio of 0.67, so the height is 150.
            final int RADIOBUTTON_WIDTH2 = (int) (main.tableWidth / 7.0f);
            int RADIOBUTTON_HEIGHT2 = (int)(RADIOBUTTON_WIDTH2 / ((float)vignettes[0].getIntrinsicWidth() / (float)vignettes[0].getIntrinsicHeight()));
            RadioButton[] listaRadioButton2 = main.createRadioButtons(selectVignetteTable, vignettes, RADIOBUTTON_WIDTH2, RADIOBUTTON_HEIGHT2);

            // Marcar la baraja que estaba seleccionada desde el principio.
            selectImagenBaraja.post(new SelectDeckRunnable(main, selectImagenBaraja, listaRadioButton1));
            // View.post queues each runnable on the UI thread, so the current choice is marked
            // after this method returns, once the buttons sit in their groups.
            selectVignetteTable.post(new SelectVignetteRunnable(main, selectVignetteTable, listaRadioButton2));

            // crear el cuadro de configuración. Se indica el layout que contendrá el cuadro
            AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
            builder.setIcon(R.mipmap.ic_launcher_round);
            builder.setTitle(R.string.configuración);
            builder.setView(layout);
            // The accept listener gets the name field and both button arrays, so the choices are
            // read only when the user confirms.
            builder.setPositiveButton(R.string.aceptar, new ConfigurationAcceptListener(main, nombreJugador, listaRadioButton1, listaRadioButton2));
            // Lanzar cuadro
            AlertDialog cuadroConfiguracion = builder.create();
            // The window layout set next applies to the dialog created by show; its width is 70
            // percent of the screen, for example 756 pixels on a 1080-pixel screen.
            cuadroConfiguracion.show();

            // Una vez mostrado se cambian las dimensiones del cuadro
            cuadroConfiguracion.getWindow().setLayout((int) (AppResources.screenWidth * 0.7f), ViewGroup.LayoutParams.WRAP_CONTENT);

            return true;

        }
        if(itemId == R.id.tipoJuego) {

            // Cuadro de diálogo con los distintos tipos de juego predefinidos

            AlertDialog.Builder builder1 = new AlertDialog.Builder(main.activity);
            builder1.setTitle(R.string.tipoJuego);

            // Options come from the JuegosTextos array; the click listener gets the activity so it
            // can apply the chosen game type, and cancel has its own listener.
            builder1.setItems(R.array.JuegosTextos, new GameTypeClickListener(main));
            builder1.setNegativeButton(R.string.cancelar, new GameTypeCancelListener(main));

            // Crear el cuadro de diálogo y lanzarlo
            AlertDialog window1 = builder1.create();
            window1.show();

            return true;

        }
        if(itemId == R.id.ayuda) {

            // Help, rules and dictionary each start one activity, building the intent with the
            // activity's context and starting it through the same MainActivity.
            Intent pantallaAyuda = new Intent(owner.mainActivity.activity, PantallaAyudaActivity.class);
            owner.mainActivity.startActivity(pantallaAyuda);

            return true;

        }
        if(itemId == R.id.reglamento) {

            Intent reglamento = new Intent(owner.mainActivity.activity, ReglamentoActivity.class);
            owner.mainActivity.startActivity(reglamento);

            return true;

        }
        if(itemId == R.id.diccionario) {

            Intent diccionario = new Intent(owner.mainActivity.activity, DiccionarioActivity.class);
            owner.mainActivity.startActivity(diccionario);

            return true;

        }
        if(itemId == R.id.temas) {

            boolean adFree = MainActivity.adFree;
            String[] temas = main.getResources().getStringArray(R.array.Temas);

            // The order of these attributes fixes the TypedArray indexes: 0 is windowBackground
            // and 1 is textColor.
            final int[] ESTILO = {
                    android.R.attr.windowBackground,
                    android.R.attr.textColor
            };

            @SuppressLint("ResourceType") TypedArray a = null;
            int[] backgroundColor = new int[temas.length];
            int[] textColor = new int[temas.length];
            // AppResources.themes is indexed by theme position, so it needs at least as many
            // entries as R.array.Temas.
            for (int i=0; i<temas.length; i++) {
                // Each theme style is resolved against the two attributes to preview its colors.
                // White and black are the fallbacks when a theme lacks one, and recycle returns
                // the array before the next theme.
                a = main.getTheme().obtainStyledAttributes(AppResources.themes[i], ESTILO);
                backgroundColor[i] = a.getColor(0, Color.WHITE);
                textColor[i] = a.getColor(1, Color.BLACK);
                a.recycle();
            }

            // Este cuadro de diálogo tiene un layout personalizado.
            final AlertDialog.Builder builder2 = new AlertDialog.Builder(main.activity);

            String titulo = main.getString(R.string.temas);

            builder2.setTitle(titulo);
            // The dialog is created before its content exists so each row listener can hold it;
            // setView on the dialog adds the content before show.
            AlertDialog alert = builder2.create();
            ScrollView scroll = new ScrollView(main.activity);
            // Converts 12 dp of top padding to pixels; at a density of 2.0 that is 24 pixels.
            scroll.setPaddingRelative(0, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,12.0f, main.getResources().getDisplayMetrics()), 0,0);
            LinearLayout linearLayout = new LinearLayout(main.activity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            for(int i=0; i<temas.length; i++) {

                // Inflated without a parent, so LinearLayout gives each row default layout
                // parameters when it is added.
                TextView temaView = (TextView) main.inflater.inflate(R.layout.item_spinner, null);
                temaView.setText(temas[i]);
                temaView.setTextColor(textColor[i]);

                // Color al hacer click y al no hacerlo.
                StateListDrawable sld = new StateListDrawable();
                ColorDrawable color = new ColorDrawable(backgroundColor[i]);
                ColorDrawable activado = new ColorDrawable(backgroundColor[i]);
                activado.setAlpha(50);
                // A state list uses the first entry that matches, so pressed and focused come
                // before the empty set, which matches every state. Alpha 50 out of 255 draws the
                // same color at about a fifth of its opacity.
                sld.addState(new int[]{android.R.attr.state_pressed},activado);
                sld.addState(new int[]{android.R.attr.state_focused},activado);
                sld.addState(new int[]{},color);
                temaView.setBackground(sld);

                // Index i ties the click to theme i, and the dialog is passed so the listener can
                // close it.
                temaView.setOnClickListener(new ThemeClickListener(main, i, alert));

                linearLayout.addView(temaView);
            }

            scroll.addView(linearLayout);
            alert.setView(scroll);
            alert.show();

            return true;
        }
        if(itemId == R.id.idioma) {

            final AlertDialog.Builder builder3 = new AlertDialog.Builder(main.activity);

            builder3.setTitle(R.string.DialogoCambioIdiomaTítulo);
            // Language names come from AppResources, and both listeners receive the activity.
            builder3.setItems(AppResources.languageNames, new LanguageClickListener(main));
            builder3.setNegativeButton(R.string.cancelar, new LanguageCancelListener(main));

            AlertDialog alert = builder3.create();

            alert.show();

            return true;
        }
        if(itemId == R.id.privacidad) {

            // Mostrar el formulario de opciones de privacidad
            MainActivity mainActivity = main.activity;
            // One dismiss listener is shared by the form and by every posted status callback, so
            // each outcome reaches it the same way.
            PrivacyFormDismissListener dismissListener = new PrivacyFormDismissListener(this);
            PrivacyOptionsFormManager formManager = ConsentComponents.from(mainActivity).privacyOptionsFormManager();
            // Checks for the main thread before consent state is read. Each status callback below
            // is posted to the main handler rather than called, so it runs after this method
            // returns.
            MainThreadHelper.ensureMainThread();
            ConsentInformationImpl consentInfo = ConsentComponents.from(mainActivity).consentInformation();
            if (consentInfo == null) {
                MainThreadHelper.mainHandler.post(new NoConsentInformationCallback(dismissListener));
                return true;
            }
            // The inner check splits this condition: not required posts its callback. Otherwise a
            // loaded form exists, and the form shown is the one the manager holds as available.
            if (consentInfo.formState.loadedForm.get() != null
                    || consentInfo.getPrivacyOptionsRequirementStatus() == PrivacyOptionsStatus.NOT_REQUIRED) {
                if (consentInfo.getPrivacyOptionsRequirementStatus() == PrivacyOptionsStatus.NOT_REQUIRED) {
                    MainThreadHelper.mainHandler.post(new PrivacyOptionsNotRequiredCallback(dismissListener));
                    return true;
                }
                ConsentFormImpl form = formManager.availableForm.get();
                if (form == null) {
                    MainThreadHelper.mainHandler.post(new NoFormAvailableCallback(dismissListener));
                    return true;
                }
                form.show(mainActivity, dismissListener);
                // Preparar el siguiente formulario en segundo plano
                Runnable preload = () -> formManager.preloadForm();
                formManager.executor.execute(preload);
                return true;
            }
            // Consent info exists but no form is loaded and options may be required, so the
            // not-ready callback is always posted before a retry may start.
            MainThreadHelper.mainHandler.post(new ConsentInfoNotReadyCallback(dismissListener));
            if (consentInfo.isConsentInfoUpdateCalled()) {
                boolean retryInProgress;
                // The in-progress flag is read under the consent lock; a retry starts only when an
                // update was requested earlier and none is running.
                synchronized (consentInfo.lock) {
                    retryInProgress = consentInfo.retryInProgress;
                }
                if (!retryInProgress) {
                    consentInfo.setRetryInProgress(true);
                    // The retry reuses the last request parameters, and its success and failure
                    // listeners get the consent info so they can update its state.
                    ConsentRequestParams params = consentInfo.lastRequestParams;
                    RetrySuccessListener onSuccess = new RetrySuccessListener(consentInfo);
                    RetryFailureListener onFailure = new RetryFailureListener(consentInfo);
                    ConsentInfoUpdater updater = consentInfo.updater;
                    ConsentInfoUpdateTask task = new ConsentInfoUpdateTask(updater, mainActivity, params, onSuccess, onFailure);
                    updater.executor.execute(task);
                    return true;
                }
            }
            // Reached when no update was ever requested or a retry is already running; this case
            // is only logged.
            Log.w("UserMessagingPlatform",
                    "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentInfo.isConsentInfoUpdateCalled()
                    + ", retryRequestIsInProgress=" + consentInfo.isRetryInProgress());
            return true;

        }
        if(itemId == R.id.versión) {

            // Este cuadro de diálogo tiene un layout personalizado
            AlertDialog.Builder builder4 = new AlertDialog.Builder(main.activity);
            // Custom layout with three text lines, an editable field and a clickable container.
            View v = main.inflater.inflate(R.layout.dialogo_version, null);
            TextView t1 = v.findViewById(R.id.texto1);
            TextView t2 = v.findViewById(R.id.texto2);
            TextView t3 = v.findViewById(R.id.texto3);
            EditText edit = v.findViewById(R.id.textoEditable);

            // The cancel listener and the layout click listener both get the editable field, while
            // the title and author listeners get the dialog.
            VersionCancelListener listener = new VersionCancelListener(main, edit);
            builder4.setOnCancelListener(listener);
            builder4.setIcon(DrawableLoader.load(main.activity, R.drawable.ic_info));
            builder4.setTitle(R.string.versión);
            builder4.setView(v);

            AlertDialog window4 = builder4.create();

            // Each string ends in a newline, so the first text view shows the app name and the
            // version on separate lines.
            String nombre = main.getString(R.string.app_name) + "\n";
            String version = "2.9.1 (27)\n";
            String autor = "Luis Moreno Vidal\n";
            String fecha = "Marzo 2025\n";

            t1.setText(nombre + version);
            t2.setText(autor);
            t3.setText(fecha);

            t1.setOnClickListener(new VersionTitleClickListener(main, window4));
            t2.setOnClickListener(new VersionAuthorClickListener(main, window4));
            LinearLayout layoutVersion = v.findViewById(R.id.layout);

            layoutVersion.setOnClickListener(new VersionLayoutClickListener(main, edit));

            window4.show();

            return true;
        }

        // Unmatched ids still return true, so the menu treats every click as consumed.
        return true;
    }
}
