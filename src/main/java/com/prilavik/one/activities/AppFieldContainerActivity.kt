/*
 * Serves as an abstract activity base that keeps field layouts, registered through
 * addLifeCycleListener, in a weak set and passes lifecycle events on to them by what they
 * implement. ViewHost layouts follow start, stop, low memory, save and destroy. ActionCallbacks
 * layouts are applied on pause and reset on resume. FieldCallbacks layouts can take the back
 * press. Picture callbacks are stored per AppButtonField, and every selected image goes to all of
 * them. A Job made in onCreate backs the Main-thread coroutine scope and is cancelled in
 * onDestroy, so nothing may launch before onCreate.
 */
package com.prilavik.one.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.prilavik.one.common.models.BitmapResult
import com.prilavik.one.image.viewmodel.ImageCompressViewModel
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.views.ActionCallbacks
import com.prilavik.one.views.AppButtonField
import com.prilavik.one.views.AppFieldLayout
import com.prilavik.one.views.FieldCallbacks
import com.prilavik.one.views.FullScreenHost
import com.prilavik.one.views.ViewHost
import java.util.Collections
import java.util.WeakHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class AppFieldContainerActivity : BaseActivity(), FullScreenHost {

    /**
     * This is lateinit, so reading coroutineContext before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var job: Job

    /**
     * The keys are weak, so this set does not keep layouts alive after their views are collected;
     * iteration order is not defined.
     */
    private val fieldLayouts: MutableSet<AppFieldLayout<*>> =
        Collections.newSetFromMap(WeakHashMap())

    /**
     * The keys are weak views; registering the same AppButtonField again replaces its earlier
     * callback.
     */
    private val pictureCallbacks = WeakHashMap<AppButtonField, (BitmapResult?) -> Unit>()

    override fun requestImage(context: Activity, prompt: String?, callback: (() -> Unit)?) {
        super.requestImage(context, prompt, callback)
    }

    override fun onGalleryImageResult(
        activity: Activity,
        uri: Uri?,
        minDimension: Int
    ): Job {
        return super.onGalleryImageResult(activity, uri, minDimension)
    }

    override fun onCameraImageResult(activity: Activity, minDimension: Int) {
        super.onCameraImageResult(activity, minDimension)
    }

    override fun getImageViewModel(activity: Activity): ImageCompressViewModel? {
        return super.getImageViewModel(activity)
    }

    override fun onImageSelected(bitmap: BitmapResult?, fileName: String?) {
        // Every registered callback gets the same bitmap, null included, whichever field asked for
        // the image.
        pictureCallbacks.values.forEach { it.invoke(bitmap) }
    }

    override fun registerPictureCallback(
        pictureChooserView: AppButtonField,
        callback: (BitmapResult?) -> Unit
    ) {
        pictureCallbacks[pictureChooserView] = callback
    }

    override fun getAvailableHeight(): Int {
        return super.getAvailableHeight()
    }

    override fun addLifeCycleListener(field: AppFieldLayout<*>) {
        fieldLayouts.add(field)

        // A field added after onResume already ran would miss that reset, so it is reset here;
        // Dispatchers.Main dispatches it to run after this call returns.
        if (field is ActionCallbacks && this.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            launch {
                field.reset()
            }
        }
    }

    override fun handleFullScreenWebControl(
        rootView: ViewGroup,
        controlContainer: ViewGroup,
        loadWebView: (() -> Int)?
    ) {
        super.handleFullScreenWebControl(rootView, controlContainer, loadWebView)
    }

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // The four-argument overload returns true when it has handled the result, and then
        // BaseActivity never sees it.
        if (onActivityResult(this, requestCode, resultCode, data))
            return

        super<BaseActivity>.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {

        // Let the fields intercept the back button press.
        for (layout in fieldLayouts) {
            // Only one layout takes the back press: the first ready FieldCallbacks found, in the
            // set's undefined order.
            if (layout is FieldCallbacks && layout.isReady()) {
                layout.goBack()
                return
            }
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Create a new job for this Activity
        job = Job()

    }

    override fun onDestroy() {
        super.onDestroy()

        // Clean up all fields.
        for (layout in fieldLayouts) {
            if (layout is ViewHost)
                layout.release()
        }

        // Cancelling here drops coroutines that have not run yet, such as resets queued by
        // addLifeCycleListener.
        job.cancel()

    }

    override fun onLowMemory() {
        super.onLowMemory()

        for (layout in fieldLayouts) {
            if (layout is ViewHost)
                layout.onLowMemory()
        }

    }

    override fun onPause() {
        super.onPause()

        for (layout in fieldLayouts) {
            if (layout is ActionCallbacks)
                // This pairs with reset in onResume, so a field applies its state each time the
                // activity leaves the foreground.
                layout.apply()
        }

    }

    override fun onResume() {
        super.onResume()

        for (layout in fieldLayouts) {
            if (layout is ActionCallbacks)
                layout.reset()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        for (layout in fieldLayouts) {
            if (layout is ViewHost)
                // Each ViewHost gets the outgoing bundle after super has written the activity's
                // own state into it.
                layout.restoreState(outState)
        }
    }

    override fun onStart() {
        super.onStart()

        for (layout in fieldLayouts) {

            if (layout is ViewHost)
                // This pairs with pause in onStop, so hosted views run only while the activity is
                // visible.
                layout.resume()
        }
    }

    override fun onStop() {
        super.onStop()

        for (layout in fieldLayouts) {

            if (layout is ViewHost)
                layout.pause()
        }
    }
}
