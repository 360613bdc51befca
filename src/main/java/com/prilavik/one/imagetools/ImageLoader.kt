/*
 * Loads images from URLs or bitmaps with Glide, either straight into an ImageView or as a Drawable
 * returned from a suspend function. Each public method builds a request tied to a view, activity,
 * fragment, context or the application object, with disk caching turned off, and passes it through
 * applyOptions for the optional settings. ImageView loads end with into(target). The fetch methods
 * call submit() and wait on the resulting future on Dispatchers.IO through FutureDrawableTask,
 * which turns failures into null. A fetched GIF is set to loop forever and started before it is
 * returned.
 */
package com.prilavik.one.imagetools

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.briribex.one.logging.CrashLogger
import com.prilavik.one.PrilavikOne
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageLoader {
    /**
     * Log tag passed to CrashLogger when FutureDrawableTask catches a failed load.
     */
    private val TAG: String = ImageLoader::class.java.simpleName

    /**
     * Every public loader funnels through here, so each option behaves the same for view,
     * activity, fragment, application and bitmap loads. Each option is applied only when its
     * argument is set or true, except the downsample strategy, which is always set.
     */
    private fun applyOptions(
        request: RequestBuilder<Drawable>,
        placeholderId: Int?  = null,
        width: Int? = null,
        height: Int? = null,
        placeholder: Drawable? = null,
        dontAnimate: Boolean = false,
        highPriority: Boolean = true,
        circleCrop: Boolean = false,
        onResult: ((Boolean, Drawable?) -> Unit)? = null): RequestBuilder<Drawable> {

        // If both a placeholder resource id and a placeholder Drawable are passed, the Drawable
        // call comes after this one.
        placeholderId?.let {
            request.placeholder(placeholderId)
        }
        // Resizing needs both sizes: width 200 with height null skips the override, and Glide's
        // own sizing is used.
        if (width!=null && height!=null) {
            request.override(width, height)
        }
        placeholder?.let {
            request.placeholder(placeholder)
        }
        if (dontAnimate) {
            request.dontAnimate()
        }
        if (circleCrop) {
            request.circleCrop()
        }
        // The highPriority flag only picks the downsample strategy. True, the default, gives
        // FIT_CENTER and false gives CENTER_INSIDE.
        request.downsample(if (highPriority) DownsampleStrategy.FIT_CENTER else DownsampleStrategy.CENTER_INSIDE)
        // A listener is attached only when a callback is given, so loads without one report
        // nothing back.
        onResult?.let {
            request.listener(DrawableRequestListener(onResult))
        }
        return request
    }

    @JvmStatic
    fun loadImageWithOptions(view: View, url: String,
                             target: ImageView,
                             placeholderId: Int? = null,
                             width: Int? = null,
                             height: Int? = null,
                             placeholder: Drawable? = null,
                             dontAnimate: Boolean = false,
                             highPriority: Boolean = true,
                             circleCrop: Boolean = false,
                             onResult: ((Boolean, Drawable?) -> Unit)? = null) {
        applyOptions(
            Glide.with(view)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.NONE),
            placeholderId,
            width,
            height,
            placeholder,
            dontAnimate,
            highPriority,
            circleCrop,
            onResult).into(target)
    }

    /**
     * Shorthand with every option at its default: no placeholder, no resize, FIT_CENTER
     * downsampling, no crop and no callback.
     */
    @JvmStatic
    fun loadImage(view: View, url: String, target: ImageView) {
        loadImageWithOptions(view, url, target)
    }

    /**
     * Same as loadImageWithOptions, but the request follows the activity's lifecycle. It returns
     * the Glide Target that into() produced for the ImageView.
     */
    fun loadIntoActivityTarget(activity: Activity, url: String,
                               target: ImageView,
                               placeholderId: Int? = null,
                               width: Int? = null,
                               height: Int? = null,
                               placeholder: Drawable? = null,
                               dontAnimate: Boolean = false,
                               highPriority: Boolean = true,
                               circleCrop: Boolean = false,
                               onResult: ((Boolean, Drawable?) -> Unit)? = null): Target<Drawable> {

       return  applyOptions(
            Glide.with(activity)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE), placeholderId,
            width,
            height,
            placeholder,
            dontAnimate,
            highPriority,
            circleCrop,
            onResult = onResult).into(target)

    }

    /**
     * Fragment-bound version of loadIntoActivityTarget; the request follows the fragment's
     * lifecycle.
     */
    fun loadIntoFragmentTarget(fragment: Fragment, url: String,
                               target: ImageView,
                               placeholderId: Int? = null,
                               width: Int? = null,
                               height: Int? = null,
                               placeholder: Drawable? = null,
                               dontAnimate: Boolean = false,
                               highPriority: Boolean = true,
                               circleCrop: Boolean = false,
                               onResult: ((Boolean, Drawable?) -> Unit)? = null): Target<Drawable> {

        return applyOptions(
            Glide.with(fragment)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE),
            placeholderId,
            width,
            height,
            placeholder,
            dontAnimate,
            highPriority,
            circleCrop,
            onResult = onResult).into(target)
    }

    /**
     * Returns the loaded Drawable instead of filling a view, or null on failure. There is no
     * circleCrop parameter, so onResult is passed by name and applyOptions keeps circleCrop false.
     * If onResult is given, it is called by the listener as well as the result being returned.
     */
    suspend fun fetchDrawable(activity: Activity, url: String,
                      placeholderId: Int? = null,
                      width: Int? = null,
                      height: Int? = null,
                      placeholder: Drawable? = null,
                      dontAnimate: Boolean = false,
                      highPriority: Boolean = true,
                      onResult: ((Boolean, Drawable?) -> Unit)? = null): Drawable? {


        val drawable = applyOptions(
            Glide.with(activity)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE),
            placeholderId,
            width,
            height,
            placeholder,
            dontAnimate,
            highPriority,
            onResult = onResult)
            .submit()
            .let {
                // future.get() blocks, so it runs on the IO dispatcher and never holds the
                // caller's thread, which may be the main thread, while the image downloads.
                withContext(Dispatchers.IO) {
                    FutureDrawableTask(it).load()
                }
            }
        // Nothing here hands the Drawable to an ImageView target, so an animated GIF is set to
        // loop forever and started before the caller gets it.
        if (drawable is GifDrawable) {
            drawable.setLoopCount(GifDrawable.LOOP_FOREVER)
            drawable.start()
        }
        return drawable
    }

    /**
     * Same as fetchDrawable, but the request follows the given view's lifecycle.
     */
    suspend fun fetchDrawableFromView(view: View, url: String,
                              placeholderId: Int? = null,
                              width: Int? = null,
                              height: Int? = null,
                              placeholder: Drawable? = null,
                              dontAnimate: Boolean = false,
                              highPriority: Boolean = true,
                              onResult: ((Boolean, Drawable?) -> Unit)? = null): Drawable? {

        val drawable = applyOptions(
            Glide.with(view)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE),
            placeholderId,
            width,
            height,
            placeholder,
            dontAnimate,
            highPriority,
            onResult = onResult)
            .submit()
            .let {
                withContext(Dispatchers.IO) {
                    FutureDrawableTask(it).load()
                }
            }
        if (drawable is GifDrawable) {
            drawable.setLoopCount(GifDrawable.LOOP_FOREVER)
            drawable.start()
        }
        return drawable
    }

    /**
     * Same as fetchDrawable, but the request follows the fragment's lifecycle.
     */
    suspend fun fetchDrawableFromFragment(fragment: Fragment, url: String,
                              placeholderId: Int? = null,
                              width: Int? = null,
                              height: Int? = null,
                              placeholder: Drawable? = null,
                              dontAnimate: Boolean = false,
                              highPriority: Boolean = true,
                              onResult: ((Boolean, Drawable?) -> Unit)? = null): Drawable? {

        val drawable = applyOptions(
            Glide.with(fragment)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE),
            placeholderId,
            width,
            height,
            placeholder,
            dontAnimate,
            highPriority,
            onResult = onResult)
            .submit()
            .let {
                withContext(Dispatchers.IO) {
                    FutureDrawableTask(it).load()
                }
            }
        if (drawable is GifDrawable) {
            drawable.setLoopCount(GifDrawable.LOOP_FOREVER)
            drawable.start()
        }
        return drawable
    }

    /**
     * Same flow as fetchDrawable, with no Android component to pass in.
     */
    suspend fun fetchDrawableFromApp(url: String,
                          placeholderId: Int? = null,
                          width: Int? = null,
                          height: Int? = null,
                          placeholder: Drawable? = null,
                          dontAnimate: Boolean = false,
                          highPriority: Boolean = true,
                          onResult: ((Boolean, Drawable?) -> Unit)? = null): Drawable? {

        // Loads through PrilavikOne.instance instead of a view, activity or fragment, so the
        // request follows no screen's lifecycle.
        val drawable = applyOptions(Glide.with(PrilavikOne.instance)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.NONE),
            placeholderId,
            width,
            height,
            placeholder,
            dontAnimate,
            highPriority,
            onResult = onResult)
            .submit()
            .let {
                // Keeps the blocking wait off the caller's thread, as in fetchDrawable.
                withContext(Dispatchers.IO) {
                    FutureDrawableTask(it).load()
                }
            }
        // Starts an animated result as in fetchDrawable, because it is returned without a view to
        // run it.
        if (drawable is GifDrawable) {
            drawable.setLoopCount(GifDrawable.LOOP_FOREVER)
            drawable.start()
        }
        return drawable
    }

    /**
     * Displays a Bitmap that is already in memory instead of a URL, with the same options as the
     * URL loaders. Disk caching is still turned off.
     */
    fun loadBitmap(context: Context, bitmap: Bitmap,
                   target: ImageView,
                   placeholderId: Int? = null,
                   width: Int? = null,
                   height: Int? = null,
                   placeholder: Drawable? = null,
                   dontAnimate: Boolean = false,
                   highPriority: Boolean = true,
                   circleCrop: Boolean = false,
                   onResult: ((Boolean, Drawable?)->Unit)? = null) {

        // The request is bound to the given context, so its lifecycle follows whatever that
        // context is.
        applyOptions(Glide.with(context)
            .load(bitmap)
            .diskCacheStrategy(DiskCacheStrategy.NONE),
            placeholderId,
            width,
            height,
            placeholder,
            dontAnimate,
            highPriority,
            circleCrop,
            onResult)
            .into(target)
    }


    /**
     * Adapts a (success, drawable) callback to Glide's RequestListener interface.
     */
    private class DrawableRequestListener (val onResult:(Boolean, Drawable?)->Unit): RequestListener<Drawable> {
        /**
         * Returning false lets Glide continue its normal handling, so the target still receives
         * the resource after the callback runs.
         */
        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            onResult.invoke(true, resource)
            return false
        }

        /**
         * Only false and null reach the callback; the GlideException is not passed on. Returning
         * false leaves the usual failure handling to Glide.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            onResult.invoke(false, null)
            return false
        }
    }

    // Blocks until the future completes; failures are logged and yield null.
    private class FutureDrawableTask(private val future: FutureTarget<Drawable>) {
        /**
         * Called inside withContext(Dispatchers.IO) by the fetch methods, because get() waits for
         * the request to finish.
         */
        fun load(): Drawable? {
            return try {
                future.get()
            } catch (ex: Exception) {
                CrashLogger.instance.error("There was an error while receiving an image.", ex, TAG)
                null
            }
        }
    }
}
