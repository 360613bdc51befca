/*
 * Shows a swipeable, full-screen pager of images with captions. It is launched with an Input
 * parcel in the intent and answers with an Output holding the page the user left on. onCreate
 * reads the Input, builds an ImageZoomAdapter that shares this activity's ImageZoomViewModel,
 * selects the starting page and records each page shown; onPause reports how many distinct pages
 * were seen. A mostly vertical downward fling, allowed only while the view model does not flag
 * zoom as locked, or the close button runs returnResult, which sets the result and finishes with a
 * transition. onStart puts the window into sticky immersive mode.
 */
package com.prilavik.one.imagezoom

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.core.view.GestureDetectorCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.briribex.one.shared.telemetry.FullscreenViews
import com.briribex.one.shared.telemetry.EventTracker
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.R
import com.prilavik.one.binding.ImageZoomBinding
import com.prilavik.one.base2.BaseActivity
import kotlinx.android.parcel.Parcelize
import kotlinx.coroutines.Job
import org.kodein.di.direct
import org.kodein.di.instance
import kotlin.math.abs

class ImageZoomActivity : BaseActivity() {

    @Parcelize
    data class ZoomedImage(
        val imageURL: String? = null,
        val captionText: String? = null
    ) : Parcelable

    @Parcelize
    data class Input(
        val items: List<ZoomedImage>,
        val position: Int = 0
    ) : Parcelable {
        /**
         * Puts this Input under EXTRA_INPUT, the key onCreate reads back, so callers can launch
         * directly or through OutputArgumentsContract.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, ImageZoomActivity::class.java)
                .putExtra(EXTRA_INPUT, this)
        }
    }

    @Parcelize
    data class Output(
        val position:Int
    ): Parcelable

    class OutputArgumentsContract: ActivityResultContract<Input, Output?>() {
        override fun createIntent(context: Context, input: Input): Intent {
            return input.createIntent(context)
        }

        /**
         * Ignores resultCode and yields null when no intent came back; otherwise it reads the
         * Output stored under EXTRA_OUTPUT by returnResult.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Output? {
            return intent?.getParcelableExtra(EXTRA_OUTPUT)
        }
    }

    private lateinit var binding: ImageZoomBinding
    private lateinit var adapter: PagerAdapter

    override val metrics: AppScreen = AppScreen.image

    private val scope = Job()

    private val decorView by lazy { window.decorView }
    private val hideUiRunnable = Runnable { hideSystemUi() }
    private val handler by lazy { Handler() }
    /**
     * Every touch reaching dispatchTouchEvent passes through this detector, and its fling callback
     * closes the screen through returnResult.
     */
    private val gestureDetector by lazy {
        GestureDetectorCompat(
            this,
            GestureHandler {
                returnResult()
            })
    }

    private val viewModel by viewModels<ImageZoomViewModel>()
    /**
     * Distinct page indexes in order of first view; only its size is used, in onPause.
     */
    private var viewedPositions = mutableListOf<Int>()

    private inner class GestureHandler(private val action: () -> Unit) :
        GestureDetector.SimpleOnGestureListener() {

        override fun onFling(
            e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float
        ): Boolean {
            // Dismisses only for a downward fling with velocityY above 200 whose vertical speed is
            // more than three times the horizontal, and only while zoomLocked, set by the adapter
            // when an image is enlarged, is not true. For example, velocityY 900 and velocityX 200
            // give 4.5 and close the screen, and velocityX 0 divides to infinity and also closes
            // it. VelocityY 500 and velocityX 300 give about 1.67 and fall through to the default
            // handling.
            val handled = with(velocityY) {
                if (viewModel.zoomLocked.value != true && this > 200) {
                    if ((this / abs(velocityX)) > 3) {
                        action.invoke()
                        false
                    } else {
                        super.onFling(e1, e2, velocityX, velocityY)
                    }
                } else {
                    super.onFling(e1, e2, velocityX, velocityY)
                }
            }
            return handled
        }
    }

    /**
     * Feeds each event to the detector before normal dispatch, so flings are seen even when the
     * pager or a PhotoView consumes the touch; the detector's return value is ignored.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Each finish plays the closing animation pair that matches the opening pair set in onCreate.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit)
    }

    override fun getContentView(): View = findViewById(R.id.pipContainer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.open_enter, R.anim.open_exit)

        binding = ImageZoomBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        binding.setZoomModel(viewModel)
        binding.lifecycleOwner = this

        // Without an Input extra, no adapter is created and the pager stays empty, but the close
        // button still works.
        intent.getParcelableExtra<Input>(EXTRA_INPUT)?.apply {
            adapter = ImageZoomAdapter(items, viewModel)

            // Stores the item count, which onPause reports alongside the number of viewed pages.
            viewModel.zoomLevelState.value = items.size

            with(binding.pager) {
                adapter = this@ImageZoomActivity.adapter
                addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                        recordViewed(position)
                    }
                })
                binding.pagerIndicator.attachToViewPager(this)
                setCurrentItem(position, false)
            }

            // Records the starting page directly; recordViewed ignores duplicates, so a listener
            // call for the same page adds nothing.
            recordViewed(position)
        }

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        binding.closeButton.setOnClickListener {
            returnResult()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onPause() {
        // Drops any pending hideUiRunnable before pausing, then reports the distinct pages viewed
        // and the stored item count, with 0 when none was stored.
        handler.removeCallbacks(hideUiRunnable)
        di.direct.instance<EventTracker>().track(
            FullscreenViews(viewedPositions.size, viewModel.zoomLevelState.value ?: 0)
        )
        super.onPause()
    }

    override fun onStart() {
        super.onStart()

        // Runs on each start, so the window goes back into immersive mode whenever the activity
        // becomes visible again.
        hideSystemUi()
    }

    @SuppressLint("InlinedApi")
    private fun hideSystemUi() {
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            // Set the content to appear under the system bars so that the
            // content doesn't resize when the system bars hide and show.
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // Hide the nav bar and status bar
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    /**
     * Reads the current page from the ViewPager with id view_pager and returns it with RESULT_OK,
     * then finishes through the activity transition.
     */
    private fun returnResult() {
        val result = Intent()
        val position = findViewById<ViewPager>(R.id.view_pager).currentItem
        setResult(Activity.RESULT_OK, result.putExtra(EXTRA_OUTPUT, Output(position)))
        finishAfterTransition()
    }

    /**
     * Adds a position only the first time it is seen, so swiping back and forth does not inflate
     * the count reported in onPause.
     */
    private fun recordViewed(position: Int) {
        if (!viewedPositions.contains(position)) {
            viewedPositions.add(position)
        }
    }

    companion object {
        internal const val EXTRA_INPUT = "com.sitiron.one.EXTRA_INPUT"
        internal const val EXTRA_OUTPUT = "com.sitiron.one.EXTRA_OUTPUT"
    }
}
