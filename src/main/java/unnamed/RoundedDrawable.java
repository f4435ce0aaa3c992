/*
 * Abstract drawable that paints one bitmap scaled to its bounds, in one of two ways: as a rounded
 * rectangle filled by a clamped bitmap shader, or as a plain stretched bitmap. onBoundsChange
 * keeps the rectangle and the shader's matrix in step with the bounds. draw picks the way by
 * whether the paint holds a shader right now. Alpha and the colour filter are set on the one
 * paint, so they apply to both ways.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * A bitmap drawable with rounded corners. The corners are drawn through the bitmap shader, so they are rounded only
 * while the paint holds the shader (CartaSizeUpdater sets it with the radius); without it the bitmap is drawn plain.
 */
public abstract class RoundedDrawable extends Drawable {
    public final Bitmap bitmap;
    /**
     * Pixel radius used for x and y at every corner. It is read only on the shader path, so it has
     * no effect while the paint holds no shader.
     */
    public float cornerRadius;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Shader shader;
    /**
     * The bounds as floats for drawRoundRect; only onBoundsChange updates it.
     */
    private final RectF rect = new RectF();

    protected RoundedDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    }

    @Override
    public void draw(Canvas canvas) {
        if (paint.getShader() != null) canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        else canvas.drawBitmap(bitmap, null, getBounds(), paint);
    }

    /**
     * Stretches the shader's bitmap over the new bounds, as drawBitmap does.
     */
    @Override
    protected void onBoundsChange(Rect bounds) {
        rect.set(bounds);
        Matrix matrix = new Matrix();
        // FILL scales each axis on its own. For example, a 100x140 bitmap in 50x70 bounds is
        // scaled by 0.5 on both axes, but in 50x100 bounds it is scaled by 0.5 and about 0.71, so
        // the aspect is not kept.
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect, Matrix.ScaleToFit.FILL);
        shader.setLocalMatrix(matrix);
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /** Rounded corners leave the corners see-through. */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
