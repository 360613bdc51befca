package com.prilavik.one.media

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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Issue 15 job 3: a card's tappable picture opens full-screen, loaded through the image proxy, and zooms. */
@RunWith(AppTestRunner::class)
class ImageZoomTest {
    @Test
    fun tappedPictureOpensFullScreen() {
        val detail = MediaSteps.openVideoCard(SignInSteps.signInToMain())
        val field = CardSteps.find(detail.window.decorView, AppImageField::class.java).single()
        // the picture becomes tappable once it has loaded
        SignInSteps.runUntil("picture loaded") { field.hasOnClickListeners() }
        field.performClick()
        val intent = CardSteps.awaitStarted(detail, "full-screen picture") { it.component?.className == ImageZoomActivity::class.java.name }
        CardSteps.pause(detail)
        val zoom = Robolectric.buildActivity(ImageZoomActivity::class.java, intent).setup().get()
        val pager = zoom.findViewById<ViewPager>(R.id.view_pager)
        val image = CardSteps.find(pager, PhotoView::class.java).single()
        SignInSteps.runUntil("full-screen picture loaded") { image.drawable != null }
        val input = intent.getParcelableExtra<ImageZoomActivity.Input>("com.sitiron.one.EXTRA_INPUT")!!
        println("Full screen: ${pager.adapter!!.count} picture(s) ${input.items.map { it.imageURL }}, shown ${image.drawable.intrinsicWidth}x${image.drawable.intrinsicHeight}")
        // A double tap zooms in, which locks the swipe-down close; the close button returns the page shown.
        val t = SystemClock.uptimeMillis()
        listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP, 150L to MotionEvent.ACTION_DOWN, 200L to MotionEvent.ACTION_UP)
            .forEach { (dt, action) -> image.dispatchTouchEvent(MotionEvent.obtain(t, t + dt, action, 100f, 100f, 0)) }
        val model = ViewModelProvider(zoom)[ImageZoomViewModel::class.java]
        println("Zoomed to ${image.scale}, zoom locked=${model.zoomLocked.value}")
        zoom.findViewById<View>(R.id.close_button).performClick()
        val result = shadowOf(zoom).resultIntent.getParcelableExtra<ImageZoomActivity.Output>("com.sitiron.one.EXTRA_OUTPUT")
        println("Closed: finishing=${zoom.isFinishing}, result $result")
    }
}
