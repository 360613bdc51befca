/*
 * Shows app categories in a vertical list where each row has a header and a three-column grid of
 * apps, and each row keeps its own inner adapter. setCategories matches incoming categories to
 * current ones by index, reusing a row's inner adapter when the category id at that index matches
 * and inserting a new one otherwise, then drops any leftover rows; the inner setApps works the
 * same way, keyed by categoryAppId. One connection LiveData, set through setConnected, reaches
 * every icon holder, where it is combined with the startup primary color to rebuild the icon
 * background. Tapping an icon while the app is active opens MicroAppActivity with that app's
 * identifiers.
 */
package com.prilavik.one.categories

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.briribex.one.logging.CrashLogger
import com.briribex.one.profile.models.R
import com.prilavik.one.PrilavikOne
import com.prilavik.one.apps.AppCategory
import com.prilavik.one.apps.App
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.imagetools.ImageLoader
import com.prilavik.one.microapp.view.ui.MicroAppActivity

/**
 * This class adapts data from a list of AppCategory's and exposes the data to a RecyclerView widget.
 */
class CategoryAdapter2(context: ComponentActivity) : RecyclerView.Adapter<CategoryAdapter2.CategoryViewHolder>() {
    private val activity = context
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Each category is paired with its own inner adapter, so the adapter is kept across
     * setCategories calls while the same category id stays at the same index.
     */
    private val categories = ArrayList<Pair<AppCategory, AppAdapter>>()
    /**
     * Starts from PrilavikOne.isActive() at construction. Every AppAdapter and AppViewHolder
     * shares this one instance, so setConnected updates all icons together.
     */
    private val isConnected = MutableLiveData<Boolean>().apply {
        value = PrilavikOne.isActive()
    }

    companion object {
        /**
         * Both colors are resolved once, from the application instance, when the companion object
         * is first loaded, so PrilavikOne.instance must already be set by then.
         */
        private val onlineColor = ContextCompat.getColor(PrilavikOne.instance, R.color.briribex_silver)
        private val offlineColor = ContextCompat.getColor(PrilavikOne.instance, R.color.briribex_dark_silver)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.headerView.text = category.first.name
        // Row views are recycled, so binding only swaps in the category's own inner adapter.
        holder.appsRecycler.adapter = category.second
    }

    fun setConnected(value : Boolean) {
        isConnected.value = value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = layoutInflater.inflate(R.layout.layout_category, parent, false)
        return CategoryViewHolder(view)
    }

    fun setCategories(newCategories: List<AppCategory>) {
        // Example: current [A,B,C], new [A,D]. At index 0, A matches by id and is replaced, with
        // notifyItemChanged only if its name changed. At index 1, D differs from B, so D is
        // inserted, giving [A,D,B,C]. The loop ends at index 2, so B and C are removed as the
        // tail. A mismatch always inserts and never removes, so old rows are pushed down until the
        // final trim clears them.
        var index = 0
        newCategories.forEach {
            val existing = if (index < categories.size) categories[index].first else null
            val adapter = if (index < categories.size) categories[index].second else null
            if (existing != null && adapter != null && it.id == existing.id) {
                categories[index] = Pair(it, adapter)
                if (existing.name != it.name) notifyItemChanged(index)
                // The inner diff runs even when the header is unchanged, so app list changes still
                // reach the grid.
                adapter.setApps(it.apps.filterNotNull())
            } else {
                val newAdapter = AppAdapter(activity = activity, layoutInflater = layoutInflater, isConnected = isConnected)
                categories.add(index, Pair(it, newAdapter))
                notifyItemInserted(index)
                newAdapter.setApps(it.apps.filterNotNull())
            }
            index++
        }

        if (index < categories.size) {
            // The count is taken before clear, because clearing the subList shrinks the backing
            // list.
            val removeCount = categories.size - index
            categories.subList(index, categories.size).clear()
            notifyItemRangeRemoved(index, removeCount)
        }
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    class CategoryViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        val headerView : TextView = itemView.findViewById(R.id.app_category_header)
        val appsRecycler : RecyclerView = itemView.findViewById<RecyclerView>(R.id.app_category_apps).apply {
            // Three columns. Nested scrolling is off so the outer list does the scrolling.
            layoutManager = GridLayoutManager(itemView.context, 3)
            isNestedScrollingEnabled = false
        }
    }

    class AppViewHolder(private val context: ComponentActivity, itemView: View, isConnected: LiveData<Boolean>) : RecyclerView.ViewHolder(itemView) {
        val iconView : ImageView = itemView.findViewById(R.id.appIcon)
        val titleView: TextView = itemView.findViewById(R.id.appLabel)
        val appLiveData = MutableLiveData<App>()
        /**
         * Rebuilds the background whenever either source emits. Each handler reads the other
         * source's current value, so until both have values the icon can be null, because
         * createIconDrawable returns null without a color.
         */
        private val iconLiveData = MediatorLiveData<Drawable?>().apply {
            addSource(isConnected) { connected ->
                value = createIconDrawable(context, StartupDataManager.primaryColor.value, connected)
            }
            addSource(StartupDataManager.primaryColor) { color ->
                value = createIconDrawable(context, color, isConnected.value)
            }
        }

        init {
            iconView.setOnClickListener {
                // Checks PrilavikOne.isActive() at tap time rather than the shared isConnected
                // value.
                if (!PrilavikOne.isActive()) return@setOnClickListener

                val appInfo = appLiveData.value
                if (appInfo != null) {
                    val appName = appInfo.name
                    val appId = appInfo.appId
                    val appCatId = appInfo.categoryAppId
                    val appVersion = appInfo.appVersion
                    val appIntent = Intent(context, MicroAppActivity::class.java)
                    // The routing id extra is added only when it is non-empty. The other three
                    // extras are always sent.
                    if (!appInfo.routingId.isNullOrEmpty()) {
                        appIntent.putExtra("com.prilavik.one.MicroAppActivity.EXTRA_ROUTING_ID", appInfo.routingId)
                    }
                    appIntent.putExtra("com.prilavik.one.MicroAppActivity.EXTRA_APP_ID", appId)
                    appIntent.putExtra("com.prilavik.one.MicroAppActivity.EXTRA_APP_VERSION", appVersion)
                    appIntent.putExtra("com.prilavik.one.MicroAppActivity.EXTRA_CATEGORY__APP_ID", appCatId)
                    // The result returns to the hosting activity's onActivityResult with request
                    // code 99.
                    context.startActivityForResult(appIntent, 99)
                    CrashLogger.instance.info("App '$appName' with Id $appId tapped on.  Category Application ID:$appCatId")
                }
            }

            // Observes with the activity's lifecycle, so each holder keeps receiving updates for
            // as long as the activity lives, not just while the holder is bound.
            iconLiveData.observe(context, Observer { icon ->
                iconView.background = icon
            })
        }

        private fun createIconDrawable(context : ComponentActivity, color: Int?, connected: Boolean?): Drawable? {
            if (color == null) return null
            // Only an explicit false gives the faded, non-ripple background. A null connection
            // state is treated as connected and gets the ripple.
            return if (connected == false) {
                ColorDrawable(ContextCompat.getColor(context, R.color.briribex_faded_text_color))
            } else {
                createRippleDrawable(context, ColorDrawable(color))
            }
        }

        private fun createRippleDrawable(activity: ComponentActivity, drawable: ColorDrawable): Drawable {
            // Reads the theme's colorControlHighlight as a color resource id, which tints the
            // ripple drawn over the solid color. The typed array is recycled once the id is read.
            val attrs = intArrayOf(android.R.attr.colorControlHighlight)
            val typedArray = activity.obtainStyledAttributes(attrs)
            val backgroundResource = typedArray.getResourceId(0, 0)
            val rippleDrawable = RippleDrawable(ColorStateList.valueOf(ContextCompat.getColor(activity, backgroundResource)), drawable, null)
            typedArray.recycle()
            return rippleDrawable
        }
    }

    private inner class AppAdapter(private val activity: ComponentActivity, private val layoutInflater: LayoutInflater, private val isConnected: LiveData<Boolean>) : RecyclerView.Adapter<AppViewHolder>() {
        private val apps = ArrayList<App>()
        private var placeholderIcon : Drawable? = null

        /**
         * Created lazily once per inner adapter and then shared by all of its holders.
         */
        private fun getPlaceholderIcon(): Drawable? {
            if (placeholderIcon == null) {
                placeholderIcon = VectorDrawableCompat.create(activity.resources, R.drawable.ic_circle_placeholder, activity.theme)
            }
            return placeholderIcon
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
            val view = layoutInflater.inflate(R.layout.app_icon_layout, parent, false)
            return AppViewHolder(activity, view, isConnected)
        }

        override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
            val app = apps[position]

            holder.titleView.text = app.name
            // Setting the holder's LiveData lets the click listener read whichever app is
            // currently bound to it.
            holder.appLiveData.value = app

            val color = if (app.fullIcon) {
                offlineColor
            } else {
                onlineColor
            }

            ImageLoader.loadIntoActivityTarget(activity, app.image, holder.iconView, placeholder = getPlaceholderIcon())
        }

        /**
         * Compares by index. An equal app at the same index causes no notification. A different
         * app with the same categoryAppId is replaced in place. Anything else is inserted.
         * Example: current [x,y], new [x,z], where z has a different categoryAppId from y: z is
         * inserted at 1, giving [x,z,y], and the tail trim then removes y.
         */
        fun setApps(newApps : List<App>) {
            var index = 0
            newApps.forEach {
                val existing = if (index < apps.size) apps[index] else null
                if (it != existing) {
                    if (existing != null && it.categoryAppId == existing.categoryAppId) {
                        apps[index] = it
                        notifyItemChanged(index)
                    } else {
                        apps.add(index, it)
                        notifyItemInserted(index)
                    }
                }
                index++
            }

            if (index < apps.size) {
                val removeCount = apps.size - index
                apps.subList(index, apps.size).clear()
                notifyItemRangeRemoved(index, removeCount)
            }
        }

        override fun getItemCount(): Int {
            return apps.size
        }
    }
}
