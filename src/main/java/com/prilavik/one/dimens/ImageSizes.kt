/*
 * Reads four dimension resources as pixel sizes once, when the object is first accessed, and
 * exposes them as image sizes. Two of them are private and are read only through the getters for
 * smallSize and placeholderSize.
 */
package com.prilavik.one.dimens

import com.prilavik.one.R
import com.prilavik.one.imagetools.ImageUtils

object ImageSizes {
    var cachedKey: String? = null
    private val bowIconBackgroundSize = ImageUtils.loadDimensionPixelSize(R.dimen.bowIconBackgroundSize)
    private val postImageThumbnailWidth = ImageUtils.loadDimensionPixelSize(R.dimen.postImageThumbnailWidth)
    val largeSize = ImageUtils.loadDimensionPixelSize(R.dimen.preferredNtwElementWidth)
    val errorSize = ImageUtils.loadDimensionPixelSize(R.dimen.defaultNetworkDoorImageSize)

    val smallSize: Int get() = bowIconBackgroundSize
    val placeholderSize: Int get() = postImageThumbnailWidth
}
