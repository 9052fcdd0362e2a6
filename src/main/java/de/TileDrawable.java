/*
 * Takes a one-time bitmap snapshot of a drawable in the constructor and tiles it across the bounds
 * through a BitmapShader. draw paints one rectangle with a shared paint. Alpha and colour filter
 * go to that same paint, so they apply to the whole tiled area.
 */
package de;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Fills its bounds with copies of a drawable (drawn once at its intrinsic size, with its colour
 * filter), repeated with the given tile mode.
 */
public final class TileDrawable extends Drawable {
    /**
     * Used by draw, setAlpha and setColorFilter; its shader is set once in the constructor.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TileDrawable(Drawable drawable, Shader.TileMode tileMode) {
        // The tile mode is applied on both axes. The snapshot is taken only here, so later changes
        // to the source drawable do not show.
        paint.setShader(new BitmapShader(toBitmap(drawable), tileMode, tileMode));
    }

    private static Bitmap toBitmap(Drawable drawable) {
        // Drawables without an intrinsic size report -1, and createBitmap rejects sizes below 1,
        // so -1 becomes a 1x1 bitmap.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // This changes the source drawable's own bounds as a side effect.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        // With no local matrix on the shader, tiles line up with the canvas origin, not with the
        // bounds' top-left corner.
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always translucent, whatever the tiled content is.
        return PixelFormat.TRANSLUCENT;
    }
}
