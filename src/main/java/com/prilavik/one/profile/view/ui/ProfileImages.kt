/*
 * Sets avatar and banner images. Each helper builds a placeholder drawable. With a URL it hands
 * the URL, the target view and the placeholder to ImageLoader and returns the resulting Glide
 * target; without one it shows the placeholder directly and returns null. Channel profiles use a
 * fixed app icon, while user profiles get a bitmap of the name's initials, or no placeholder when
 * the name is null. The fragment and activity versions differ only in where resources come from
 * and which loader call they make.
 */
package com.prilavik.one.profile.view.ui

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.Size
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.request.target.Target
import com.briribex.one.profile.models.ProfileType
import com.briribex.one.utils.hasValue
import com.prilavik.one.R
import com.prilavik.one.imagetools.ImageLoader
import com.prilavik.one.imagetools.ImageUtils

fun Fragment.setProfileImageForFragment(imageView: ImageView, url: String?, name: String?, type: ProfileType, loadAsCircle: Boolean = true): Target<Drawable>? {
    // A fragment with no activity gets nothing loaded and returns null.
    val resources = activity?.resources ?: return null

    val placeholder = when (type) {
        ProfileType.CHANNEL -> ResourcesCompat.getDrawable(resources, R.drawable.ic_app_primary_24dp, null)
        ProfileType.USER -> name?.let {
            // The placeholder bitmap is square, with the dimension's pixel size on each side.
            resources.getDimensionPixelOffset(R.dimen.avatar_placeholder_size).let { size ->
                // Initials taken from at most the first two words of the name
                val initials = if (name.isNotEmpty()) {
                    val builder = StringBuilder()
                    // Example: "Ada Lovelace King" splits into three words and the first two give
                    // "AL". A leading space yields an empty first token that still uses one of the
                    // two slots, so " Ada Lovelace" contributes only from "Ada".
                    name.split(Regex("\\s+")).withIndex().takeWhile { it.index < 2 }.forEach {
                        if (it.value.hasValue()) builder.append(it.value[0])
                    }
                    builder.toString()
                } else {
                    // An empty name is passed through as empty initials.
                    name
                }
                BitmapDrawable(resources, ImageUtils.createPlaceholderBitmap(initials, Size(size, size)))
            }
        }
    }

    return if (url != null) {
        // The returned target lets the caller manage or cancel the pending load.
        ImageLoader.loadIntoFragmentTarget(this, url, imageView, placeholder = placeholder, circleCrop = loadAsCircle)
    } else {
        // With no URL and a user with a null name, the view is left unchanged.
        placeholder?.let { imageView.setImageDrawable(it) }

        null
    }
}

fun Activity.setProfileImageForActivity(imageView: ImageView, url: String?, name: String?, type: ProfileType, loadAsCircle: Boolean): Target<Drawable>? {
    val resources = resources ?: return null

    val placeholder = when (type) {
        ProfileType.CHANNEL -> ResourcesCompat.getDrawable(resources, R.drawable.ic_app_primary_24dp, null)
        ProfileType.USER -> name?.let {
            resources.getDimensionPixelOffset(R.dimen.avatar_placeholder_size).let { size ->
                // Initials taken from at most the first two words of the name
                val initials = if (name.isNotEmpty()) {
                    val builder = StringBuilder()
                    // Same two-word rule as in the fragment version.
                    name.split(Regex("\\s+")).withIndex().takeWhile { it.index < 2 }.forEach {
                        if (it.value.hasValue()) builder.append(it.value[0])
                    }
                    builder.toString()
                } else {
                    name
                }
                BitmapDrawable(resources, ImageUtils.createPlaceholderBitmap(initials, Size(size, size)))
            }
        }
    }

    return if (url != null) {
        // Here the circle-crop flag has no default and must be passed by the caller.
        ImageLoader.loadIntoActivityTarget(this, url, imageView, placeholder = placeholder, circleCrop = loadAsCircle)
    } else {
        placeholder?.let { imageView.setImageDrawable(it) }
        null
    }
}

fun Fragment.setBannerImage(
        imageView: ImageView,
        url: String?,
        backgroundColor: Int?,
        withPlaceholder: ((Boolean, Drawable?) -> Unit)? = null) {
    // The colour, when given, serves as the placeholder while the image loads.
    val bg = backgroundColor?.let { ColorDrawable(it) }

    if (url != null) {
        // withPlaceholder is forwarded as the loader's result callback, so it is never called when
        // url is null.
        ImageLoader.loadIntoFragmentTarget(this, url, imageView, placeholder = bg, onResult = withPlaceholder)
    } else {
        // If both url and colour are null, the view keeps its current image.
        bg?.let { imageView.setImageDrawable(it) }
    }
}
