/*
 * Reads a photo picker control from JSON and picks key names by schema version. Before version 4,
 * the value and size come from Picture and Size; later versions use PhotoValue and ImageSize.
 * Integers for size, preset style and alignment become enums through factory methods given the DI
 * container. The size factory logs indexes past the enum and falls back to Original. Equality and
 * hash extend BaseControl's with the parsed fields.
 */
package com.briribex.one.engine.controls.layout

import com.briribex.one.common.Logger
import org.kodein.di.DI
import org.json.JSONObject
import org.kodein.di.instance

class PhotoSelectControl(json: JSONObject, version: Int, parent: BaseControl?, di: DI) :
    BaseControl(json, version, parent, di) {

    enum class PhotoImageSize {
        Small,
        Medium,
        Large,
        Original;

        companion object PhotoImageSizeFactory {
            fun fromValue(value: Int, di: DI) : PhotoImageSize {
                return if (value < PhotoImageSize.values().size) {
                    PhotoImageSize.values()[value]
                } else {
                    val logger: Logger by di.instance()
                    logger.warn("Unrecognized value for PhotoSelect.ImageSize. Needs to be smaller than ${PhotoImageSize.values().size}. Actual value was: $value")
                    Original
                }
            }
        }
    }

    private val extension = if (json.isNull("Extension")) null else json.getString("Extension")
    /**
     * Label wins over Text: if Label is absent or JSON null, Text is used, and the result is null
     * only when both are.
     */
    val label : String? = if (!json.isNull("Label")) json.getString("Label") else if (!json.isNull("Text")) json.getString("Text") else null
    val imageValue = (if (version < 4) "Picture" else "PhotoValue").let { if (json.isNull(it)) null else json.getString(it) }
    /**
     * A missing size key reads as 0, so the size defaults to Small.
     */
    private val size = PhotoSelectControl.PhotoImageSize.fromValue(json.optInt(if (version < 4) "Size" else "ImageSize"), di)
    val presetStyle = StyledControl.PresetStyle.fromIndex(json.optInt("PresetStyle"), di)
    /**
     * Alignment defaults to index 1 when absent, unlike SelectControl, which passes 0.
     */
    val alignment = BaseControl.Alignment.fromIndex(json.optInt("Alignment", 1), di)
    val enabled = if (json.isNull("Enabled")) null else json.getString("Enabled")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass || !super.equals(other)) return false

        other as PhotoSelectControl

        if (size != other.size) return false
        if (extension != other.extension) return false
        if (label != other.label) return false
        if (imageValue != other.imageValue) return false
        if (alignment != other.alignment) return false
        if (enabled != other.enabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (extension?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (imageValue?.hashCode() ?: 0)
        result = 31 * result + size.hashCode()
        result = 31 * result + (enabled?.hashCode() ?: 0)
        result = 31 * result + alignment.ordinal
        return result
    }
}
