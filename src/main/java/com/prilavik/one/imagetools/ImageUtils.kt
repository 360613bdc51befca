package com.prilavik.one.imagetools

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Size
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import com.briribex.one.logging.LogHelper
import com.briribex.one.engine.controls.layout.ImageControl
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.logging.CrashLogger
import com.briribex.one.utils.DateFormatUtil
import com.prilavik.one.R
import com.prilavik.one.PrilavikOne
import com.prilavik.one.features.UserData
import com.prilavik.one.utils.UiUtils
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.Locale
import java.util.WeakHashMap
import java.util.regex.Pattern

object ImageUtils {
    private val densitySuffixMatcher = Pattern.compile("@\\d[xX]").matcher("")
    /**
     * Weakly keyed, so finished activities can be collected. The window flags are applied once per
     * activity.
     */
    private val statusBarActivities = Collections.newSetFromMap(WeakHashMap<Activity, Boolean>())
    /**
     * Read from the session's app context when ImageUtils is first accessed, so that context must
     * already exist.
     */
    @JvmField
    val placeholderSize = loadDimensionPixelSize(R.dimen.list_thumbnail_dim)
    @JvmField
    val thumbnailSize = loadDimensionPixelSize(R.dimen.icon_bottom_nav)
    val chartSize = loadDimensionPixelSize(R.dimen.tukrocks_height)

    /**
     * If the image at the given uri contains an Orientation EXIF field, a rotated copy of the
     * bitmap is returned so that it is square with the base of the device. If the orientation
     * field does not exist or the file is not accessible by the app, the original bitmap is returned.
     */
    @JvmStatic
    fun correctOrientation(context: Context, bitmap: Bitmap, uri: Uri): Bitmap {
        val imgIs: InputStream
        try {
            imgIs = context.contentResolver.openInputStream(uri) ?: return bitmap
        } catch (e: IOException) {
            with(LogHelper) {
                CrashLogger.warn("Unable to access image at $uri to check for rotation.", e)
            }
            return bitmap
        }
        return try {
            // EXIF orientation 3, 6 and 8 mean 180, 90 and 270 degrees clockwise. Mirrored values
            // and a missing tag fall through to the original bitmap.
            val orientTag = androidx.exifinterface.media.ExifInterface(imgIs).getAttribute("Orientation")
            when (orientTag?.toLowerCase(Locale.US)) {
                "3" -> rotateBitmap(bitmap, 180)
                "6" -> rotateBitmap(bitmap, 90)
                "8" -> rotateBitmap(bitmap, 270)
                else -> bitmap
            }
        } catch (e: IOException) {
            with(LogHelper) {
                CrashLogger.warn("Unable to access image at $uri to check for rotation.", e)
            }
            bitmap
        } finally {
            try {
                // Closed on every path, including after a failed EXIF read.
                imgIs.close()
            } catch (e: IOException) {
                // Ignore.
            }
        }
    }

    private fun applyDensitySuffix(url: String?, viewModel: ViewModelFields): String? {
        if (url == null || !isAppFileUrl(url, viewModel.appName)) {
            return url
        }
        val dpi = Resources.getSystem().displayMetrics.density
        var suffix = ""
        // This is the first dot in the whole URL, or the end of the URL if it has no dot. The
        // suffix goes just before it.
        var insertPos = url.indexOf('.').let { if (it < 0) url.length else it }
        val start = insertPos - 3
        var newUrl = url
        if (start >= 0) {
            // Check if the end of the base name is already a resolution suffix.
            val possibleSuffix = url.substring(start, insertPos)
            densitySuffixMatcher.reset(possibleSuffix)
            if (densitySuffixMatcher.matches()) {
                suffix = possibleSuffix
                newUrl = url.substring(0, start) + url.substring(insertPos)
                insertPos = start
            }
        }

        // Pick the suffix for the screen density.
        val useExtraScale = viewModel.fieldCount >= 7
        // "@4x" and "@1.5x" are only chosen when the view model has at least 7 fields. Otherwise a
        // density of 4.0 gets "@3x", and 1.5 gets no suffix. A density of 2.625 always gets "@2x".
        val newSuffix: String
        when {
            useExtraScale && dpi >= 4.0 -> newSuffix = "@4x"
            dpi >= 3.0 -> newSuffix = "@3x"
            dpi >= 2.0 -> newSuffix = "@2x"
            useExtraScale && dpi >= 1.5 -> newSuffix = "@1.5x"
            else -> newSuffix = ""
        }

        // Replace the existing suffix if it doesn't match the new one.
        if (!newSuffix.equals(suffix, ignoreCase = true)) {
            newUrl = newUrl.substring(0, insertPos) + newSuffix + newUrl.substring(insertPos)
        }
        return newUrl
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int {
        val displayMetrics = Resources.getSystem().displayMetrics
        // Truncates, so 10 dp at density 2.625 gives 26 px.
        return (dp * displayMetrics.density).toInt()
    }

    fun createPlaceholderBitmap(text: String, size: Size = Size(96, 96)): Bitmap {
        val bg = Paint()
        val textPaint = Paint()
        bg.color = Color.parseColor("#dddddd")
        textPaint.color = Color.parseColor("#333333")
        // 96 / 2.4 = 40 px text for the default size.
        textPaint.textSize = size.height / 2.4f
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.isAntiAlias = true
        val b = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        val x = c.width / 2f
        // Ascent is negative, so this offsets the baseline to centre the glyphs vertically.
        val y = c.height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f
        c.drawRect(0f, 0f, size.width.toFloat(), size.height.toFloat(), bg)
        c.drawText(text.toUpperCase(Locale.getDefault()), x, y, textPaint)
        // The default size is used here, so the result is always 152x152 whatever size was passed.
        return createRoundedBitmap(b, 100)
    }

    /**
     * Resolves any bindings in the given URL and adds a density suffix when the URL refers to an
     * image uploaded to the application folder.
     *
     * @param viewModel the model to resolve bindings from
     * @param url       a url, possibly containing bindings
     * @return the resolved url, or `null` if the url is blank or cannot be resolved
     */
    @JvmStatic
    fun resolveImageUrl(
        context: Context,
        url: String?,
        viewModel: ViewModelFields,
        proxied: Boolean
    ): String? {
        var result: String? = null
        if (url != null && !url.isBlank()) {
            // Remove [chart] and resolve bindings.
            result = url.replace("[chart]", "")
            result = BindingResolver.resolveBindings(viewModel, context, result)

            // Normalize the url and add a density suffix if needed.
            result = when {
                result == null -> null
                // URLs carrying "?hash" after binding resolution are dropped rather than loaded.
                result.contains("?hash") -> null
                else -> {
                    result = UiUtils.normalizeUrl(result)
                    applyDensitySuffix(result, viewModel)
                }
            }
            // Proxying is applied only to a URL that survived resolution and suffixing.
            if (result != null) {
                result = UiUtils.proxyImageUrl(context, result, proxied)
            }
        }
        return result
    }

    @JvmStatic
    fun loadDimensionPixelSize(@DimenRes sizeId: Int): Int {
        val context = PrilavikOne.instance
        return context.resources.getDimensionPixelSize(sizeId)
    }

    /**
     * Creates and returns a bitmap rounded in the specified pixel radius.
     */
    fun createRoundedBitmap(bitmap: Bitmap, radius: Int, size: Size = Size(152, 152)): Bitmap {
        // A negative radius gives square corners.
        val adjustedRadius = if (radius < 0) 0f else radius.toFloat()
        val scaled = Bitmap.createScaledBitmap(bitmap, size.width, size.height, true)
        val roundedBitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(roundedBitmap)
        // The bitmap starts fully transparent, so only the rounded mask is visible.
        canvas.drawARGB(0, 0, 0, 0)
        val paint = Paint()
        paint.isAntiAlias = true
        // Opaque white mask. With SRC_IN only its alpha matters: source pixels are kept where the
        // mask was drawn.
        paint.color = -0x1
        val rect = Rect(0, 0, scaled.width, scaled.height)
        val rectF = RectF(rect)
        canvas.drawRoundRect(rectF, adjustedRadius, adjustedRadius, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(scaled, rect, rect, paint)
        return roundedBitmap
    }

    @JvmStatic
    fun createControlDrawable(imageControl: ImageControl): ImageDrawable? {
        return if (imageControl.hasImageType) {
            ImageDrawable.fromControl(imageControl)
        } else null
    }

    private fun isAppFileUrl(url: String, appName: String): Boolean {
        return url.startsWith("/applications/$appName") ||
                url.startsWith("/api/v2/app/files/$appName")
    }

    private fun rotateBitmap(bitmap: Bitmap, degrees: Int): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())
        // Returns a new bitmap. The input is left as is.
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true)
    }

    /**
     * Binds the given image to the image view. If the control provides its own
     * [ImageDrawable], it is used instead of the image URL. If the control cannot be bound, this
     * method returns `false`.
     */
    fun bindImageControl(
        context: Context,
        imageControl: ImageControl?,
        targetView: ImageView,
        viewModel: ViewModelFields
    ): Boolean {
        // Returns false without touching the view, so the caller can handle an undisplayable
        // control.
        if (imageControl == null || !imageControl.isDisplayable) {
            return false
        }

        // Use the control's own drawable, if it has one.
        val drawable = createControlDrawable(imageControl)
        if (drawable != null) {
            // Sized explicitly to the list thumbnail dimension before it is shown.
            drawable.setSize(placeholderSize, placeholderSize)
            targetView.setImageDrawable(drawable)
        } else {
            // Otherwise load the URL.
            val imageUrl =
                imageControl.getResolvedUrl(context, viewModel)
                    ?: return false
            ImageLoader.loadImageWithOptions(targetView, imageUrl, targetView, placeholderSize)
        }
        return true
    }

    fun setUserAvatar(target: ImageView, userName: String, picUrl: String) {
        var name = userName
        if (name.isNotEmpty()) {
            // Use the initials of the first two words.
            val initials = StringBuilder()
            // Only the first two whitespace-separated tokens count: "Jane Q Public" gives "JQ".
            // Leading whitespace yields an empty first token that still counts toward the two.
            for (i in name.split("\\s+".toRegex()).withIndex().takeWhile { it.index < 2 }) {
                if (DateFormatUtil.isNotEmpty(i.value)) {
                    initials.append(i.value[0])
                }
            }
            name = initials.toString()
        }
        val placeholder = createPlaceholderBitmap(name)
        // The signed-in user's own picture is bound through UserData instead of being loaded
        // again.
        if (picUrl.isNotBlank() && picUrl.equals(UserData.imageUrl, ignoreCase = true)) {
            UserData.bindImageView(target)
        } else if (picUrl.isNotBlank()) {
            ImageLoader.loadImageWithOptions(
                target,
                picUrl,
                target,
                placeholder = BitmapDrawable(PrilavikOne.instance.resources, placeholder),
                circleCrop = true
            )
        } else {
            target.setImageBitmap(placeholder)
        }
    }

    fun setTextViewIcon(icon: Drawable, textView: TextView) {
        when (icon) {
            is ImageDrawable -> icon.setSize(placeholderSize, placeholderSize)
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
    }

    /**
     * Sets the status bar of the given activity to the color given.
     */
    fun setStatusBarColor(activity: Activity, color: Int?, lightStatusBar: Boolean?) {
        val window = activity.window

        // Nothing changes unless both the color and the light flag are given.
        if (color != null && lightStatusBar != null) {
            // Draw the status bar background instead of a translucent status bar.
            if (!statusBarActivities.contains(activity)) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                statusBarActivities.add(activity)
            }

            // Set status bar color
            if (lightStatusBar == false) {
                val decorView = window.decorView
                // This assignment replaces all other system UI visibility flags on the decor view.
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                window.statusBarColor = color
            } else {
                window.statusBarColor = color
            }
        }
    }
}
