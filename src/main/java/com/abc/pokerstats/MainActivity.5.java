package com.abc.pokerstats;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.BlendMode;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import java.util.ArrayList;

import unnamed.AdLoadHandler;
import unnamed.AdLoader;
import unnamed.AdRequestData;
import unnamed.AppResources;
import unnamed.BlendTintAnimatorListener;
import unnamed.BlendTintUpdateListener;
import unnamed.ColorFilters;
import unnamed.ColorTools;
import unnamed.CompatActivity;
import unnamed.ConsentFailureHandler;
import unnamed.ConsentParams;
import unnamed.ConsentProvider;
import unnamed.ConsentState;
import unnamed.ConsentSuccessHandler;
import unnamed.ConsentUpdateTask;
import unnamed.ConsentUpdater;
import unnamed.ContextColors;
import unnamed.TintAnimatorListener;
import unnamed.TintUpdateListener;

public class MainActivity extends CompatActivity {

    public final MainActivity activity = this;
    public ConsentState adState = null;
    public int animDelay = 800;
	public boolean active = true;
	public int playerCount = 0;

    public class HandResult {
        public final String description;
        public final Carta[] cards;

        public HandResult(String description, Carta[] cards) {
            this.description = description;
            this.cards = cards;
        }
    }

    public static boolean adFree;

    public androidx.appcompat.app.b dialog;
    public boolean soundEnabled = true;

    public class Candidate {
        public final int index;
        public final String label;
        public final Carta[] cards;
        public Candidate(int index, String label, Carta[] cards) {
            this.index = index;
            this.label = label;
            this.cards = cards;
        }
    }

    public class Combination {
        public final Carta[] cards;
        public final char[] ranks;
        public Combination(Carta[] cards, char[] ranks) {
            this.cards = cards;
            this.ranks = ranks;
        }
    }

    public class CharPair {
        public final char[] ranks;
        public final char[] suits;
        public CharPair(char[] ranks, char[] suits) {
            this.ranks = ranks;
            this.suits = suits;
        }
    }

	public boolean animating = true;

	public int mode = 0;

	public int activeSeat = 0;

	// cartas para los jugadores
	public Carta[] firstCards;
	public Carta[] secondCards;
	public Carta[] thirdCards;
	public Carta[] fourthCards;
	public Carta[] fifthCards;

	// cartas comunes
	public Carta[] flopCards;

	/**
	 * Tints or fades every non-null view with one color. ms == 0 applies the result at once, ms <
	 * 0 flashes forever and ms > 0 flashes ms times. alfa is a percentage clamped to 0..100, so 50
	 * gives alp 0.5 and alpha byte 127. A color of 0 means no tint, and the views fade instead.
	 */
	public final void tintViews(final View[] views, final int ms, int alfa, final int color, final PorterDuff.Mode mode) {
		final MainActivity act = this.activity;
		final boolean rep = ms != 0;

		if (views == null)
			return;

		if (alfa < 0)
			alfa = 0;
		if (alfa > 100)
			alfa = 100;
		final float alp = alfa / 100f;
		final int a = (int) (alfa * 2.55f);

		if (rep) {
			final ArrayList<ValueAnimator> animators = new ArrayList<>(views.length);
			// start color, carried over from one view to the next
			int cf = 0;
			for (final View v : views) {
				if (v == null) continue;

				// Any flash still running on this view is ended first and full opacity restored,
				// so an earlier alpha flash can't leave the view half transparent under the new
				// one.
				final ValueAnimator anip = (ValueAnimator) v.getTag(R.id.tagAnimatorCambiarColorAlfaConDestello);
				if (anip != null) {
					anip.end();
					v.setAlpha(1f);
				}

				final ValueAnimator animator;
				if (color != 0) {
					final int c = ContextColors.Impl.getColor(act, color);
					final int cc = (alfa < 100) ? ColorTools.withAlpha(c, a) : c;
					if (v instanceof ImageView) {
						final ImageView iv = (ImageView) v;
						// An image starts from its remembered tint only while it still has a
						// filter. Otherwise the carried-over start color is used.
						if (iv.getColorFilter() != null) {
							final Object tac = v.getTag(R.id.tagColorAlfaConDestello);
							if (tac != null) {
								cf = (int) tac;
							}
						}
						animator = ObjectAnimator.ofObject(iv, "colorFilter", new ArgbEvaluator(), cf, cc);
						animator.addListener(new TintAnimatorListener(this, v, cf));
					} else {
						final Drawable bg = v.getBackground();
						// A view without a background gets its own background color animated,
						// starting from fully transparent.
						if (bg != null) {
							if (bg instanceof ColorDrawable)
								cf = ((ColorDrawable) bg).getColor();
							if (bg instanceof PaintDrawable)
								cf = ((PaintDrawable) bg).getPaint().getColor();


							// GradientDrawable.getColor() exists only from API 24. On older levels
							// the start color keeps the value found before.
							if (bg instanceof GradientDrawable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
								ColorStateList csl = ((GradientDrawable) bg).getColor();
								if (csl != null)
									cf = csl.getDefaultColor();
							}
							animator = ValueAnimator.ofObject(new ArgbEvaluator(), cf, cc);
							animator.addUpdateListener(new TintUpdateListener(this, bg, mode));
						} else
							animator = ObjectAnimator.ofObject(v, "backgroundColor", new ArgbEvaluator(), 0, cc);
					}
				} else
					animator = ObjectAnimator.ofObject(v, "alpha", new FloatEvaluator(), alp, 0);

				animator.setDuration(500L);
				// With REVERSE each 500 ms run alternates direction, so ms flashes need 2*ms runs,
				// which is 2*ms-1 repeats after the first. For ms = 3 that is 5 repeats and 3 s in
				// total, ending back on the start value.
				animator.setRepeatMode(ValueAnimator.REVERSE);
				if (ms < 0)
					animator.setRepeatCount(ValueAnimator.INFINITE);
				else
					// uno menos porque el primer ciclo es gratis
					animator.setRepeatCount(ms * 2 - 1);
				// Stored so the next call on this view can end this animator before starting
				// another.
				v.setTag(R.id.tagAnimatorCambiarColorAlfaConDestello, animator);
				animators.add(animator);
			}
			final AnimatorSet set = new AnimatorSet();
			final ValueAnimator[] a2 = new ValueAnimator[animators.size()];
			animators.toArray(a2);
			// All views flash in step because they start together.
			set.playTogether(a2);
			set.start();
		} else {
			for (final View v : views) {
				if (v == null) continue;

				final ValueAnimator an = (ValueAnimator) v.getTag(R.id.tagAnimatorCambiarColorAlfaConDestello);
				if (an != null) {
					an.end();
					v.setAlpha(1f);
				}

				if (color != 0) {
					final int c = ContextColors.Impl.getColor(act, color);
					final int cc = (alfa < 100) ? ColorTools.withAlpha(c, a) : c;
					if (v instanceof ImageView)
						((ImageView) v).setColorFilter(cc, mode);
					else {
						final Drawable bg = v.getBackground();
						if (bg != null)
							bg.setColorFilter(cc, mode);
						else
							v.setBackgroundColor(cc);
					}
					// Remembered so a later flash on an ImageView starts from this tint.
					v.setTag(R.id.tagColorAlfaConDestello, cc);
				} else {
					if (v instanceof ImageView)
						((ImageView) v).clearColorFilter();
					else {
						final Drawable bg = v.getBackground();
						if (bg != null)
							bg.setColorFilter(null);
						else
							v.setBackgroundColor(Color.TRANSPARENT);
					}

					// Without a color, alfa sets the view's opacity directly.
					v.setAlpha(alp);
				}
			}
		}
	}
	/**
	 * Single-view form of tintViewsBlend.
	 */
	public final void tintView(final View view, final int ms, final int alfa, final int color, final BlendMode mode) {
		tintViewsBlend(new View[] { view }, ms, alfa, color, mode);
	}

	/**
	 * Same steps as tintViews, but the tint goes through a BlendMode filter built by ColorFilters
	 * instead of a PorterDuff mode.
	 */
	public final void tintViewsBlend(final View[] views, final int ms, int alfa, final int color, final BlendMode mode) {
		final MainActivity act = this.activity;
		final boolean rep = ms != 0;

		if (views == null)
			return;

		if (alfa < 0)
			alfa = 0;
		if (alfa > 100)
			alfa = 100;
		final float alp = (float) alfa / 100f;
		final int a = (int) (alfa * 2.55f);

		if (rep) {
			final ArrayList<ValueAnimator> animators = new ArrayList<>(views.length);
			// start color, carried over from one view to the next
			int cf = 0;
			for (final View v : views) {
				if (v == null) continue;

				final ValueAnimator anip = (ValueAnimator) v.getTag(R.id.tagAnimatorCambiarColorAlfaConDestello);
				if (anip != null) {
					anip.end();
					v.setAlpha(1f);
				}

				final ValueAnimator animator;
				if (color != 0) {
					final int c = ContextColors.Impl.getColor(act, color);
					final int cc = (alfa < 100) ? ColorTools.withAlpha(c, a) : c;
					if (v instanceof ImageView) {
						final ImageView iv = (ImageView) v;
						if (iv.getColorFilter() != null) {
							final Object tac = v.getTag(R.id.tagColorAlfaConDestello);
							if (tac != null) {
								cf = (int) tac;
							}
						}
						animator = ObjectAnimator.ofObject(iv, "colorFilter", new ArgbEvaluator(), cf, cc);
						animator.addListener(new BlendTintAnimatorListener(this, v, cf));
					} else {
						final Drawable bg = v.getBackground();
						if (bg != null) {
							if (bg instanceof ColorDrawable)
								cf = ((ColorDrawable) bg).getColor();
							if (bg instanceof PaintDrawable)
								cf = ((PaintDrawable) bg).getPaint().getColor();


							if (bg instanceof GradientDrawable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
								ColorStateList csl = ((GradientDrawable) bg).getColor();
								if (csl != null)
									cf = csl.getDefaultColor();
							}
							animator = ValueAnimator.ofObject(new ArgbEvaluator(), cf, cc);
							animator.addUpdateListener(new BlendTintUpdateListener(this, bg, mode));
						} else
							animator = ObjectAnimator.ofObject(v, "backgroundColor", new ArgbEvaluator(), 0, cc);
					}
				} else
					animator = ObjectAnimator.ofObject(v, "alpha", new FloatEvaluator(), alp, 0);

				animator.setDuration(500L);
				animator.setRepeatMode(ValueAnimator.REVERSE);
				if (ms < 0)
					animator.setRepeatCount(ValueAnimator.INFINITE);
				else
					// uno menos porque el primer ciclo es gratis
					animator.setRepeatCount(ms * 2 - 1);
				v.setTag(R.id.tagAnimatorCambiarColorAlfaConDestello, animator);
				animators.add(animator);
			}
			final AnimatorSet set = new AnimatorSet();
			final ValueAnimator[] a2 = new ValueAnimator[animators.size()];
			animators.toArray(a2);
			set.playTogether(a2);
			set.start();
		} else {
			for (final View v : views) {
				if (v == null) continue;

				final ValueAnimator an = (ValueAnimator) v.getTag(R.id.tagAnimatorCambiarColorAlfaConDestello);
				if (an != null) {
					an.end();
					v.setAlpha(1f);
				}

				if (color != 0) {
					final int c = ContextColors.Impl.getColor(act, color);
					final int cc = (alfa < 100) ? ColorTools.withAlpha(c, a) : c;
					if (v instanceof ImageView)
						((ImageView) v).setColorFilter(ColorFilters.blend(cc, mode));
					else {
						final Drawable bg = v.getBackground();
						if (bg != null)
							bg.setColorFilter(ColorFilters.blend(cc, mode));
						else
							v.setBackgroundColor(cc);
					}
					v.setTag(R.id.tagColorAlfaConDestello, cc);
				} else {
					if (v instanceof ImageView)
						((ImageView) v).clearColorFilter();
					else {
						final Drawable bg = v.getBackground();
						if (bg != null)
							bg.setColorFilter(null);
						else
							v.setBackgroundColor(Color.TRANSPARENT);
					}

					v.setAlpha(alp);
				}
			}
		}
	}

	/**
	 * Does nothing while adFree is set. A request is made when the consent state is not known yet
	 * or allows ads. Once it is known and forbids them, nothing is loaded.
	 */
	public final void loadAd(final String idUnitId) {
		if (adFree)
			return;
		final ConsentState as = adState;
		if (as == null || as.canRequestAds()) {
			final AdRequestData.Builder q = new AdRequestData.Builder();
			final AdRequestData re = new AdRequestData(q);

			final AdLoadHandler rcl = new AdLoadHandler(this, idUnitId);
			AdLoader.load(this.activity, idUnitId, re, rcl);
		}
	}

	public final void requestAds(final boolean tagged) {
		final ConsentParams.Builder rcb = new ConsentParams.Builder();
		final ConsentParams rc = new ConsentParams(rcb, null);

		// The consent state is fetched once and then reused by later calls and by loadAd.
		if (adState == null) {
			final ConsentProvider ads = ConsentProvider.of(getApplicationContext());
			adState = ads.consentState();
		}
		final ConsentState ads = adState;
		final MainActivity act = this.activity;
		final ConsentSuccessHandler successHandler = new ConsentSuccessHandler(this, tagged);
		final ConsentFailureHandler failureHandler = new ConsentFailureHandler(this);

		// mark the consent update as requested and run it on the updater's executor
		synchronized (ads.lock) {
			ads.updateRequested = true;
		}
		ads.requestParams = rc;
		final ConsentUpdater updater = ads.updater;
		final ConsentUpdateTask task = new ConsentUpdateTask(updater, act, rc, successHandler, failureHandler);
		updater.executor.execute(task);
	}

	/**
	 * Builds the hand for the seat parsed from the view. Its hole cards come first, in order from
	 * first to fifth, and then common cards from flopCards[0] fill it up to the hand size for the
	 * mode. With holeCardCounts[mode] at 2 and handSizes[mode] at 7, the result is two hole cards
	 * plus flopCards[0..4]. holeCardCounts[mode] must not exceed handSizes[mode], and flopCards
	 * must hold at least the difference. At most five hole cards are read.
	 */
	public final Carta[] getCardsForView(final View v) {
		final Carta[] c = new Carta[AppResources.handSizes[mode]];
		final int index = parseSeatIndex(v);
		int i = 0, j = 0;
		if (AppResources.holeCardCounts[mode] > 0)
			c[i++] = firstCards[index];
		if (AppResources.holeCardCounts[mode] > 1)
			c[i++] = secondCards[index];
		if (AppResources.holeCardCounts[mode] > 2)
			c[i++] = thirdCards[index];
		if (AppResources.holeCardCounts[mode] > 3)
			c[i++] = fourthCards[index];
		if (AppResources.holeCardCounts[mode] > 4)
			c[i++] = fifthCards[index];

		while (i < AppResources.handSizes[mode])
			c[i++] = flopCards[j++];
		return c;
	}

}
