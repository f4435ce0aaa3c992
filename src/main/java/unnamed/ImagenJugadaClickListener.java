/*
 * Tap handler for the rules screen's hand pictures: it copies the tapped picture's drawable into
 * the enlarged view and shows the flipper page that contains that view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.abc.pokerstats.ReglamentoActivity;

/**
 * Taps on a hand picture of the rules screen: shows it enlarged on the flipper page that holds
 * the enlarged view. Up and back return to page 0.
 */
public final class ImagenJugadaClickListener implements View.OnClickListener {

    public final ReglamentoActivity activity;
    public final ImageView enlarged;

    public ImagenJugadaClickListener(ReglamentoActivity activity, ImageView enlarged) {
        this.activity = activity;
        this.enlarged = enlarged;
    }

    @Override
    public final void onClick(View v) {
        enlarged.setImageDrawable(((ImageView) v).getDrawable());
        View page = enlarged;
        while (page.getParent() != activity.vf) page = (View) page.getParent();
        activity.vf.setDisplayedChild(activity.vf.indexOfChild(page));
    }
}
