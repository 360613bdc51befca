/*
 * Base for leading-margin spans that reserve a fixed indent on every line but draw their marker
 * only on the line where the span starts. Subclasses supply the drawing through drawIndent and
 * read margin, level and offset.
 */
package com.prilavik.one.links;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

public abstract class IndentSpan implements LeadingMarginSpan {

    protected final int margin;
    protected final int level;
    protected final int offset;

    protected IndentSpan(int margin, int level) {
        this.margin = margin;
        this.level = level;
        // Right edge of this nesting level's indent: with margin 20, level 0 gives 20 and level 1
        // gives 40.
        this.offset = (level + 1) * margin;
    }

    /**
     * text must be a Spanned, since the cast is needed to find where this span starts.
     */
    @Override
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir,
                                        int top, int baseline, int bottom,
                                        CharSequence text, int start, int end,
                                        boolean first, Layout layout) {
        // Draw only on the first line if the span covers several lines
        if (((Spanned) text).getSpanStart(this) == start) {
            drawIndent(canvas, paint, x, dir, top, baseline, bottom, text, start, end);
        }
    }

    protected abstract void drawIndent(Canvas canvas, Paint paint, int x, int dir,
                                       int top, int baseline, int bottom,
                                       CharSequence text, int start, int end);

    /**
     * The same margin is returned for first and later lines, so wrapped lines keep the indent.
     */
    @Override
    public int getLeadingMargin(boolean first) {
        return margin;
    }
}
