// Stand-in for ConstraintLayout: a small constraint layout for what the app's layouts and code use (left, right,
// top and bottom constraints to the parent or to a sibling, biases, 0dp between two constraints, and a
// dimension ratio). A child without constraints sits at the top-left padding corner.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Only left, right, top and bottom constraints are laid out, and left and right are never mirrored
 * for right-to-left text. ConstraintLayout also handles start and end constraints by layout
 * direction, as well as baselines, chains, guidelines, barriers and min, max or percent sizes.
 */
public class ConstraintLayout extends ViewGroup {
    private static final int NONE = Integer.MIN_VALUE;

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Children are measured and placed together. A size that is not exact first becomes the extent of the children.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec), height = MeasureSpec.getSize(heightSpec);
        boolean wrapWidth = MeasureSpec.getMode(widthSpec) != MeasureSpec.EXACTLY;
        boolean wrapHeight = MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY;
        if (wrapWidth || wrapHeight) {
            place(widthSpec, heightSpec);
            int right = 0, bottom = 0;
            for (int i = 0; i < getChildCount(); i++) {
                LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
                right = Math.max(right, lp.right + lp.rightMargin);
                bottom = Math.max(bottom, lp.bottom + lp.bottomMargin);
            }
            if (wrapWidth) width = resolveSize(right + getPaddingRight(), widthSpec);
            if (wrapHeight) height = resolveSize(bottom + getPaddingBottom(), heightSpec);
        }
        place(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    /**
     * Places each child once its sibling anchors are placed, so the XML order does not matter. Children left in a
     * loop of constraints are placed against the anchors that are ready.
     */
    private void place(int widthSpec, int heightSpec) {
        int count = getChildCount();
        boolean[] placed = new boolean[count];
        for (boolean progress = true, all = false; !all; ) {
            all = true;
            boolean moved = false;
            for (int i = 0; i < count; i++) {
                if (placed[i]) continue;
                LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
                int[] ids = {lp.leftToLeft, lp.leftToRight, lp.rightToLeft, lp.rightToRight, lp.topToTop, lp.topToBottom, lp.bottomToTop, lp.bottomToBottom};
                boolean ready = true;
                for (int id : ids) {
                    int j = indexOf(id);
                    if (j >= 0 && !placed[j]) ready = false;
                }
                if (ready || !progress) {
                    placeChild(i, widthSpec, heightSpec, placed);
                    placed[i] = moved = true;
                } else all = false;
            }
            progress = moved;
        }
    }

    private void placeChild(int index, int widthSpec, int heightSpec, boolean[] placed) {
        View child = getChildAt(index);
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int width = MeasureSpec.getSize(widthSpec), height = MeasureSpec.getSize(heightSpec);
        int padLeft = getPaddingLeft(), padTop = getPaddingTop();
        int padRight = getPaddingRight(), padBottom = getPaddingBottom();
        int left = anchor(lp.leftToLeft, lp.leftToRight, false, padLeft, width - padRight, placed);
        int right = anchor(lp.rightToLeft, lp.rightToRight, false, padLeft, width - padRight, placed);
        int top = anchor(lp.topToTop, lp.topToBottom, true, padTop, height - padBottom, placed);
        int bottom = anchor(lp.bottomToTop, lp.bottomToBottom, true, padTop, height - padBottom, placed);
        int w = 0, h = 0;
        // A GONE child gets size 0 but still keeps its own margins when position() places it, and
        // goneMargin attributes are never read. ConstraintLayout counts a gone widget's margins as
        // zero.
        if (child.getVisibility() != GONE) {
            int ws = childSpec(widthSpec, padLeft + padRight, lp.leftMargin + lp.rightMargin, lp.width, left, right);
            int hs = childSpec(heightSpec, padTop + padBottom, lp.topMargin + lp.bottomMargin, lp.height, top, bottom);
            if (lp.dimensionRatio != null) {
                // "H,a:b" sets the height from the width, "W,a:b" the width from the height; a bare "a:b" sets the
                // side that is 0dp.
                String r = lp.dimensionRatio;
                int comma = r.indexOf(',');
                char side = comma > 0 ? Character.toUpperCase(r.charAt(0)) : lp.width == 0 && lp.height != 0 ? 'W' : 'H';
                String[] parts = r.substring(comma + 1).split(":");
                float ratio = Float.parseFloat(parts[0]) / (parts.length > 1 ? Float.parseFloat(parts[1]) : 1f);
                if (side == 'H') {
                    if (MeasureSpec.getMode(ws) != MeasureSpec.EXACTLY) {
                        child.measure(ws, hs);
                        ws = MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY);
                    }
                    hs = MeasureSpec.makeMeasureSpec(Math.round(MeasureSpec.getSize(ws) / ratio), MeasureSpec.EXACTLY);
                } else {
                    if (MeasureSpec.getMode(hs) != MeasureSpec.EXACTLY) {
                        child.measure(ws, hs);
                        hs = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
                    }
                    ws = MeasureSpec.makeMeasureSpec(Math.round(MeasureSpec.getSize(hs) * ratio), MeasureSpec.EXACTLY);
                }
            }
            child.measure(ws, hs);
            w = child.getMeasuredWidth();
            h = child.getMeasuredHeight();
        }
        lp.left = position(left, right, lp.leftMargin, lp.rightMargin, w, lp.horizontalBias, padLeft);
        lp.top = position(top, bottom, lp.topMargin, lp.bottomMargin, h, lp.verticalBias, padTop);
        lp.right = lp.left + w;
        lp.bottom = lp.top + h;
    }

    /** The index of the child with this id, or -1 (also for UNSET and PARENT_ID). */
    private int indexOf(int id) {
        for (int j = 0; id != LayoutParams.UNSET && id != LayoutParams.PARENT_ID && j < getChildCount(); j++) {
            if (getChildAt(j).getId() == id) return j;
        }
        return -1;
    }

    /** The edge that a constraint points at: the parent's padding edge or a placed sibling's edge. */
    private int anchor(int toStart, int toEnd, boolean vertical, int parentStart, int parentEnd, boolean[] placed) {
        boolean atEnd = toStart == LayoutParams.UNSET;
        int id = atEnd ? toEnd : toStart;
        if (id == LayoutParams.PARENT_ID) return atEnd ? parentEnd : parentStart;
        int j = indexOf(id);
        if (j < 0 || !placed[j]) return NONE;
        LayoutParams lp = (LayoutParams) getChildAt(j).getLayoutParams();
        return vertical ? (atEnd ? lp.bottom : lp.top) : (atEnd ? lp.right : lp.left);
    }

    /** A 0dp size between two constraints fills the space between them; otherwise 0dp is wrap_content. */
    private static int childSpec(int parentSpec, int padding, int margins, int size, int start, int end) {
        if (size == LayoutParams.MATCH_CONSTRAINT) {
            if (start != NONE && end != NONE) return MeasureSpec.makeMeasureSpec(Math.max(0, end - start - margins), MeasureSpec.EXACTLY);
            size = LayoutParams.WRAP_CONTENT;
        }
        return getChildMeasureSpec(parentSpec, padding + margins, size);
    }

    private static int position(int start, int end, int startMargin, int endMargin, int size, float bias, int padding) {
        if (start != NONE && end != NONE) return start + startMargin + Math.round((end - start - startMargin - endMargin - size) * bias);
        if (start != NONE) return start + startMargin;
        if (end != NONE) return end - endMargin - size;
        return padding + startMargin;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() != GONE) child.layout(lp.left, lp.top, lp.right, lp.bottom);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public static final int PARENT_ID = 0, UNSET = -1, MATCH_CONSTRAINT = 0;
        private static final String NS = "http://schemas.android.com/apk/res-auto";

        public int leftToLeft = UNSET, leftToRight = UNSET, rightToLeft = UNSET, rightToRight = UNSET;
        public int topToTop = UNSET, topToBottom = UNSET, bottomToTop = UNSET, bottomToBottom = UNSET;
        public float horizontalBias = 0.5f, verticalBias = 0.5f;
        public String dimensionRatio;
        /** The child's place, worked out in onMeasure. */
        int left, top, right, bottom;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        /** Reads the app:layout_constraint* attributes; "parent" is the enum value 0, else a view id. */
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Attributes such as layout_constraintStart_toStartOf,
            // layout_constraintBaseline_toBaselineOf, chain styles and min or max sizes are not
            // read. A child that uses only those sits at the top-left padding corner.
            leftToLeft = id(attrs, "layout_constraintLeft_toLeftOf");
            leftToRight = id(attrs, "layout_constraintLeft_toRightOf");
            rightToLeft = id(attrs, "layout_constraintRight_toLeftOf");
            rightToRight = id(attrs, "layout_constraintRight_toRightOf");
            topToTop = id(attrs, "layout_constraintTop_toTopOf");
            topToBottom = id(attrs, "layout_constraintTop_toBottomOf");
            bottomToTop = id(attrs, "layout_constraintBottom_toTopOf");
            bottomToBottom = id(attrs, "layout_constraintBottom_toBottomOf");
            horizontalBias = attrs.getAttributeFloatValue(NS, "layout_constraintHorizontal_bias", 0.5f);
            verticalBias = attrs.getAttributeFloatValue(NS, "layout_constraintVertical_bias", 0.5f);
            dimensionRatio = attrs.getAttributeValue(NS, "layout_constraintDimensionRatio");
        }

        private static int id(AttributeSet attrs, String name) {
            int id = attrs.getAttributeResourceValue(NS, name, UNSET);
            return id != UNSET ? id : attrs.getAttributeIntValue(NS, name, UNSET);
        }
    }
}
