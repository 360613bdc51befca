/*
 * Shared base for the main tab screens. onCreateView inflates the subclass layout and finds its
 * list and swipe views, then onViewCreated wires the list, the activity-scoped MainViewModel and
 * the swipe colors. Subclasses supply the layout and view ids, the adapter, the refresh action and
 * the data-changed hook, and an adapter observer forwards changes to that hook. A layout listener
 * on the list reports launch timing once pendingFlags reaches 2. setupRecyclerView runs before
 * mainViewModel is assigned, so hooks it calls must not read that field.
 */
package com.prilavik.one.main.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.briribex.one.common.timing.Timer
import com.briribex.one.shared.telemetry.Timing
import com.prilavik.one.R
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.categories.MainTabAdapter
import com.prilavik.one.feedback.MainViewModel
import com.prilavik.one.imagetools.ImageUtils
import com.prilavik.one.views.SpaceItemDecoration
import org.kodein.di.instance
import java.lang.ref.WeakReference

/**
Base fragment for the different tabs. Sets up common views such a recyclerview and swiperefresh layout
 */
abstract class MainActivityFragment : BaseFragment(), MainTabAdapter.Reselectable {

    /**
     * Lets callers check the lateinit field first, because reading mainViewModel before
     * onViewCreated assigns it throws UninitializedPropertyAccessException.
     */
    val hasMainViewModel: Boolean
        get() = ::mainViewModel.isInitialized
    /**
     * True once onCreateView has run on this instance.
     */
    val hasRecyclerView: Boolean
        get() = ::recyclerView.isInitialized

    /**
     * Injected timer whose appLaunch stage is stopped in logScreenLaunch.
     */
    protected val eventTimer: Timer by instance()
    protected lateinit var mainViewModel: MainViewModel
    protected lateinit var recyclerView: RecyclerView

    lateinit var swipeLayout: SwipeRefreshLayout
    protected abstract fun onRefresh()
    // set to 2 by the connectivity observer, 4 is added once the launch was logged
    private var pendingFlags = 0

    /**
     * Runs on every layout pass of the list. With the value at 2, a pass sets bit 4 (making 6) and
     * logs, and the test only checks for 2 or more.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        if (pendingFlags >= 2) {
            pendingFlags = pendingFlags or 4
            logScreenLaunch()
        }
    }

    /**
     * Sets the spinner colors only when both are known. If primaryColor arrives while tintColor is
     * still null, nothing happens until the tint observer fires and passes both values.
     */
    private fun applySwipeColors(primaryColor: Int?, tintColor: Int?) {
        if (primaryColor != null && tintColor != null) {
            swipeLayout.setColorSchemeColors(primaryColor, tintColor)
        }
    }

    /**
     * setupViews runs before the adapter is created so that subclasses can prepare the views it
     * needs. Removing the listener before adding it keeps a single registration if this method
     * runs again on the same list.
     */
    protected open fun setupRecyclerView() {
        recyclerView.setLayoutManager(LinearLayoutManager(context))
        setupViews()
        // create adapter (abstract method defined in subclass)
        val adapter = createAdapter()
        // The observer holds the fragment weakly, so the adapter does not keep a destroyed
        // fragment reachable.
        adapter.registerAdapterDataObserver(FragmentObserver(this))
        recyclerView.setAdapter(adapter)
        recyclerView.removeOnLayoutChangeListener(layoutChangeListener)
        recyclerView.addOnLayoutChangeListener(layoutChangeListener)
    }

    /**
    Log the time to first content
     */
    protected open fun logScreenLaunch() {
        eventTimer.stop(Timing.Stage.appLaunch, mapOf(Timing.Field.screen to metrics))
    }

    /**
     * Sets swiperefreshlayout enabled property (true if network connected)
     */
    open fun setSwipeEnabled(connected: Boolean) {
        swipeLayout.isEnabled = connected
    }

    /**
     * Sets swipe refresh animation enabled (reloading)
     */
    fun showRefreshing(showRefreshing: Boolean) {
        swipeLayout.isRefreshing = showRefreshing
    }

    protected abstract fun setupViews()
    @get:LayoutRes
    protected abstract val layoutId: Int
    @get:IdRes
    protected abstract val listViewId: Int
    @get:IdRes
    protected abstract val swipeLayoutId: Int
    protected abstract fun createAdapter(): RecyclerView.Adapter<*>

    protected abstract fun onDataChanged()

    /**
     * Only full changes, inserts and removals reach onDataChanged. Range changes and moves are not
     * forwarded.
     */
    private class FragmentObserver(fragment: MainActivityFragment) : RecyclerView.AdapterDataObserver() {
        private val fragmentRef: WeakReference<MainActivityFragment?>

        private fun notifyFragment() {
            // The reference is null once the fragment has been collected, and then the callback
            // does nothing.
            val fragment = fragmentRef.get()
            fragment?.onDataChanged()
        }

        override fun onChanged() {
            super.onChanged()
            notifyFragment()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            notifyFragment()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            notifyFragment()
        }

        init {
            fragmentRef = WeakReference<MainActivityFragment?>(fragment)
        }
    }

    /**
     * Inflates without attaching to the container, because the fragment manager attaches the
     * returned view. Item spacing comes from the recycler_item_space dimension.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(layoutId, container, false)

        // find views common to all main tab fragments
        recyclerView = rootView.findViewById(listViewId)
        // add spacing to the RV items
        recyclerView.addItemDecoration(SpaceItemDecoration(ImageUtils.loadDimensionPixelSize(R.dimen.recycler_item_space)))

        swipeLayout = rootView.findViewById(swipeLayoutId)
        // set refresh listener, abstract method defined in subclass
        swipeLayout.setOnRefreshListener { onRefresh() }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        val activity: FragmentActivity? = this.activity

        // get the main view model
        if (activity !is ViewModelStoreOwner) {
            throw IllegalStateException("Tried to create view for MainActivity in a detached state.")
        }
        // The model is scoped to the activity, so every tab fragment in it gets the same
        // MainViewModel instance.
        mainViewModel = ViewModelProvider(activity)[MainViewModel::class.java]
        mainViewModel
                .sharedFlag
                .observe(viewLifecycleOwner) { connected: Boolean ->
                    if (!connected) {
                        // Only a false value writes here, and it clears any bit 4 set earlier, so
                        // the next layout pass logs again.
                        pendingFlags = 2
                    }
                }

        // The initial state comes from the activity. Later changes come through setSwipeEnabled.
        if (activity is MainActivity) {
            swipeLayout.isEnabled = activity.isOnline()
        }

        // Each observer pairs its new value with the other color's current value.
        StartupDataManager
                .primaryColor
                .observe(viewLifecycleOwner) { primaryColor: Int? -> applySwipeColors(primaryColor, StartupDataManager.tintColor.value) }
        StartupDataManager
                .tintColor
                .observe(viewLifecycleOwner) { tintColor: Int? -> applySwipeColors(StartupDataManager.primaryColor.value, tintColor) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
