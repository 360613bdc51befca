/*
 * Supplies the image pages for the zoom screen's ViewPager, inflating one page per ZoomedImage
 * with a PhotoView and a caption that can expand. Each page is keyed by its position:
 * instantiateItem tags the view with it and returns it, isViewFromObject matches on that tag, and
 * destroyItem removes the view carrying it. Pages write the shared view model's zoomLocked
 * whenever their scale changes. Once an image loads, its zoom steps are set from the image and
 * screen aspect ratios.
 */
package com.prilavik.one.imagezoom

import android.app.Activity
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter
import com.github.chrisbanes.photoview.PhotoView
import com.briribex.one.androidext.checkEllipsis
import com.prilavik.one.R
import com.prilavik.one.binding.ImageZoomBinding2
import com.prilavik.one.imagetools.ImageLoader
import kotlin.math.max
import kotlin.math.sqrt

class ImageZoomAdapter(
    private val items: List<ImageZoomActivity.ZoomedImage>,
    val viewModel: ImageZoomViewModel
) : PagerAdapter() {
    override fun getCount() = items.size

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view.tag == any
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        // The container must belong to an Activity that is also a LifecycleOwner; otherwise these
        // casts throw ClassCastException.
        val activity = context as Activity

        val inflater = LayoutInflater.from(activity)
        val owner = activity as LifecycleOwner

        val binding = ImageZoomBinding2.inflateDefault(inflater, container, false)
        binding.lifecycleOwner = owner
        binding.setImageViewModel(viewModel)

        val itemView = binding.root

        val image = itemView.findViewById<PhotoView>(R.id.image)
        val label = itemView.findViewById<TextView>(R.id.text)

        with(image) {
            // Scale times scaleFactor gives the scale after this step, so zoomLocked is true while
            // the image is enlarged past scale 1, which blocks the activity's fling dismissal.
            setOnScaleChangeListener { scaleFactor, _, _ ->
                viewModel.zoomLocked.value = scale * scaleFactor > 1
            }
        }

        with(items[position]) {
            label.text = captionText

            val expandedCaption = itemView.findViewById<TextView>(R.id.expanded_caption)
            expandedCaption.text = captionText

            val expandedCaptionContainer =
                itemView.findViewById<ScrollView>(R.id.expanded_caption_container)

            // Toggles between the ellipsized label and the full caption, only when the label is cut off
            val toggleEllipsis = {
                val textView = label
                if (textView.checkEllipsis()) {
                    // A visible label means the caption is collapsed, so this click hides the
                    // label and shows the scrolling full caption; the next click reverses it.
                    val expanded = label.visibility == View.VISIBLE
                    label.visibility = if (expanded) View.GONE else View.VISIBLE
                    expandedCaptionContainer.visibility =
                        if (expanded) View.VISIBLE else View.GONE
                }
            }
            label.setOnClickListener {
                toggleEllipsis()
            }

            expandedCaption.setOnClickListener {
                toggleEllipsis()
            }

            val imageUrl = imageURL

            // With no URL nothing is loaded, and the PhotoView keeps its default scale levels.
            imageUrl?.let { url ->
                val loadTarget = ImageLoader
                loadTarget.loadIntoActivityTarget(
                    activity, url, image
                ) { isImageLoad, drawable ->
                    if (isImageLoad) {
                        drawable?.let {
                            // Compares height over width of the image and of the full screen. An
                            // image 1000 wide and 500 tall gives 0.5, and a screen 1080 wide and
                            // 2160 tall gives 2.0, so scaleAspectRatio is 4.0, scale is 6.0 and
                            // the levels become 1, about 2.45 and 6. An image relatively taller
                            // than the screen gives a ratio below 1, which is clamped to 1, so its
                            // levels are 1, about 1.22 and 1.5.
                            val imageAspectRatio = drawable.intrinsicHeight.toDouble() / drawable.intrinsicWidth
                            val displayMetrics = DisplayMetrics()
                            activity.windowManager.defaultDisplay.getRealMetrics(displayMetrics)
                            val displayAspectRatio =
                                displayMetrics.heightPixels.toDouble() / displayMetrics.widthPixels
                            val scaleAspectRatio = displayAspectRatio / imageAspectRatio

                            val scale =
                                max(scaleAspectRatio, 1.0) * 1.5
                            // Since scale is at least 1.5, its square root lies strictly between 1
                            // and scale, which keeps the three levels increasing.
                            image.run {
                                setScaleLevels(
                                    1.0f,
                                    sqrt(scale.toFloat()),
                                    scale.toFloat()
                                )
                            }
                        }
                    }
                }
            }
        }

        itemView.tag = position
        container.addView(itemView)

        return position
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Does nothing when no child carries that tag.
        container.findViewWithTag<View>(`object`)?.let { container.removeView(it) }
    }

}
