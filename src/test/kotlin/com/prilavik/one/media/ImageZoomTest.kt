/*
 * Opens the video card's picture, and then its carousel, in ImageZoomActivity; the test pages,
 * double-taps to zoom, closes, and hands the zoom screen's result back to the card. openZoom waits
 * for the start intent, pauses the card, builds the zoom activity from that intent and waits for
 * the shown page's PhotoView to get a drawable. photo finds a page's view by the tag equal to its
 * index.
 */
package com.prilavik.one.media

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.github.chrisbanes.photoview.PhotoView
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.cards.CardSteps
import com.prilavik.one.imagezoom.ImageZoomActivity
import com.prilavik.one.imagezoom.ImageZoomViewModel
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import com.prilavik.one.views.AppImageField
import com.prilavik.one.views.CarouselFieldLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A card's tappable picture and its carousel's pictures open full-screen (through the image proxy), zoom and page. */
@RunWith(AppTestRunner::class)
class ImageZoomTest {
    /** The full-screen pictures [from] started, once the shown page's picture has loaded. */
    private fun openZoom(from: Activity): Pair<Intent, ImageZoomActivity> {
        val intent = CardSteps.awaitStarted(from, "full-screen pictures") { it.component?.className == ImageZoomActivity::class.java.name }
        // The card's activity is paused before the zoom activity is set up, matching the order in
        // which one activity goes behind another.
        CardSteps.pause(from)
        val zoom = Robolectric.buildActivity(ImageZoomActivity::class.java, intent).setup().get()
        val pager = zoom.findViewById<ViewPager>(R.id.view_pager)
        SignInSteps.runUntil("picture loaded") { photo(zoom, pager.currentItem)?.drawable != null }
        // The input extra carries every picture's image URL and caption; it is printed next to the
        // page count.
        val input = intent.getParcelableExtra<ImageZoomActivity.Input>("com.sitiron.one.EXTRA_INPUT")!!
        println("Full screen: page ${pager.currentItem + 1} of ${pager.adapter!!.count} ${input.items.map { it.imageURL to it.captionText }}, " +
            "picture ${photo(zoom, pager.currentItem)!!.drawable.let { "${it.intrinsicWidth}x${it.intrinsicHeight}" }}")
        return intent to zoom
    }

    /**
     * Page views are tagged with their index, so page 2 is found by tag 2. The result is null
     * while that page is not instantiated.
     */
    private fun photo(zoom: Activity, page: Int) = zoom.findViewById<ViewPager>(R.id.view_pager).findViewWithTag<View>(page)?.findViewById<PhotoView>(R.id.image)

    @Test
    fun tappedPicturesOpenFullScreen() {
        val detail = MediaSteps.openVideoCard(SignInSteps.signInToMain())
        // The card's picture becomes tappable once it has loaded; it opens alone, and closes.
        val field = CardSteps.find(detail.window.decorView, AppImageField::class.java).single()
        // The field gets a click listener only after its picture has loaded, so waiting on
        // hasOnClickListeners waits for the load.
        SignInSteps.runUntil("picture loaded") { field.hasOnClickListeners() }
        field.performClick()
        openZoom(detail).second.findViewById<View>(R.id.close_button).performClick()

        // The carousel's second picture opens the three at the second; the user swipes to the third, zooms in by a double tap, closes.
        val carousel = CardSteps.find(detail.window.decorView, CarouselFieldLayout::class.java).single().findViewById<ViewPager>(R.id.viewPager)
        CardSteps.tapText(detail, "The salad bar")
        // The request intent is kept so the result can later be delivered under it.
        val (request, zoom) = openZoom(detail)
        // Pages are zero-based, so 2 is the third picture.
        zoom.findViewById<ViewPager>(R.id.view_pager).currentItem = 2
        SignInSteps.runUntil("third picture loaded") { photo(zoom, 2)?.drawable != null }
        val image = photo(zoom, 2)!!
        val t = SystemClock.uptimeMillis()
        // Down at 0 ms, up at 50, down at 150 and up at 200, all at the same point: two taps close
        // enough together for a double tap, which PhotoView zooms on.
        listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP, 150L to MotionEvent.ACTION_DOWN, 200L to MotionEvent.ACTION_UP)
            .forEach { (dt, action) -> image.dispatchTouchEvent(MotionEvent.obtain(t, t + dt, action, 100f, 100f, 0)) }
        // zoomLocked shows whether the swipe-down close is blocked while the picture is zoomed.
        println("Zoomed to ${image.scale}, swipe-down close locked=${ViewModelProvider(zoom)[ImageZoomViewModel::class.java].zoomLocked.value}")
        zoom.findViewById<View>(R.id.close_button).performClick()
        val result = shadowOf(zoom).resultIntent
        println("Closed: finishing=${zoom.isFinishing}, result ${result.getParcelableExtra<ImageZoomActivity.Output>("com.sitiron.one.EXTRA_OUTPUT")}")
        // The zoom screen's result is delivered to the card under the original request; the card's
        // carousel page is printed afterwards.
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, result)
        println("The card's carousel now shows page ${carousel.currentItem + 1}")
    }
}
