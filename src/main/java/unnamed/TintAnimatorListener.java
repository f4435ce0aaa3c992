/*
 * End listener of the animator for one image view, holding the colour that view's flash started
 * from.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.abc.pokerstats.MainActivity;
import com.abc.pokerstats.R;

/**
 * End of an image's colour-filter flash (PorterDuff and BlendMode paths). The flash ends on its
 * start colour: with none the filter is cleared, otherwise that colour is remembered as the tint
 * a later flash starts from.
 */
public final class TintAnimatorListener extends AnimatorListenerAdapter {

    public final MainActivity main;
    public final View view;
    public final int startColor;

    public TintAnimatorListener(MainActivity main, View view, int startColor) {
        this.main = main;
        this.view = view;
        this.startColor = startColor;
    }

    // A cancelled flash also ends here: cancel() calls onAnimationEnd after onAnimationCancel.
    @Override
    public final void onAnimationEnd(Animator animation) {
        // Clearing this tag drops the view's reference to the finished animator, on both the end
        // and the cancel path.
        view.setTag(R.id.tagAnimatorCambiarColorAlfaConDestello, null);
        // A start colour of 0 stands for no tint. The cast requires the view to be an ImageView
        // and throws ClassCastException otherwise.
        if (startColor == 0) ((ImageView) view).clearColorFilter();
        else view.setTag(R.id.tagColorAlfaConDestello, startColor);
    }
}
