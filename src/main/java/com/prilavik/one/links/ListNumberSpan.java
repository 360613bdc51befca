/*
 * Draws a list label such as "3.", "c." or "iii." inside the indent of an IndentSpan, with the
 * label text fixed at construction.
 */
package com.prilavik.one.links;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.prilavik.one.imagetools.ImageUtils;

class ListNumberSpan extends IndentSpan {

    private static final int gap = ImageUtils.dpToPx(2);

    private String label;

    ListNumberSpan(int index, int margin, int numberingStyle, int level) {
        super(margin, level);
        // For index 3, style 1 gives "c", style 2 gives "iii" and any other style gives "3".
        switch (numberingStyle) {
            case 1: // letters
                label = ColumnNames.toLetters(index);
                break;
            case 2: // roman
                label = RomanNumerals.toRoman(index);
                break;
            default:
                label = String.valueOf(index);
        }
    }

    @Override
    public void drawIndent(Canvas canvas, Paint paint, int x, int dir,
                           int top, int baseline, int bottom,
                           CharSequence text, int start, int end) {
            // The alignment is saved and restored so the change to LEFT does not carry over into
            // the caller's later text drawing.
            Paint.Align savedAlign = paint.getTextAlign();
            paint.setTextAlign(Paint.Align.LEFT);
            String numberHeading = label + ".";
            float textLength = paint.measureText(numberHeading);
            // A label no wider than margin starts margin px left of offset. A wider one ends gap
            // px before offset: with offset 60, margin 60, width 70 and a 2 px gap, x is -12. With
            // width 30, x is 0.
            canvas.drawText(numberHeading,
                    offset - (textLength > margin ? textLength + gap : margin), baseline, paint);
            paint.setTextAlign(savedAlign);
    }
}
