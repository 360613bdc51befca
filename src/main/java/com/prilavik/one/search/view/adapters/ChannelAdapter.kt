/*
 * Shows channels as rows with a name and an icon, and opens the channel's profile screen when a
 * row is tapped. Each row's icon is loaded from the channel image through ImageLoader, or is the
 * shared default icon when there is no image.
 */
package com.prilavik.one.search.view.adapters

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.androidext.KeyboardUtils
import com.briribex.one.profile.models.ProfileType
import com.prilavik.one.R
import com.prilavik.one.imagetools.ImageLoader
import com.prilavik.one.profile.ChannelProfile
import com.prilavik.one.profile.view.ui.ProfileActivity

class ChannelAdapter(
  context: Activity,
  private val filteredItems: List<ChannelProfile>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  val activity: Activity = context
  /**
   * Loaded on first use and reused for every row, both as the placeholder while an image loads and
   * as the icon for channels with no image.
   */
  private val defaultIcon: Drawable? by lazy {
    ContextCompat.getDrawable(activity, R.drawable.default_group_icon)
  }

  override fun getItemCount(): Int {
    return filteredItems.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = filteredItems[position]
    val viewHolder = (holder as ChannelViewHolder)
    viewHolder.name.text = item.name

    if (item.image != null) {
      ImageLoader.loadIntoActivityTarget(activity, item.image, viewHolder.icon,
        placeholder = defaultIcon)
    } else {
      viewHolder.icon.setImageDrawable(defaultIcon)
    }

    viewHolder.root.setOnClickListener {
      // Taps that arrive while the activity is finishing or destroyed are ignored, so no new
      // screen is started from it.
      if (activity.isFinishing || activity.isDestroyed) return@setOnClickListener

      KeyboardUtils.hideKeyboard(it)
      val intent = Intent(activity, ProfileActivity::class.java)
      intent.putExtra("com.prilavik.one.EXTRA_PROFILE_ID", item.id)
      intent.putExtra("com.prilavik.one.EXTRA_PROFILE_TYPE", ProfileType.CHANNEL)
      activity.startActivity(intent)
    }
  }

  /**
   * There is only one row layout, so viewType is ignored and every holder is a ChannelViewHolder,
   * which the cast in onBindViewHolder relies on.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.cell_load_more_channel, parent, false)
    return ChannelViewHolder(view as ViewGroup)
  }

  private class ChannelViewHolder(val root: ViewGroup) : RecyclerView.ViewHolder(root) {
    val icon = itemView.findViewById(R.id.channel_icon) as ImageView
    val name = itemView.findViewById(R.id.channel_name) as TextView
  }
}
