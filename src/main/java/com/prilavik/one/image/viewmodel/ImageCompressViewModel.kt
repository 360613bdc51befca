/*
 * Produces JPEG byte arrays of one bitmap at several sizes and qualities, and loads a bitmap from
 * a content URI with its orientation corrected. compileCompressedImages starts four async jobs in
 * viewModelScope on the Default dispatcher, so they run concurrently and are cancelled when the
 * view model is cleared. Each scaling job awaits its own nested compression job. getBitmap reads
 * on the IO dispatcher, shows an error dialog on failure and returns null.
 */
package com.prilavik.one.image.viewmodel

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.briribex.one.utils.DialogHelper
import com.briribex.one.utils.GenericMessageType
import com.prilavik.one.imagetools.ImageUtils
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ImageCompressViewModel(app: Application) : AndroidViewModel(app) {
	var imageUrl: String? = null

	private fun compressAsync(bitmap: Bitmap, quality: Int) = viewModelScope.async(Dispatchers.Default) {
		val byteArrayOutputStream = ByteArrayOutputStream()
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
		return@async byteArrayOutputStream.toByteArray()
	}

	/**
	 * Halves each side with round-to-nearest, so 1001x600 becomes 501x300 (500.5 rounds up), then
	 * compresses at quality 70.
	 */
	private fun getMediumSizeAsync(bitmap: Bitmap) = viewModelScope.async(Dispatchers.Default) {
		val scaledBitmap = Bitmap.createScaledBitmap(
				bitmap,
				(bitmap.width / 2.0).roundToInt(),
				(bitmap.height / 2.0).roundToInt(),
				true
		)
		return@async compressAsync(scaledBitmap, 70).await()
	}

	private fun getSmallSizeAsync(bitmap: Bitmap) = viewModelScope.async(Dispatchers.Default) {
		// Fit the image into a 640x640 box, keeping its aspect ratio
		val scale: Double = min(640.0 / bitmap.width, 640.0 / bitmap.height)
		// For example, 1280x960 gives scale min(0.5, 0.667) = 0.5, so 640x480. Images smaller than
		// the box get a scale above 1 and are enlarged.
		val scaledWidth: Int = (bitmap.width * scale).roundToInt()
		val scaledHeight: Int = (bitmap.height * scale).roundToInt()
		val scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
		return@async compressAsync(scaledBitmap, 50).await()
	}

	// All four variants are started before any is awaited; result order is small, medium, full size at 80 and at 100
	suspend fun compileCompressedImages(bitmap: Bitmap) = withContext(Dispatchers.IO) {
		val small = getSmallSizeAsync(bitmap)
		val medium = getMediumSizeAsync(bitmap)
		val large = compressAsync(bitmap, 80)
		val original = compressAsync(bitmap, 100)
		return@withContext listOf(small.await(), medium.await(), large.await(), original.await())
	}

	suspend fun getBitmap(activity: Activity, imageUri: Uri) = withContext(Dispatchers.IO) {
		try {
			// A null bitmap or an IOException falls through to the error dialog below.
			MediaStore.Images.Media.getBitmap(activity.contentResolver, imageUri)?.let {
				return@withContext ImageUtils.correctOrientation(activity, it, imageUri)
			}
		} catch (e: IOException) {}

		DialogHelper.showMessage(activity, GenericMessageType.Error)
		return@withContext null
	}
}
