/*
 * Shows a list of frames as ViewPager pages. Each page has an image and a caption, both resolved
 * from the view model. Tapping a page that has an image opens the zoom screen on every visible
 * frame, and a position returned from that screen moves the pager there. Frames are filtered for
 * visibility only when `items` is assigned, and `getCount`, `instantiateItem` and the click
 * handler all read that filtered list. The zoom launcher is built on the first tap and
 * unregistered once the pager leaves the window.
 */
package com.prilavik.one.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.briribex.one.androidext.launcherFor
import com.briribex.one.engine.controls.layout.FramesControl
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.prilavik.one.binding.AppCarouselFieldFrameBinding
import com.prilavik.one.imagetools.ImageLoader
import com.prilavik.one.imagezoom.ImageZoomActivity
import com.prilavik.one.imagezoom.ImageZoomActivity.Input
import com.prilavik.one.imagezoom.ImageZoomActivity.ZoomedImage
import com.prilavik.one.utils.UiUtils

internal class AppCarouselAdapter(
    private val context: ComponentActivity,
    private val viewPager: ViewPager,
    private val cloudApplication: MicroAppHost,
    var viewModel: ViewModelFields,
) : PagerAdapter() {

    /**
     * Assigning this recomputes `visibleItems` using whatever `viewModel` holds at that moment.
     * Replacing `viewModel` on its own leaves the filtered list as it was until `items` is set
     * again.
     */
    var items = emptyList<FramesControl.Frame>()
        set(value) {
            field = value
            visibleItems = value.filter {
                UiUtils.evaluateCondition(
                    it.visible,
                    cloudApplication,
                    viewModel
                )
            }
        }

    /**
     * Pager positions index into this list, not into `items`. So position 2 is the third frame
     * whose condition passed.
     */
    private var visibleItems = emptyList<FramesControl.Frame>()
    /**
     * Created lazily, so registration happens on the first image tap rather than when the adapter
     * is built.
     */
    private val launcher by lazy {
        val launcher = context.launcherFor(ImageZoomActivity.OutputArgumentsContract()) {
            // A null result is ignored, and so is a position the pager already shows. The jump
            // uses no smooth scroll, so the carousel lands directly on the frame last viewed when
            // zoomed.
            if (it != null && viewPager.currentItem != it.position) {
                viewPager.setCurrentItem(it.position, false)
            }
        }
        // Unregister the launcher once the pager leaves the window.
        if (ViewCompat.isAttachedToWindow(viewPager)) {
            // The listener removes itself when it fires, so the launcher is unregistered once per
            // detach.
            viewPager.addOnAttachStateChangeListener(object :
                View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                }

                override fun onViewDetachedFromWindow(v: View) {
                    viewPager.removeOnAttachStateChangeListener(this)
                    launcher.unregister()
                }
            })
        } else {
            // When the pager is not attached at creation time, the launcher is unregistered right
            // away.
            launcher.unregister()
        }
        launcher
    }

    override fun getCount() = visibleItems.size

    /**
     * Pages are keyed by their own root view, which `instantiateItem` returns as the key object.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        // Passing true attaches the page to the container at once, and `destroyItem` later removes
        // it.
        val binding = AppCarouselFieldFrameBinding.inflate(inflater, container, true)

        val item = visibleItems[position]
        val label = BindingResolver.resolveBindings(viewModel, context, item.caption)
        // The resolved URL goes through the proxy step. A null or blank result leaves the page
        // without an image load or a click listener.
        val url = BindingResolver.resolveBindings(viewModel, context, item.url)?.let { evaluatedUrl ->
            UiUtils.proxyImageUrl(context, evaluatedUrl, item.isProxied)
        }?.takeUnless { it.isBlank() }

        if (url != null) {
            ImageLoader.loadIntoActivityTarget(context, url, binding.frameImage)
            binding.root.setOnClickListener {
                // Create a transition so the image from the carousel shows up smoothly
                // in the zoomed version.
                val options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        context,
                        binding.frameImage,
                        "image"
                    )

                // Get the urls and caption for the zoomed version.
                val zoomedImages = visibleItems.map {
                    // Each entry uses the resolved URL without the proxy step applied to the
                    // carousel image. Entries are built at tap time from the current view model.
                    ZoomedImage(
                        BindingResolver.resolveBindings(viewModel, context, it.url),
                        BindingResolver.resolveBindings(viewModel, context, it.caption)
                    )
                }

                // The tapped page's position becomes the starting index. This matches
                // `visibleItems`, the same list the zoom entries were built from.
                val input = Input(zoomedImages, position)
                launcher.launch(input, options)
            }
        }

        // A null or whitespace-only caption hides the caption view.
        binding.frameCaption.isVisible = !label.isNullOrBlank()
        binding.frameCaption.text = label

        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
