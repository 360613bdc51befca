/*
 * Parses a text label from JSON, holding alignment, format, style, label and text. Format and
 * style are resolved through lookups that receive DI so they can log. isBBCode reports markup when
 * either the numeric format or the style name asks for it. Equality and hashing include all five
 * fields on top of BaseControl's.
 */
package com.briribex.one.engine.controls.layout

import com.briribex.one.common.Logger
import org.json.JSONObject
import org.kodein.di.DI
import org.kodein.di.generic.instance

class LabelControl2(json: JSONObject,
                    version: Int,
                    parent: BaseControl?,
                    di: DI)
    : BaseControl(json, version, parent, di) {

    val alignment: Alignment
    val style: TextStyle
    val label: String?
    val text: String?

    private val format: LabelFormat

    init {
        // Absent numeric keys are read as 0 by optInt before the lookup.
        alignment = Alignment.fromIndex(json.optInt("Alignment"), di)
        format = LabelFormat.fromValue(json.optInt("Format"), di)
        label = if (json.isNull("Label")) null else json.getString("Label")
        // An absent or JSON-null "Style" passes null to TextStyle.fromName.
        style = TextStyle.fromName(if (json.isNull("Style")) null else json.getString("Style"), di)
        text = if (json.isNull("Text")) null else json.getString("Text")
    }

    /**
     * Either source alone turns BBCode on. For example, format Normal with style BBCode still
     * gives true.
     */
    fun isBBCode() = (format == LabelFormat.BBCode || style == TextStyle.BBCode)


    enum class LabelFormat
    {
        Normal,
        BBCode;

        companion object
        {
            // 0 gives Normal and 1 gives BBCode. A value of 2 or more logs a warning and falls
            // back to Normal.
            fun fromValue(value: Int, di: DI) = when {
                value < values().size -> values()[value]

                else -> {
                    // The logger is fetched from DI only when a value is out of range.
                    val logger: Logger by di.instance()
                    logger.warn("Unrecognized value for Label.Format. Needs to be smaller than ${values().size}. Actual value was: $value")
                    LabelFormat.Normal
                }
            }
        }
    }

    /**
     * hashCode mixes the same five fields, keeping it consistent with this comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as LabelControl2

        if (alignment != other.alignment) return false
        if (format != other.format) return false
        if (style != other.style) return false
        if (label != other.label) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + format.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + style.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }
}
