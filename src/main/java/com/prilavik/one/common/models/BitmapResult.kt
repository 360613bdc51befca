package com.prilavik.one.common.models

import android.graphics.Bitmap

/**
 * A picked image: the decoded original, and the JPEG bytes of the size the user chose.
 */
class BitmapResult(val original: Bitmap, val compressed: ByteArray)
