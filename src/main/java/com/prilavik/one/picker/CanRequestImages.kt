/*
 * Lets a screen get an image from the camera or gallery, then pick one of four compressed sizes.
 * requestImage shows the source chooser and launches the external app. The host must forward its
 * result to onActivityResult, which routes both sources through onGalleryImageResult. The camera
 * path depends on getCameraFile storing the output URI in the activity-scoped
 * ImageCompressViewModel before launch, since onCameraImageResult reads it back from there. The
 * chosen size reaches onImageSelected on the main thread.
 */
package com.prilavik.one.picker

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.format.Formatter
import android.view.LayoutInflater
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.briribex.one.logging.CrashLogger
import com.briribex.one.profile.models.R
import com.prilavik.one.common.models.BitmapResult
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.image.viewmodel.ImageCompressViewModel
import com.prilavik.one.binding.ButtonBarBinding
import com.prilavik.one.binding.ThreeButtonBarBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

interface CanRequestImages : CoroutineScope {

    fun onImageSelected(bitmapResult: BitmapResult?, filename: String?)
    /**
     * When the implementer is a Fragment, it is passed on so that the result comes back to it and
     * not to the activity. The callback runs only for the camera and gallery buttons, not for
     * cancel.
     */
    fun requestImage(context: Activity, title: String? = null, callback: (() -> Unit)? = null) {
        try {
            val dialog = BottomSheetDialog(context, R.style.SheetDialog)
            val binding = ThreeButtonBarBinding.inflate(LayoutInflater.from(context))
            dialog.setContentView(binding.root)

            dialog.show()

            binding.thirdButton.setOnClickListener {
                callback?.invoke()
                startGalleryPick(context, this as? Fragment)
                dialog.dismiss()
            }

            binding.firstButton.setOnClickListener {
                callback?.invoke()
                requestBitmapFromCamera(context, this as? Fragment)
                dialog.dismiss()
            }

            binding.secondButton.setOnClickListener {
                dialog.dismiss()
            }
        } catch (e: Exception) {
            CrashLogger.instance.info(
                "Something went wrong with displaying the picture chooser dialog.",
                e
            )
        }
    }

    fun onActivityResult(
        activity: Activity?,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        // Returns true for both request codes whatever the result code, so the caller treats them
        // as consumed. Any other code returns false.
        if (activity == null) return false
        // 17653: camera capture, 17654: gallery pick
        return when (requestCode) {
            17653 -> onCameraImageResult(activity, resultCode)
            17654 -> onGalleryImageResult(activity, data?.data, resultCode)
            else -> return false
        }.let { true }
    }

    fun onGalleryImageResult(activity: Activity, data: Uri?, resultCode: Int): Job {
        // Runs on IO because the display-name query, bitmap decode and compression block. Every UI
        // call is switched back to Main.
        return launch(Dispatchers.IO) {
            if (resultCode != Activity.RESULT_OK || data == null) {
                // Happens e.g. when the user pressed back before selecting an image.
                withContext(Dispatchers.Main) {
                    onImageSelected(null, null)
                }
                return@launch
            }

            if (activity is BaseActivity) withContext(Dispatchers.Main) {
                activity.showProgressMessage(R.string.LoadingEllipsis)
            }

            val fileName = getDisplayName(activity.contentResolver, data)
            val viewModel = getImageViewModel(activity) ?: return@launch
            val original = viewModel.getBitmap(activity, data) ?: return@launch
            // Indices 0 to 3 of this list are used below and by SizeOptions, which labels them
            // small, medium, large and original.
            val bitmaps = viewModel.compileCompressedImages(original)

            withContext(Dispatchers.Main) {
                if (activity is BaseActivity) activity.dismissProgressDialog()
                val dialog = BottomSheetDialog(activity, R.style.SheetDialog)
                val binding = ButtonBarBinding.inflate(LayoutInflater.from(dialog.context))
                binding.setItem(SizeOptions(activity, bitmaps))
                dialog.setContentView(binding.root)
                dialog.show()
                // Each size button passes the untouched original together with one compressed
                // entry; the first button only cancels.
                binding.fifthButton.setOnClickListener {
                    onImageSelected(BitmapResult(original, bitmaps[0]), fileName)
                    dialog.dismiss()
                }
                binding.thirdButton.setOnClickListener {
                    onImageSelected(BitmapResult(original, bitmaps[1]), fileName)
                    dialog.dismiss()
                }
                binding.secondButton.setOnClickListener {
                    onImageSelected(BitmapResult(original, bitmaps[2]), fileName)
                    dialog.dismiss()
                }
                binding.fourthButton.setOnClickListener {
                    onImageSelected(BitmapResult(original, bitmaps[3]), fileName)
                    dialog.dismiss()
                }
                binding.firstButton.setOnClickListener {
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * The camera writes to the file chosen in getCameraFile, so its URI is read back from the view
     * model. If imageUrl is null, nothing happens and onImageSelected is not called.
     */
    fun onCameraImageResult(activity: Activity, resultCode: Int) {
        val viewModel = getImageViewModel(activity)
        if (viewModel == null) {
            CrashLogger.instance.debug(
                "Activity has been destroyed while trying to get a picture from camera."
            )
            return
        }
        viewModel.imageUrl?.let { onGalleryImageResult(activity, Uri.parse(it), resultCode) }
    }

    /**
     * Precondition: the activity must be a FragmentActivity, or the cast throws. The view model is
     * scoped to the activity, so imageUrl set before the camera launch is still there when the
     * result arrives.
     */
    fun getImageViewModel(activity: Activity): ImageCompressViewModel? = when {
        activity.isDestroyed -> null
        else -> ViewModelProvider(activity as FragmentActivity).get(ImageCompressViewModel::class.java)
    }

    /** CAMERA **/
    private fun getCameraFile(context: Activity): File {
        // The fixed name means each capture overwrites the previous temporary file.
        val file = File(
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "cam_temp"
        )
        // The "file:" prefix makes Uri.parse in onCameraImageResult produce a file-scheme URI for
        // this path.
        getImageViewModel(context)?.imageUrl = "file:${file.absolutePath}"
        return file
    }

    /** IMAGES **/
    private fun getDisplayName(contentResolver: ContentResolver, uri: Uri): String? {
        // Only DISPLAY_NAME is requested, so it is column 0. The result is null when the cursor is
        // null or empty, and use closes the cursor either way.
        val returnCursor = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        return returnCursor?.use {
            if (it.moveToFirst()) {
                it.getString(0)
            } else {
                null
            }
        }
    }

    private fun requestBitmapFromCamera(context: Activity, fragment: Fragment?) = launch {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Gives up silently when no app can handle image capture.
        if (takePictureIntent.resolveActivity(context.packageManager) == null) return@launch

        var photoFile: File? = null
        try {
            photoFile = getCameraFile(context)
        } catch (ex: IOException) {
            CrashLogger.instance.info("Could not create file for image caching", ex)
        }

        photoFile?.also {
            // The authority is packageName + ".provider", and it must match a FileProvider
            // declared for this path, or this call throws.
            val photoURI = FileProvider.getUriForFile(
                context,
                context.packageName + ".provider",
                it
            )

            // EXTRA_OUTPUT makes the camera app write the full image to the file rather than
            // returning a thumbnail in the result intent.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            if (context is BaseActivity) {
                context.savePinLockTime()
            }

            // Start from the fragment when there is one so that it receives the result.
            fragment?.startActivityForResult(
                takePictureIntent,
                17653
            )
                ?: context.startActivityForResult(
                    takePictureIntent,
                    17653
                )
        }
    }

    private fun startGalleryPick(context: Activity, fragment: Fragment?) {
        // Limits the picker to images from external media storage.
        val selectPictureIntent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        ).apply { type = "image/*" }

        if (context is BaseActivity) {
            context.savePinLockTime()
        }

        // Start from the fragment when there is one so that it receives the result.
        fragment?.startActivityForResult(selectPictureIntent, 17654)
            ?: context.startActivityForResult(selectPictureIntent, 17654)
    }
}

/**
 * Precondition: compressed needs at least four entries, or construction throws. Each label is the
 * name plus the byte size, e.g. a 150,000-byte first entry gives roughly "Small (150 kB)".
 */
class SizeOptions(context: Context, compressed: List<ByteArray>) {
    val smallLabel = formatLabel(context, R.string.Small, compressed[0])
    val mediumLabel = formatLabel(context, R.string.Medium, compressed[1])
    val largeLabel = formatLabel(context, R.string.Large, compressed[2])
    val originalLabel = formatLabel(context, R.string.Original, compressed[3])
    private fun formatLabel(context: Context, label: Int, bitmap: ByteArray): String =
        "${context.getString(label)} (${Formatter.formatFileSize(context, bitmap.size.toLong())})"
}
