/*
 * Draws a vector drawable into a new ARGB_8888 bitmap of the given size and wraps that bitmap as a
 * BitmapDrawable, which gives a fixed-size raster copy.
 */
package com.briribex.one.androidext

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

fun VectorDrawableCompat.resize(resources: Resources, width: Int, height: Int): Drawable {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)

    // The bounds must match the bitmap before drawing so that the vector fills it. This also
    // leaves the receiver's bounds changed after the call.
    setBounds(0, 0, width, height)
    draw(canvas)

    return BitmapDrawable(resources, bitmap)
}
