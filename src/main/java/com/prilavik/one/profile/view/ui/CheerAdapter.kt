/*
 * Supplies list rows for cheer definitions. The base ArrayAdapter inflates or reuses each row and
 * fills android.R.id.text1 from the item. getView then resets the row's icon and asks the hosting
 * screen to load the item's image and name into it. Items are read from the constructor list by
 * row position.
 */
package com.prilavik.one.profile.view.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.briribex.one.cheers.models.CheerDefinition
import com.briribex.one.profile.models.ProfileType
import com.prilavik.one.R

class CheerAdapter(
    c: Context,
    textViewResourceId: Int,
    private val items: List<CheerDefinition>
) : ArrayAdapter<CheerDefinition>(
    c,
    textViewResourceId,
    android.R.id.text1,
    items
) {

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view: View = super.getView(position, convertView, parent)

        val icon: ImageView = view.findViewById(R.id.icon)

        val item: CheerDefinition = items[position]

        // Rows are recycled, so the old image and any pending Glide load for this view are cleared
        // first. Without this, a reused row could show the previous item's picture.
        icon.setImageResource(android.R.color.transparent)
        Glide.with(context).clear(view)

        // Only an Activity or Fragment context gets an image request; any other context leaves the
        // transparent placeholder.
        when (val ctx: Any? = context) {
            is Activity -> ctx.setProfileImageForActivity(
                icon,
                item.imageUrl,
                item.name,
                ProfileType.USER,
                false
            )
            is Fragment -> ctx.setProfileImageForFragment(
                icon,
                item.imageUrl,
                item.name,
                ProfileType.USER,
                false
            )
        }

        return view
    }
}
