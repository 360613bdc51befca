/*
 * Displays a list of Activity2 items in a RecyclerView, each as a data-bound card with its own
 * ActivitySummaryViewModel. submitActivities swaps the backing list and lets DiffUtil, matching
 * items by id, dispatch the insert, remove and move notifications. onBindViewHolder then publishes
 * the item to the holder's view model and sets the colour, click and accessibility handlers. The
 * icon is driven separately by an observer on the view model's imageUri, tied to the host
 * activity's lifecycle. The parent's context must be a ComponentActivity, because
 * onCreateViewHolder casts it.
 */
package com.prilavik.one.categories

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.activities.dataaccess.getBackgroundStyle
import com.briribex.one.activities.dataaccess.models.Activity2
import com.briribex.one.activities.view.tracker.TrackerCardDescription
import com.briribex.one.activities.viewmodels.ActivitySummaryViewModel
import com.briribex.one.androidext.ensureMaxLinesFitsView
import com.briribex.one.androidext.ensureNoCompoundPaddingWhenEmpty
import com.prilavik.one.R
import com.prilavik.one.binding.ItemViewBinding
import com.prilavik.one.imagetools.ImageLoader
import com.prilavik.one.imagetools.ImageUtils
import org.kodein.di.DI
import org.kodein.di.DIAware

open class FeaturedActivityAdapter(override val di: DI) : RecyclerView.Adapter<FeaturedActivityAdapter.FeaturedViewHolder>(), DIAware {
        /**
         * Replaced as a whole by submitActivities, and read by binding, by the item count and by
         * the accessibility delegate for the total count.
         */
        private var activities: List<Activity2> = emptyList()

        override fun onBindViewHolder(viewHolder: FeaturedViewHolder, position: Int) {
            // Bind the activity data from the specified position into the view holder.
            viewHolder.binding.apply {
                val context = root.context
                val activity = activities[position]

                // viewModel is nullable on the binding, so the safe call skips publishing if it is
                // unset; holders created by onCreateViewHolder always have one.
                viewModel?.publishActivity(activity)

                val backgroundStyle = activity.getBackgroundStyle()
                root.findViewById<ConstraintLayout>(R.id.container).setBackgroundColor(ContextCompat.getColor(context, backgroundStyle.colorRes))
                // A fresh listener on each bind captures this position's activity, so a recycled
                // view opens the item it now shows.
                root.setOnClickListener(ItemClickListener(context, activity))

                subtitleText.ensureMaxLinesFitsView()
                titleText.ensureNoCompoundPaddingWhenEmpty(ImageUtils.dpToPx(5))

                // The delegate reads holder.adapterPosition when queried rather than the bound
                // position, so the announced index follows later moves without a rebind.
                ViewCompat.setAccessibilityDelegate(getRoot(), ItemAccessibilityDelegate(context, this@FeaturedActivityAdapter, position, viewHolder))
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturedViewHolder {
            // Inflate the item view and create the view holder.
            val activity = parent.context as ComponentActivity
            val binding = ItemViewBinding.inflate(LayoutInflater.from(activity), parent, false)
            binding.lifecycleOwner = activity
            // Each holder gets its own view model, so every row keeps its own published activity
            // and image URI.
            val vm = ActivitySummaryViewModel(di)
            // The activity is both the lifecycle owner and the image-loading target, so the
            // observation lasts as long as the activity, not the row.
            vm.imageUri.observe(activity, FeaturedImageObserver(binding, this, activity, activity))
            binding.setHandler(TrackerCardDescription(activity, vm))
            binding.viewModel = vm
            return FeaturedViewHolder(binding)
        }

        fun submitActivities(newActivities: List<Activity2>) {
            val oldActivities = activities
            // toList copies the list, so later changes to the caller's list do not alter the
            // adapter; it is assigned before dispatching so the notifications already see the new
            // size.
            activities = newActivities.toList()

            val diffResult = DiffUtil.calculateDiff(ActivityDiffCallback(oldActivities, newActivities))
            diffResult.dispatchUpdatesTo(this)
        }

        override fun getItemCount() = activities.size

        class ActivityDiffCallback(private val oldList: List<Activity2>, private val newList: List<Activity2>) : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size

            override fun getNewListSize() = newList.size

            /**
             * Identity is the id alone: old ids [a, b] and new ids [b, c] give a removal of a, b
             * kept and an insertion of c.
             */
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition].id == newList[newItemPosition].id

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = true
        }

        class ItemAccessibilityDelegate(private val context: Context, private val adapter: FeaturedActivityAdapter, private val position: Int, private val holder: FeaturedViewHolder) : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = Button::class.java.name
                // Converts to a 1-based index: the third row, adapterPosition 2, is announced as
                // "3", and with five activities max is "5".
                val positionStr = (holder.adapterPosition + 1).toString()
                val max = adapter.activities.size.toString()
                val description = context.getString(R.string.Accessibility_Featured_Activity_Item, positionStr, max)
                // Appends to whatever description the view already produced instead of replacing
                // it.
                info.contentDescription = "${info.contentDescription} $description"
            }
        }

        class ItemClickListener(private val context: Context, private val activity: Activity2) : View.OnClickListener {
            override fun onClick(p0: View?) {
                ActivityLauncher.openActivityDetail(context, activity)
            }
        }

        inner class FeaturedViewHolder(val binding: ItemViewBinding) : RecyclerView.ViewHolder(binding.root)
        class FeaturedImageObserver(private val binding: ItemViewBinding, private val adapter: FeaturedActivityAdapter, private val owner: LifecycleOwner, private val activity: ComponentActivity) : Observer<Uri?> {
            override fun onChanged(uri: Uri?) {
                val iv = binding.icon
                if(uri != null) {
                    iv.visibility = View.VISIBLE
                    ImageLoader.loadIntoActivityTarget(activity, uri.toString(), iv)
                } else {
                    iv.visibility = View.GONE
                    // Resource 0 clears the previous image, so a recycled row does not keep a
                    // stale icon.
                    iv.setImageResource(0)
                }
            }
        }
    }
