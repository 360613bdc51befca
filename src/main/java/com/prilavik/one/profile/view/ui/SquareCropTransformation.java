package com.prilavik.one.profile.view.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Center-crops a bitmap into a square of the smaller requested side. All instances compare equal.
 */
public class SquareCropTransformation extends BitmapTransformation {

    /**
     * Its bytes are what a(MessageDigest) writes, so changing this string changes the digest
     * output.
     */
    private static final String ID = "com.prilavik.one.profile.view.ui.SquareCrop.1";
    private static final byte[] idBytes = ID.getBytes(Key.CHARSET);
    /**
     * Dithering and bitmap filtering smooth scaled drawing.
     */
    public final int bitmapPaintFlags = Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG;
    private final Paint bitmapPaint = new Paint(bitmapPaintFlags);
    /**
     * Adds anti-aliasing for the mask shape.
     */
    private final int maskPaintFlags = Paint.ANTI_ALIAS_FLAG
            | Paint.DITHER_FLAG
            | Paint.FILTER_BITMAP_FLAG;
    private final Paint maskPaint = new Paint(maskPaintFlags);

    private void releaseCanvas(Canvas canvas) {
        canvas.setBitmap(null);
    }

    // Returns the bitmap itself if it already has the wanted config, else a converted copy from the pool
    private Bitmap ensureConfig(
            BitmapPool pool, Bitmap bitmap) {
        Bitmap.Config newConfig = selectConfig(bitmap);
        if (newConfig.equals(bitmap.getConfig())) {
            return bitmap;
        } else {
            Bitmap converted =
                    pool.get(bitmap.getWidth(), bitmap.getHeight(), newConfig);
            new Canvas(converted).drawBitmap(bitmap, 0, 0, null);
            return converted;
        }
    }

    /**
     * Keeps RGBA_F16 only on API 26 and later when the input already uses it. Everything else
     * becomes ARGB_8888.
     */
    private Bitmap.Config selectConfig(Bitmap inBitmap) {
        Bitmap.Config result;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || !Bitmap.Config.RGBA_F16.equals(inBitmap.getConfig())) {
            result = Bitmap.Config.ARGB_8888;
        } else {
            result = Bitmap.Config.RGBA_F16;
        }

        return result;
    }

    /**
     * Crop a bitmap to a square with transparent background
     *
     * @param pool      the bitmap pool to reuse the bitmaps
     * @param inBitmap  the bitmap to be cropped
     * @param reqWidth  the requested width
     * @param reqHeight the requested height
     * @return the bitmap where the container view could be shown
     */
    private Bitmap cropSquare(BitmapPool pool, Bitmap inBitmap, int reqWidth, int reqHeight) {
        // Dimension of the container
        int minSide = Math.min(reqWidth, reqHeight);
        float radius = minSide / 2f;

        // Dimension of the image
        final int width = inBitmap.getWidth();
        final int height = inBitmap.getHeight();

        // Crop the bitmap to fill the view
        float scale = Math.max(minSide / (float) width, minSide / (float) height);
        float finalWidth = scale * width;
        float finalHeight = scale * height;
        float left = (minSide - finalWidth) / 2;
        float top = (minSide - finalHeight) / 2;
        final RectF targetRect = new RectF(left, top, left + finalWidth, top + finalHeight);

        final Bitmap toTransform = ensureConfig(pool, inBitmap);

        // Uses the same config as toTransform, so the bitmap draw needs no further conversion.
        final Bitmap result = pool.get(minSide, minSide, selectConfig(inBitmap));
        // The result must carry alpha so pixels outside the drawn shape can stay transparent.
        result.setHasAlpha(true);

        final Canvas canvas = new Canvas(result);
        // Equals minSide, even for odd sides: 81 / 2 = 40.5, and doubled it is 81 again.
        final Float radCanvas = radius * 2;
        canvas.drawRect(
                new Rect(0, 0, radCanvas.intValue(), radCanvas.intValue()),
                maskPaint);
        // Draw the bitmap to the target view
        Paint finalPaint =
                new Paint(maskPaintFlags);
        // SRC_IN keeps source pixels only where the mask rectangle already made the destination
        // opaque.
        finalPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(toTransform, null, targetRect, finalPaint);
        // Detaches result from the canvas once drawing is done.
        releaseCanvas(canvas);

        // The two differ only when ensureConfig made a copy. Only that intermediate goes to
        // pool.c, and the caller's bitmap is untouched.
        if (!toTransform.equals(inBitmap)) {
            pool.put(toTransform);
        }

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(idBytes);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropSquare(pool, toTransform, outWidth, outHeight);

    }

    @Override
    public boolean equals(Object obj) {
        // Every instance is equal, so hashCode must return one constant to keep the equals
        // contract.
        return obj instanceof SquareCropTransformation;
    }

    @Override
    public int hashCode() {
        return -986143307;
    }
}
