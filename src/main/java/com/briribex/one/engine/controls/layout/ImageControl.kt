/*
 * Parses an image control whose fields sit in one of two JSON layouts, chosen by version. Every
 * parsed value first goes into a local variable and reaches the vals only after the try block. A
 * JSONException part-way through is therefore only logged, and each field keeps either what was
 * parsed before the failure or its default. Nested enums map stored integers to alignment and
 * preset, and log a warning before falling back on values past the end.
 */
package com.briribex.one.engine.controls.layout

import com.briribex.one.common.Logger
import org.json.JSONException
import org.json.JSONObject
import org.kodein.di.DI
import org.kodein.di.generic.instance

open class ImageControl(json: JSONObject,
                   version: Int,
                   parent: BaseControl?,
                   di: DI)
    : BaseControl(json, version, parent, di) {

    val estimatedHeight: Int
    val estimatedWidth: Int
    val imageType: Int
    val url: String?
    val tappableText: String?
    val isProxied: Boolean
    val isDisplayable: Boolean
    private val storeOnDevice: Boolean

    private val align: Alignment?
    private val preset: ImagePreset?

    init {
        // Versions before 4 nest the image data in an "Image" object
        val oldVersion = version < 4
        // These defaults stand when parsing fails early: zero sizes and type, not displayable, no
        // url, no alignment or preset.
        var height = 0
        var width = 0
        var iType = 0
        var isDisplay = false
        var imgUrl: String? = null
        var isTappable: String? = null
        var isProxy = false
        var isOnDevice = false
        var imgAlign: Alignment? = null
        var imgPreset: ImagePreset? = null

        try {
            // In old versions the nested "Image" object is used when present, and the elvis falls
            // back to json itself. In new versions this block reads the estimated sizes and yields
            // null, so json is used.
            val imageObject = (if (oldVersion) json.optJSONObject("Image") else {
                height = json.optInt("EstimatedHeight")
                width = json.optInt("EstimatedWidth")
                null
            }) ?: json

            // getInt and getBoolean throw when their key is missing, jumping to the catch, while
            // the opt calls return defaults.
            iType = imageObject.getInt(if (oldVersion) "Image" else "ImageType")
            isOnDevice = imageObject.optBoolean("StoreOnDevice")
            imgUrl = if (imageObject.isNull("Url")) null else imageObject.getString("Url")
            // The proxied flag is always read from the outer json, even when the other image
            // fields come from the nested object.
            isProxy = json.getBoolean(if (oldVersion) "Proxied" else "IsProxied")

            // When the key is absent the default index is 1 (Center) for old versions and 0 (Left)
            // for new ones.
            imgAlign = Alignment.fromValue(json.optInt(if (oldVersion) "ImageAlign" else "Alignment", if (oldVersion) 1 else 0), di)
            imgPreset = ImagePreset.fromValue(json.optInt("ImagePreset", 0), di)
            isTappable = if (!json.isNull("IsTappable")) json.getString("IsTappable") else null

            // Displayable unless the type is 0 with a null or blank url. For example, type 0 with
            // url "  " gives false, while type 2 with no url gives true.
            isDisplay = !(iType == 0 && (imgUrl == null || imgUrl.isNullOrBlank()))
        } catch (e: JSONException) {
            logParseError(di, "ImageControl", json, e)
        }

        estimatedHeight = height
        estimatedWidth = width
        imageType = iType
        isDisplayable = isDisplay
        url = imgUrl
        tappableText = isTappable
        isProxied = isProxy
        storeOnDevice = isOnDevice
        align = imgAlign
        preset = imgPreset
    }

    val alignment: Alignment?
        get() = align

    val imagePreset: ImagePreset?
        get() = preset

    /**
     * Only positive type values count as having a type.
     */
    val hasImageType: Boolean
        get() = (imageType > 0)


    /** Returns whether the image should be displayed full-width */
    val isFullWidth: Boolean
        get() = (align == Alignment.FullWidth || preset == ImagePreset.FullWidth)


    enum class Alignment
    {
        Left,
        Center,
        Right,
        FullWidth;

        companion object
        {
            fun fromValue(value: Int, di: DI): Alignment
            {
                // Indexes follow declaration order, so 3 gives FullWidth. Any value of 4 or more
                // logs a warning and returns Center.
                if (value < values().size) return values()[value]

                // The logger is resolved from DI lazily, only on this fallback path.
                val logger: Logger by di.instance()
                logger.warn("Unrecognized value for Image.Alignment. Needs to be smaller than ${values().size}. Actual value was: $value")
                return Alignment.Center
            }
        }
    }

    enum class ImagePreset
    {
        None,
        FullWidth,
        Icon,
        ProfilePicture;

        companion object
        {
            fun fromValue(value: Int, di: DI): ImagePreset
            {
                // 0 to 3 map in declaration order. Anything of 4 or more logs a warning and falls
                // back to None.
                if (value < values().size) return ImagePreset.values()[value]

                val logger: Logger by di.instance()
                logger.warn("Unrecognized value for Image.ImagePreset. Needs to be smaller than ${values().size}. Actual value was: $value")
                return None
            }
        }
    }

    /**
     * tappableText and isDisplayable are not compared. hashCode mixes exactly the same fields, so
     * equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other?.javaClass != javaClass) return false
        if (!super.equals(other)) return false

        other as ImageControl

        if (estimatedHeight != other.estimatedHeight) return false
        if (estimatedWidth != other.estimatedWidth) return false
        if (imageType != other.imageType) return false
        if (isProxied != other.isProxied) return false
        if (storeOnDevice != other.storeOnDevice) return false
        if (align != other.align) return false
        if (preset != other.preset) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + estimatedHeight
        result = 31 * result + estimatedWidth
        result = 31 * result + imageType
        result = 31 * result + (if (isProxied) 1 else 0)
        result = 31 * result + (if (storeOnDevice) 1 else 0)
        result = 31 * result + (align?.hashCode() ?: 0)
        result = 31 * result + (preset?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }
}
