/*
 * Lists the users who liked something, one row per liker with an avatar and a name label.
 * setLikers swaps in a new likers list and tells the RecyclerView what changed. getItemCount
 * limits the rows to six unless showAll is set, and onBindViewHolder reads the list by position to
 * fill each row. Both the avatar and the label log a tap and open the liker's profile, and the
 * picture loads over a bitmap made from the name's initials.
 */
package com.prilavik.one.comments

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.profile.models.ProfileType
import com.briribex.one.profile.models.R
import com.briribex.one.utils.hasValue
import com.prilavik.one.PrilavikOne
import com.prilavik.one.binding.ItemRowBinding
import com.prilavik.one.imagetools.ImageLoader
import com.prilavik.one.imagetools.ImageUtils
import com.prilavik.one.social.models.Like
import com.prilavik.one.telemetry.SocialTelemetryTracker
import com.prilavik.one.utils.UiUtils
import kotlin.math.min

class LikesAdapter(internal val context: Context, private val showAll: Boolean) : RecyclerView.Adapter<CommentViewHolder2>() {

    /**
     * Starts empty, and setLikers replaces the whole reference rather than changing it in place.
     */
    private var likers: List<Like> = mutableListOf()
    private var clickHandler = SocialTelemetryTracker()

    override fun onBindViewHolder(holder: CommentViewHolder2, position: Int) {
        val liker = likers[position]
        // A userId of 0 counts as no user, so a 0 id or a null picUrl both give an empty URL.
        val profileImageUrl = if (liker.user.userId != 0L && liker.user.picUrl != null) {
            liker.user.picUrl
        } else {
            ""
        }

        val profileName = if (liker.user.userId != 0L && liker.user.userName != null) {
            liker.user.userName
        } else {
            context.getString(R.string.Unknown)
        }

        // In the full list the label shows the name and the icon is hidden from screen readers, so
        // the name is read once. In the preview the icon carries the description and the label
        // text is not set here.
        if (showAll) {
            //For showall screen, we can have the names being read by the screenreader
            holder.binding.label.text = profileName
            holder.binding.icon.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            holder.binding.label.contentDescription = context.getString(R.string.Accessibility_Social_Control_Profile_Liked_Description, profileName)
        } else {
            holder.binding.icon.contentDescription = context.getString(R.string.Accessibility_Social_Control_Profile_Liked_Description, profileName)
            holder.binding.divider.visibility = View.GONE
        }

        // The liker is captured when the row is bound, so a tap opens the profile of the row's
        // liker at that time.
        holder.binding.icon.setOnClickListener{
            clickHandler.onProfileImageTap()
            UiUtils.openProfile(context, liker.user.userId, ProfileType.USER)
        }

        holder.binding.label.setOnClickListener{
            clickHandler.onProfileImageTap()
            UiUtils.openProfile(context, liker.user.userId, ProfileType.USER)
        }

        val res = PrilavikOne.instance.resources
        // Placeholder text: initials of the first two parts of the user name
        var name = liker.user.userName ?: ""
        name = if (name.isNotEmpty()) {
            val split = name.split("\\s+".toRegex(), 0)
            val sb = StringBuilder()
            // takeWhile counts the split parts by index. For example, "Ann Marie Lee" splits into
            // three parts and only "Ann" and "Marie" are used, giving "AM".
            for ((_, value) in split.withIndex().takeWhile { it.index < 2 }) {
                if (value.hasValue()) {
                    sb.append(value[0])
                }
            }
            sb.toString()
        } else {
            name
        }
        val placeholder = ImageUtils.createPlaceholderBitmap(name)
        val roundDraw = BitmapDrawable(res, placeholder)
        val defaultImage: Drawable? = roundDraw

        ImageLoader.loadImageWithOptions(holder.binding.icon, profileImageUrl, holder.binding.icon, placeholder = defaultImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder2 {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemRowBinding.inflate(inflater, parent, false)
        return CommentViewHolder2(binding)
    }

    override fun getItemCount(): Int {
        // The preview shows at most six rows. For example, 10 likers give 6 rows, and 4 likers
        // give 4.
        val count = if (showAll) likers.size else min(likers.size, 6)
        return count
    }

    fun setLikers(likers: List<Like>?) {
        // A null list is ignored and the current likers stay as they are.
        likers ?: return
        // When the old list is empty, the new items are reported as one inserted range and the
        // diff is skipped.
        if (this.likers.isEmpty()) {
            this.likers = likers
            this.notifyItemRangeInserted(0, likers.size)
        } else {
            val res = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Rows match by id, and their contents are compared with equals. The old list
                    // is read through the field because it has not been replaced yet.
                    return this@LikesAdapter.likers[oldItemPosition].id == likers[newItemPosition].id
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return this@LikesAdapter.likers[oldItemPosition] == likers[newItemPosition]
                }

                override fun getOldListSize(): Int {
                    return this@LikesAdapter.likers.size
                }

                override fun getNewListSize(): Int {
                    return likers.size
                }
            })
            // The new list must be in place before the updates are dispatched, because the adapter
            // reports sizes and binds rows from this field.
            this.likers = likers
            res.dispatchUpdatesTo(this)
        }
    }
}
