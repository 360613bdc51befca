/*
 * A Material chip whose icon is loaded by Glide from a URL, cropped to a circle or a square. The
 * request goes into a CustomTarget that has no view, so the request listener sets chipIcon on
 * success and sets the placeholder on failure. Clearing the request also restores the placeholder.
 * The method returns the chip so calls can be chained.
 */
package com.prilavik.one.profile.view.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.chip.Chip

class GlideChip(context: Context?, attrs: AttributeSet?) : Chip(context, attrs) {

    fun loadImage(
            url: String?,
            placeholder: Drawable?,
            shouldCropCircle: Boolean): GlideChip {
        val glideRequest = Glide.with(this)
                .load(url)
        // The optional transforms are applied only when the decoded resource type supports them.
        val builder: RequestBuilder<Drawable> = when (shouldCropCircle) {
            true -> glideRequest.optionalCircleCrop()
            false -> glideRequest.optionalTransform(SquareCropTransformation())
        }
        // The custom target has no view, so the listener sets the icon itself. Returning false leaves
        // Glide's normal handling in place.
        builder.listener(object : RequestListener<Drawable> {
            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                chipIcon = resource
                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                chipIcon = placeholder
                return false
            }
        }).into(object : CustomTarget<Drawable>() {
            // Empty because the listener has already set the icon.
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            }

            // Glide calls this when the request is cleared. Swapping in the placeholder keeps the
            // chip from holding a drawable Glide may reuse.
            override fun onLoadCleared(clearedPlaceholder: Drawable?) {
                chipIcon = placeholder
            }
        })
        // Returns right away, before the load completes.
        return this
    }
}
