/*
 * Shows a compact card header built from the slim_header layout; bindCard fills it from a Card2
 * with a category label, the actor's name and avatar, and a relative timestamp. The category label
 * comes from the card definition's header first, then from the card itself, and its bindings are
 * resolved against the definition's view model. Tapping the category opens the channel's profile
 * and tapping the name or avatar opens the user's profile, both through ProfileActivity intents.
 * Links are disabled when there is no target or when the header is already shown inside that same
 * profile.
 */
package com.prilavik.one.cards.view.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.card.Card2
import com.briribex.one.profile.models.ProfileType
import com.briribex.one.profile.models.R
import com.briribex.one.utils.DateFormatUtil
import com.prilavik.one.imagetools.ImageUtils
import com.prilavik.one.profile.view.ui.ProfileActivity
import com.prilavik.one.R as AppR

/**
 * JvmOverloads generates the one-, two- and three-argument constructors that XML inflation and
 * code need.
 */
class SlimSourceHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // The layout is attached to this view, which lets bindCard look up its children with
        // findViewById.
        View.inflate(context, AppR.layout.slim_header, this)
    }

    @SuppressLint("SetTextI18n")
    fun bindCard(card: Card2) {
        // A blank header label falls through to the card's own label; if both are blank the label
        // is null and the category is hidden.
        val cardTypeLabel =
            if (!card.definition.cardHeader?.cardTypeLabel.isNullOrBlank())
                card.definition.cardHeader?.cardTypeLabel
            else if (!card.cardTypeLabel.isNullOrBlank())
                card.cardTypeLabel
            else null
        if (cardTypeLabel.isNullOrBlank()) {
            findViewById<TextView>(AppR.id.category).apply {
                // INVISIBLE, unlike GONE, keeps the category's space in the layout.
                visibility = View.INVISIBLE
                text = ""
            }
        } else {
            findViewById<TextView>(AppR.id.category).apply {
                visibility = View.VISIBLE
                val resolvedSubLabel = BindingResolver.resolveBindings(card.definition.viewModel, this@SlimSourceHeader.context, cardTypeLabel)
                // A null resolution leaves both the text and the separator visibility as they
                // were.
                if (resolvedSubLabel != null) {
                    // An empty resolution hides the separator but does not clear the text.
                    if (resolvedSubLabel.isNotEmpty()) {
                        text = resolvedSubLabel
                        this@SlimSourceHeader.findViewById<TextView>(AppR.id.separator).visibility = View.VISIBLE
                    } else
                        this@SlimSourceHeader.findViewById<TextView>(AppR.id.separator).visibility = View.GONE
                }

                // Uses whatever text the view holds at this point, including any earlier text when
                // resolution gave null or empty.
                contentDescription = this@SlimSourceHeader.context.getString(R.string.Accessibility_Header_Category_Card, text)

                val channel = card.channel
                val headerContext = this@SlimSourceHeader.context
                // Clicks are disabled when the card has no channel or when the host is the profile
                // screen for this same channel.
                if (channel == null || (headerContext is ProfileActivity && headerContext.profileType == ProfileType.CHANNEL && headerContext.profileId == channel.id)) {
                    setOnClickListener(null)
                    isClickable = false
                } else {
                    // Does nothing when the context is not an Activity, or when that activity is
                    // finishing or destroyed.
                    setOnClickListener {
                        (this@SlimSourceHeader.context as? Activity)?.let { activity ->
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                val intent = Intent(activity, ProfileActivity::class.java)
                                intent.putExtra("com.prilavik.one.EXTRA_PROFILE_ID", channel.id)
                                intent.putExtra("com.prilavik.one.EXTRA_PROFILE_TYPE", ProfileType.CHANNEL)
                                activity.startActivity(intent)
                            }
                        }
                    }
                }
            }
        }

        // With a blank display name the avatar stays visible but is not clickable; it is still
        // filled at the end.
        if (card.displayName.isBlank()) {
            findViewById<TextView>(AppR.id.actor_name).visibility = View.GONE
            findViewById<ImageView>(AppR.id.actor_image).apply {
                setOnClickListener(null)
                isClickable = false
            }
        } else {
            findViewById<TextView>(AppR.id.actor_name).apply {
                visibility = View.VISIBLE
                text = card.displayName
                contentDescription = this@SlimSourceHeader.context.getString(R.string.Accessibility_Header_Post_User, card.displayName)

                val headerContext = this@SlimSourceHeader.context
                // A oneUserId of -1, or a host already showing this user's profile, disables
                // clicks on both the name and the avatar.
                if (card.oneUserId == -1L || (headerContext is ProfileActivity && headerContext.profileType == ProfileType.USER && headerContext.profileId == card.oneUserId)) {
                    setOnClickListener(null)
                    isClickable = false
                    this@SlimSourceHeader.findViewById<ImageView>(AppR.id.actor_image).apply {
                        setOnClickListener(null)
                        isClickable = false
                    }
                } else {
                    // One listener instance is shared by the name and the avatar, so both open the
                    // same user profile.
                    val clickListener = OnClickListener {
                        (this@SlimSourceHeader.context as? Activity)?.let { activity ->
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                val intent = Intent(activity, ProfileActivity::class.java)
                                intent.putExtra("com.prilavik.one.EXTRA_PROFILE_ID", card.oneUserId)
                                intent.putExtra("com.prilavik.one.EXTRA_PROFILE_TYPE", ProfileType.USER)
                                activity.startActivity(intent)
                            }
                        }
                    }
                    setOnClickListener(clickListener)
                    this@SlimSourceHeader.findViewById<ImageView>(AppR.id.actor_image).setOnClickListener(clickListener)
                }
            }
        }

        findViewById<TextView>(AppR.id.timestamp).apply {
            // The same relative time string serves as both the visible text and the spoken
            // description.
            val date = DateFormatUtil.getRelativeTime(this@SlimSourceHeader.context, card.cardDate)
            text = date
            contentDescription = this@SlimSourceHeader.context.getString(R.string.Accessibility_Header_Post_Date, date)
        }

        findViewById<ImageView>(AppR.id.actor_image).apply {
            // Runs for every card, whether or not the display name is blank.
            ImageUtils.setUserAvatar(this, card.displayName, card.picUrl)
        }
    }
}
