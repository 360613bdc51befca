package com.prilavik.one.dimens

import com.prilavik.one.R
import com.prilavik.one.imagetools.ImageUtils

/**
 * Each size is read from resources once, when the object is first used. The key is kept only in
 * memory and is null until set.
 */
object ImageSizes {
    private var cachedKey: String? = null
    private val placeholderSize = ImageUtils.loadDimensionPixelSize(R.dimen.bowIconBackgroundSize)
    private val smallSize = ImageUtils.loadDimensionPixelSize(R.dimen.postImageThumbnailWidth)
    val largeSize = ImageUtils.loadDimensionPixelSize(R.dimen.preferredNtwElementWidth)
    private val errorSize = ImageUtils.loadDimensionPixelSize(R.dimen.defaultNetworkDoorImageSize)

    fun getCachedKey() = cachedKey
    fun getSmallSize() = placeholderSize
    fun getPlaceholderSize() = smallSize
    fun getErrorSize() = errorSize

    fun setCachedKey(value: String?) {
        cachedKey = value
    }
}
