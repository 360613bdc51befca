/*
 * Draws a filled badge along the top edge of its bounds, with a downward notch at the right end
 * and a white exclamation mark over that notch. onResize rebuilds the outline for each new size,
 * so the path stays empty until the shape has been resized; draw fills it and then paints the
 * mark, using the shape's own paint rather than the one passed in.
 */
package com.prilavik.one.cards.view.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.shapes.Shape;

import androidx.core.content.ContextCompat;

import com.briribex.one.profile.models.R;
import com.prilavik.one.imagetools.ImageUtils;

/**
 * a path for the important mark in the corner of a card
 */
public class ImportantBadgeShape extends Shape {

    private final Paint paint = new Paint();
    private final Path path = new Path();
    private final int color;
    private static final float textSize = ImageUtils.dpToPx(11);
    private static final float notchWidth = ImageUtils.dpToPx(28);
    private static final float notchHeight = ImageUtils.dpToPx(21);
    private static final float notchDepth = ImageUtils.dpToPx(4);

    public ImportantBadgeShape(Context context) {
        color = ContextCompat.getColor(context, R.color.colorImportantCardSlimline);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void draw(Canvas canvas, Paint ignored) {
        // The colour is resolved once from the context in the constructor, and the paint is
        // switched to white for the mark afterwards.
        paint.setColor(color);
        canvas.drawPath(path, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        // The x works out to width minus notchWidth/3, less half the glyph width: a 28dp notch
        // centres the mark about 9.3dp from the right edge.
        canvas.drawText("!", ((( 2 * getWidth()) + (getWidth()-notchWidth)) / 3) - paint.measureText("!")/2, notchHeight/3 + paint.measureText("!") * 1.5f, paint);
    }

    @Override
    protected void onResize(float width, float height) {
        super.onResize(width, height);
        path.reset();
        // Outline runs from the top-right corner down to the notch tip, up to the notch's left end
        // at notchDepth, across to the left edge, then back up to the top.
        path.moveTo(width, 0);
        path.lineTo(width, 0 + notchHeight + notchDepth);
        path.lineTo(width - notchWidth, 0 + notchDepth);
        path.lineTo(0, 0 + notchDepth);
        path.lineTo(0, 0);
        path.close();
    }
}
