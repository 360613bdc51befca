/*
 * Extends TextView with styling, tinting and layout-fitting helpers. applyTextStyle applies an
 * appearance, a line spacing and a font. The two ensure helpers add pre-draw listeners that are
 * never removed, so they keep adjusting maxLines or the drawable padding before every draw. The
 * tint and update helpers work on the relative compound drawables, indexed start, top, end,
 * bottom. The version checks choose between older and newer platform calls.
 */
package com.briribex.one.androidext

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.StyleRes
import androidx.core.content.res.ResourcesCompat

import com.briribex.one.common.Logger

import kotlin.math.max

import org.kodein.di.android.closestDI
import org.kodein.di.instance

/**
 * The steps run in order: appearance, then a line-spacing multiplier read as a raw float resource,
 * then the font. A NullPointerException in any step skips the steps after it and is logged instead
 * of thrown.
 */
fun TextView.applyTextStyle(styleRes: Int, lineSpacingRes: Int, fontRes: Int) {
    try {
        this.setTextAppearanceCompat(styleRes)
        setLineSpacing(0f, context.getFloatResource(lineSpacingRes))
        typeface =
            ResourcesCompat.getFont(
                context,
                fontRes
            )
    } catch (exception: NullPointerException) {
        // The logger is fetched from the nearest DI container only when that error happens.
        val di by closestDI(context)
        val oneLogger: Logger by di.instance()
        oneLogger.error("There was an error finding the font", exception)
    }
}

/**
 * Checks each line of the layout for ellipsized characters, so it needs the view to have been laid
 * out.
 */
fun TextView.checkEllipsis(): Boolean {
    val lines = lineCount
    if (lines >= 0) {
        for (i in 0 until lines) {
            if (layout.getEllipsisCount(i) > 0) return true
        }
        return false
    } else
        return false
}

/**
 * The line count is the content height divided by the line height, with a minimum of one. Example:
 * height 100 with padding 10 and 10 and line height 20 gives 80/20 = 4. A height of 25 gives 5/20
 * = 0, which is raised to 1.
 */
fun TextView.ensureMaxLinesFitsView() {
    viewTreeObserver.addOnPreDrawListener {
        val currentMaxLines = maxLines
        val expectedMaxLines =
            max((measuredHeight - paddingTop - paddingBottom) / lineHeight, 1)

        // Assigning only when the value differs keeps the listener from starting a new layout on
        // every draw.
        if (currentMaxLines != expectedMaxLines) {
            maxLines = expectedMaxLines
        }

        // Must return 'true' to have the TextView redrawn.
        true
    }
}

/**
 * Before each draw, the drawable padding is set to zero while the text is null or blank, and to
 * the given padding otherwise. This way an icon with no text has no gap beside it.
 */
fun TextView.ensureNoCompoundPaddingWhenEmpty(padding: Int) {
    viewTreeObserver.addOnPreDrawListener {
        val expectedPadding = if (text.isNullOrBlank()) 0 else padding

        if (compoundDrawablePadding != expectedPadding) {
            compoundDrawablePadding = expectedPadding
        }

        // Must return 'true' to have the TextView redrawn.
        true
    }
}

/**
 * The third argument, true, makes the lookup follow resource references to the final value.
 */
private fun Context.getFloatResource(@DimenRes resId: Int): Float {
    val value = TypedValue()

    resources.getValue(resId, value, true)

    return value.float
}

fun TextView.setTextAppearanceCompat(@StyleRes res: Int) {
    // Uses the context-taking overload up to M and the overload that takes only the resource above
    // it.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
        @Suppress("DEPRECATION")
        setTextAppearance(context, res)
    } else {
        setTextAppearance(res)
    }
}

/**
 * Apply a [color] to the [TextView]'s relative compound drawables, optionally configuring its
 * [PorterDuff.Mode] with [tintMode] (default: [PorterDuff.Mode.SRC_ATOP].)
 */
fun TextView.tintCompoundDrawablesRelative(
    @ColorInt color: Int,
    tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP
) {
    // Below N, each present drawable is mutated before tinting, so drawables that share its state
    // are not tinted too. From N the TextView's own compound-drawable tint is used.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        val relativeDrawables = compoundDrawablesRelative
        for (i in relativeDrawables.indices) {
            if (relativeDrawables[i] != null) {
                relativeDrawables[i] = relativeDrawables[i].mutate().apply {
                    this.setTint(color)
                    this.setTintMode(tintMode)
                }
            }
        }
    } else {
        setCompoundDrawableTintList(ColorStateList.valueOf(color))
        setCompoundDrawableTintMode(tintMode)
    }
}

/**
 * Works like the overload above but takes a whole ColorStateList, so the tint can change with the
 * view's state.
 */
fun TextView.tintCompoundDrawablesRelative(
    color: ColorStateList,
    tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP
) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        val relativeDrawables = compoundDrawablesRelative
        for (i in relativeDrawables.indices) {
            if (relativeDrawables[i] != null) {
                relativeDrawables[i] = relativeDrawables[i].mutate().apply {
                    this.setTintList(color)
                    this.setTintMode(tintMode)
                }
            }
        }
    } else {
        setCompoundDrawableTintList(color)
        setCompoundDrawableTintMode(tintMode)
    }
}

/**
 * The defaults read the current drawables when the call is made, so callers pass only the sides
 * they change. If withIntrinsicBounds is true, each drawable's bounds are set to its intrinsic
 * size. Otherwise the bounds already set on the drawables are kept.
 */
fun TextView.updateCompoundDrawablesRelative(
    expectedStart: Drawable? = compoundDrawablesRelative[0],
    expectedTop: Drawable? = compoundDrawablesRelative[1],
    expectedEnd: Drawable? = compoundDrawablesRelative[2],
    expectedBottom: Drawable? = compoundDrawablesRelative[3],
    withIntrinsicBounds: Boolean = true
) {
    if (withIntrinsicBounds) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            expectedStart,
            expectedTop,
            expectedEnd,
            expectedBottom
        )
    } else {
        setCompoundDrawablesRelative(
            expectedStart,
            expectedTop,
            expectedEnd,
            expectedBottom
        )
    }
}
