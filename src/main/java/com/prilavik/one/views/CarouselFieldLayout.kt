/*
 * Shows a paged carousel of frames in a ViewPager with a dot indicator and counts which pages the
 * user has looked at. onInitialize inflates the views, sizes the pager from the control's aspect
 * ratio, and attaches the adapter and a page listener. onUpdate then fills the adapter, either
 * from the control's fixed frame items or from a list in the view model that createFrames turns
 * into frames. itemsSeen and itemsTotal are shared by page changes and setLoading, which reports a
 * Views telemetry event when loading ends. binding and adapter are lateinit, so onInitialize must
 * run before onUpdate or the other overrides.
 */
package com.prilavik.one.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.briribex.one.engine.controls.layout.FramesControl
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.logging.CrashLogger
import com.briribex.one.metrics.Metrics
import com.briribex.one.shared.telemetry.Telemetry
import com.briribex.one.shared.telemetry.Views
import com.prilavik.one.binding.AppCarouselFieldBinding
import com.prilavik.one.features.StartupDataManager
import org.kodein.di.android.closestDI
import org.kodein.di.instance

@SuppressLint("ViewConstructor")
class CarouselFieldLayout(context: Context,
                          cloudApplication: MicroAppHost,
                          carouselControl: FramesControl,
                          h: ViewModelFields?,
                          metricsId: Metrics.MetricsId
) : AppFieldLayout<FramesControl>(context, cloudApplication, carouselControl, h, metricsId), LoadingListener {

    private val di by closestDI(context)

    private val telemetry by di.instance<Telemetry>()

    init {
        setFullWidthLayoutFlag(true)
    }

    private lateinit var binding: AppCarouselFieldBinding

    private lateinit var adapter: AppCarouselAdapter

    /**
     * Distinct page indices selected since the last reset, in the order they were first seen.
     */
    var itemsSeen = mutableListOf<Int>()
    var itemsTotal = 0

    /**
     * A non-null totalItems starts a new count by clearing the list and storing the total before
     * adding index. A null total, passed on page selection, only adds index if it is new. For
     * example, with a total of 3 and pages 1, 0 and 1 selected afterwards, the list ends as [0,
     * 1].
     */
    private fun recordItemSeen(index: Int, totalItems: Int?) {
        totalItems?.let {
            itemsSeen.clear()
            itemsTotal = it
        }

        if (!itemsSeen.contains(index)) {
            itemsSeen.add(index)
        }
    }

    override fun onUpdate() {
        // This value is read before the frames are rebuilt, and it is the one passed to
        // invokeCallback at the end.
        val callbackId = this.completionCallback

        var frames = this.oneControl.frameItems

        if (frames != null) {
            this.adapter.items = frames
        } else {
            // With no fixed frames, the frames field names a view model value that should be a
            // list of field sets. A wrong element or field type throws ClassCastException, which
            // is logged, and the adapter keeps its previous items. A null value changes nothing
            // and logs nothing.
            val model = BindingResolver.getFieldValue(this.viewModel, this.oneControl.frames)

            if (model != null) {
                if (model is List<*>) {
                    try {
                        frames = createFrames(model as List<ViewModelFields>)

                        this.adapter.items = frames
                    } catch (e: ClassCastException) {
                        CrashLogger.error("Could not parse dynamic carousel frames.", e)
                    }
                } else {
                    CrashLogger.error("Dynamic carousel frame model value is something different than a list.")
                }
            }
        }

        // The dots appear only when there are two or more frames.
        val hasItems = this.adapter.items.count() > 1
        binding.dots.visibility = if (hasItems) View.VISIBLE else View.GONE

        // Every update restarts the seen count at page 0, using the new frame count.
        recordItemSeen(0, this.adapter.items.count())

        adapter.viewModel = viewModel
        adapter.notifyDataSetChanged()
        invokeCallback(callbackId)
    }

    override fun updateContentDescription() {
        viewModel.also { viewModel ->
            this.binding.viewPager.contentDescription = BindingResolver.resolveBindings(viewModel, this.context, this.oneControl.accessibilityText)
        }
    }

    override fun setLoading(loading: Boolean) {
        // Telemetry is sent only when loading finishes, at least two distinct pages were seen and
        // the total is known.
        if (loading == false && itemsSeen.size > 1 && itemsTotal > 0) {
            telemetry.track(Views(itemsSeen.size, itemsTotal))
        }
    }

    override fun setAccessibilityImportance(isAccessible: Int) {
        binding.viewPager.importantForAccessibility = isAccessible
    }

    override fun onInitialize() {
        binding = AppCarouselFieldBinding.inflate(LayoutInflater.from(context), this)
        
        orientation = VERTICAL
        // The aspect ratio is written into the constraint dimension ratio, so the pager's height
        // follows its width.
        binding.viewPager.layoutParams = (binding.viewPager.layoutParams as ConstraintLayout.LayoutParams).apply {
            dimensionRatio = oneControl.aspectRatio.toString()
        }
        adapter = AppCarouselAdapter(context as ComponentActivity, binding.viewPager, cloudApplication, viewModel)

        binding.viewPager.adapter = adapter

        binding.viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
            override fun onPageSelected(index: Int) {
                recordItemSeen(index, null)
            }
        })
        
        // The count starts at page 0 using the adapter's current size; onUpdate resets it again
        // once the frames are set.
        recordItemSeen(0, this.adapter.items.count())
        
        binding.dots.attachToViewPager(binding.viewPager)
        // The selected dot takes the app's primary colour when the startup data provides one;
        // otherwise the dots keep their default colour.
        val primaryColor = StartupDataManager.startupData?.appStyle?.primaryColor?.toColorInt()

        if (primaryColor != null) {
            binding.dots.setSelectedDotColor(primaryColor)
        }
    }

    companion object {
        /**
         * Builds a frame from named view model fields. A FrameType index at or past the enum size
         * falls back to Image; with three enum values, index 5 becomes Image. Url and IsProxied
         * are cast to non-null types, while the other fields may be null.
         */
        fun createFrame(viewModel: ViewModelFields): FramesControl.Frame {
            val intType = BindingResolver.getFieldValue(viewModel, "FrameType") as Int
            val type = if (intType >= FramesControl.FrameType.values().size) {
                FramesControl.FrameType.Image
            } else {
                FramesControl.FrameType.values()[intType]
            }

            return FramesControl.Frame(
                type,
                BindingResolver.getFieldValue(viewModel, "Url") as String,
                BindingResolver.getFieldValue(viewModel, "ThumbnailUrl") as String?,
                BindingResolver.getFieldValue(viewModel, "IsProxied") as Boolean,
                BindingResolver.getFieldValue(viewModel, "Caption") as String?,
                BindingResolver.getFieldValue(viewModel, "VideoId") as String?,
                BindingResolver.getFieldValue(viewModel, "Visible") as String?)
        }

        fun createFrames(items: List<ViewModelFields>) = items.map { createFrame(it) }
    }
}
