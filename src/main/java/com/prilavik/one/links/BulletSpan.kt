/*
 * Draws a bullet in a span's indent and centres it between top and bottom. The value of shape
 * modulo 3 picks a filled circle, a stroked circle or a filled square. With hardware acceleration
 * it moves the canvas and draws a cached path. Otherwise it draws a circle or a rectangle at
 * absolute coordinates.
 */
package com.prilavik.one.links

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.briribex.one.utils.DateFormatUtil
import com.briribex.one.utils.LocaleInfo.Companion.isLayoutRtl

class BulletSpan(
    val context: Context,
    margin: Int,
    private val shape: Int,
    level: Int
) : IndentSpan(margin, level) {

    /**
     * Computed once, on first use; both cached paths take their size from it.
     */
    private val radius by lazy { DateFormatUtil.spToPx(context, 3) }
    private val circlePath by lazy {
        Path().apply {
            // The circle is centred on the origin, so the drawing code must shift it right by
            // radius to line its left edge up with the square's.
            addCircle(0f, 0f, radius.toFloat(), Path.Direction.CW)
        }
    }
    private val squarePath by lazy {
        Path().apply {
            // The square's origin is its top-left corner, so it is shifted up by radius to centre
            // it vertically.
            addRect(0f, 0f, radius * 2f, radius * 2f, Path.Direction.CW)
        }
    }

    override fun drawIndent(
        c: Canvas,
        p: Paint,
        x: Int,
        y: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int
    ) {

        // Saved because the paint is shared with text drawing; its style is restored at the end.
        val style = p.style
        // Example: shape 4 gives 1, a stroked circle; shape 5 gives 2, a filled square; shape 3
        // gives 0, a filled circle.
        val isCircle = shape % 3 != 2
        p.style = if (shape % 3 == 1) Paint.Style.STROKE else Paint.Style.FILL
        if (c.isHardwareAccelerated) {
            c.save()
            val baseWidth = (offset - margin) + if (isCircle) radius else 0
            // In RTL layouts the bullet sits baseWidth to the left of x instead of at baseWidth.
            c.translate(
                    if (context.isLayoutRtl()) {
                        x - baseWidth.toFloat()
                    } else {
                        baseWidth.toFloat()
                    },
                    (top + bottom) / 2.0f - if (!isCircle) radius else 0
            )
            c.drawPath(if (isCircle) circlePath else squarePath, p)
            c.restore()
        } else {
            if (isCircle) {
                c.drawCircle(
                        (offset - margin) + radius.toFloat(),
                        (top + bottom) / 2.0f,
                        radius.toFloat(), p
                )
            } else {
                val xd = (offset - margin).toFloat()
                val yd = (top + bottom) / 2.0f - radius
                c.drawRect(xd, yd, xd + 2 * radius, yd + 2 * radius, p)
            }
        }
        p.style = style
    }
}
