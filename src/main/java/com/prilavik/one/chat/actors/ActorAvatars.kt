/*
 * Chooses between a drawn initials placeholder and a loaded picture for an actor's avatar.
 */
package com.prilavik.one.chat.actors

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.prilavik.one.chat.models.ChatActor
import com.prilavik.one.imagetools.ImageLoader
import com.prilavik.one.imagetools.ImageUtils

/**
 * Shows the actor's picture in the image view, with a placeholder of the initials of the first two
 * words of the name while it loads, or instead of it when the actor has none.
 */
internal fun loadActorAvatar(fragment: Fragment, actor: ChatActor, imageView: ImageView) {
    // For example, "Ana Maria Lopez" gives "AM". " Ana" splits into "" and "Ana", and the blank
    // part still takes one of the two places, so it gives only "A". An empty name gives "".
    val initials = actor.name.split("\\s+".toRegex()).take(2).filter { it.isNotBlank() }
        .map { it[0] }.joinToString("")
    val placeholder = BitmapDrawable(fragment.resources, ImageUtils.createPlaceholderBitmap(initials))
    val imageUrl = actor.image
    // A null and an empty address both count as having no picture.
    if (imageUrl.isNullOrEmpty()) {
        imageView.setImageDrawable(placeholder)
    } else {
        ImageLoader.loadIntoFragmentTarget(fragment, imageUrl, imageView, placeholder = placeholder)
    }
}
