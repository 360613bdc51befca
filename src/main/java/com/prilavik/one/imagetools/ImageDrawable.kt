/*
 * Draws either a wrapped drawable, whose bounds follow this one's, or a single glyph centred in
 * its bounds, and reports a size that setSize can override. The factories load through the
 * application instance. A resource drawable is mutated first, so alpha, filter and tint changes
 * made here do not reach other users of that resource. Alpha, colour filter and tint go to both
 * the source and the glyph paint, and each change invalidates so the host redraws.
 */
package com.prilavik.one.imagetools

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.briribex.one.engine.controls.layout.ImageControl
import com.prilavik.one.PrilavikOne

/**
 * A drawable whose reported (intrinsic) size can be set with [setSize], so icons can be shown at a
 * fixed size in compound drawables and image buttons. It draws either a drawable resource, or the
 * glyph of a built-in image type from the app's glyph font (font resource "one_glyphs").
 */
class ImageDrawable private constructor(
    private val source: Drawable?,
    private val glyph: String?,
    typeface: Typeface?
) : Drawable() {

    /**
     * -1 is the Drawable convention for no intrinsic size. A glyph-only drawable reports it until
     * setSize is called.
     */
    private var width = source?.intrinsicWidth ?: -1
    private var height = source?.intrinsicHeight ?: -1

    /**
     * Black unless a tint list sets its default colour. The typeface is the glyph font, or null
     * for resource drawables.
     */
    private val glyphPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.typeface = typeface
        textAlign = Paint.Align.CENTER
        color = Color.BLACK
    }

    /**
     * Sets the size this drawable reports; views that size drawables by their intrinsic size then
     * show it at width x height pixels.
     */
    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
        invalidateSelf()
    }

    override fun getIntrinsicWidth(): Int = width

    override fun getIntrinsicHeight(): Int = height

    /**
     * Only the wrapped drawable needs bounds; the glyph reads the bounds at each draw.
     */
    override fun onBoundsChange(bounds: Rect) {
        source?.bounds = bounds
    }

    override fun draw(canvas: Canvas) {
        source?.draw(canvas)
        if (glyph != null) {
            val area = bounds
            // The glyph fills the smaller side and is centred in the bounds.
            glyphPaint.textSize = minOf(area.width(), area.height()).toFloat()
            // Ascent is negative, so half of descent plus ascent is the offset from the baseline
            // to the text's middle. For example, bounds 0..40 with ascent -37 and descent 9 give a
            // baseline of 20 - (-28 / 2) = 34.
            val baseline = area.exactCenterY() - (glyphPaint.descent() + glyphPaint.ascent()) / 2f
            canvas.drawText(glyph, area.exactCenterX(), baseline, glyphPaint)
        }
    }

    override fun setAlpha(alpha: Int) {
        source?.alpha = alpha
        glyphPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        source?.colorFilter = colorFilter
        glyphPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Only the default colour reaches the glyph, so state-specific tint colours do not change it.
     * A null tint keeps the last glyph colour.
     */
    override fun setTintList(tint: ColorStateList?) {
        source?.setTintList(tint)
        if (tint != null) {
            glyphPaint.color = tint.defaultColor
        }
        invalidateSelf()
    }

    /**
     * A glyph-only drawable paints no background, so it reports TRANSLUCENT.
     */
    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = source?.opacity ?: PixelFormat.TRANSLUCENT

    companion object {
        /**
         * Wraps the drawable resource; null when the resource cannot be loaded.
         */
        @JvmStatic
        fun fromResource(@DrawableRes resId: Int): ImageDrawable? = try {
            // getDrawable returns null or throws NotFoundException for an unknown id, and both
            // give null here.
            ContextCompat.getDrawable(PrilavikOne.instance, resId)?.let { ImageDrawable(it.mutate(), null, null) }
        } catch (e: Resources.NotFoundException) {
            null
        }

        /**
         * A drawable resource bundled with the app, the same as [fromResource].
         */
        @JvmStatic
        fun asset(@DrawableRes resId: Int): ImageDrawable? = fromResource(resId)

        /**
         * The built-in image of the control: its image type is the character code of the image's
         * glyph in the glyph font. Null when the control has no image type or the font is not
         * part of the app.
         */
        @JvmStatic
        fun fromControl(imageControl: ImageControl): ImageDrawable? {
            if (!imageControl.hasImageType) return null
            val context = PrilavikOne.instance
            // getIdentifier gives 0 when the package has no font of that name.
            val fontId = context.resources.getIdentifier("one_glyphs", "font", context.packageName)
            if (fontId == 0) return null
            val typeface = try {
                ResourcesCompat.getFont(context, fontId)
            } catch (e: Resources.NotFoundException) {
                null
            } ?: return null
            // Character.toChars yields a surrogate pair for code points above 0xFFFF, so the
            // string may hold two chars for one glyph.
            return ImageDrawable(null, String(Character.toChars(imageControl.imageType)), typeface)
        }
    }
}
