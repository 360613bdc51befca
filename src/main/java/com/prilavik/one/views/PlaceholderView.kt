/*
 * Fills its area with a solid color and, when there is enough room, draws a centered white photo
 * icon that shrinks with the available size.
 */
package com.prilavik.one.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.briribex.one.profile.models.R
import com.prilavik.one.imagetools.ImageUtils

class PlaceholderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val smallSizePx = ImageUtils.dpToPx(smallSizeDp)
    private val largeSizePx = ImageUtils.dpToPx(largeSizeDp)
    /**
     * Largest size the icon area can take; smaller views shrink the icon.
     */
    private val totalSizePx = smallSizePx + largeSizePx

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawIcon(canvas)
    }

    private fun drawIcon(canvas: Canvas) {
        canvas.drawColor(0xFFF7F7F7.toInt())

        // Example with a 1:1 dp conversion: small 30, large 50, total 80. A 200x60 view gives
        // sizePx 60, which is at least 50, so the icon is drawn with diff 20.
        val sizePx = minOf(width, height, totalSizePx)
        // Don't render on small images
        if (sizePx >= largeSizePx) {
            val icon = VectorDrawableCompat.create(context.resources, R.drawable.ic_photo_black_24dp, context.theme)
            if (icon != null) {

                val diff = totalSizePx - sizePx
                // Continuing the example with a square 100px icon: width 100-20=80, and height
                // 100-round(1.0*20)=80, which keeps the aspect ratio.
                val actualWidth = icon.intrinsicWidth - diff
                val actualHeight = icon.intrinsicHeight - Math.round(icon.intrinsicHeight.toFloat() / icon.intrinsicWidth * diff)
                // actualWidth / 2 is integer division, so odd sizes lose half a pixel before
                // centering.
                val left = Math.round(width / 2f - actualWidth / 2)
                val top = Math.round(height / 2f - actualHeight / 2)

                icon.setBounds(
                    left,
                    top,
                    left + actualWidth,
                    top + actualHeight
                )
                // SRC_ATOP makes the icon's visible pixels white whatever their original color.
                icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
                icon.draw(canvas)
            }
        }
    }

    companion object {
        private const val smallSizeDp = 30
        private const val largeSizeDp = 50
    }
}
