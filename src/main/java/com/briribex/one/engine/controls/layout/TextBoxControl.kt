/*
 * Builds a text input control from JSON: alignment, label, initial text, watermark text, height,
 * password flag and keyboard type. The string fields are nullable and read independently. The last
 * three are read together and keep their defaults once parsing stops. Keyboard indices are mapped
 * through KeyboardType.fromIndex.
 */
package com.briribex.one.engine.controls.layout

import com.briribex.one.common.Logger
import org.json.JSONException
import org.json.JSONObject
import org.kodein.di.DI
import org.kodein.di.instance

class TextBoxControl : BaseControl {

    enum class KeyboardType {
        Normal,
        Url,
        EMail,
        Number;

        companion object {
            fun fromIndex(i: Int, di: DI): KeyboardType {
                // Indices 0 to 3 map to Normal, Url, EMail and Number in order; a larger index
                // logs a warning and gives Normal.
                return if (i < KeyboardType.values().size) {
                    KeyboardType.values()[i]
                } else {
                    val logger: Logger by di.instance()
                    logger.warn("Unrecognized value for TextBox.KeyboardType. Needs to be smaller than " +
                            "${KeyboardType.values().size}. Actual value was: $i")

                    Normal
                }
            }

        }
    }

    val alignment: BaseControl.Alignment
    var height: Int = 0
        private set
    val label: String?
    val text: String?
    val watermarkText: String?

    var isPassword: Boolean = false
        private set
    /**
     * Stays null when parsing stops before KeyboardType is read.
     */
    var keyboardType: KeyboardType? = null
        private set

    constructor(json: JSONObject, i: Int, parent: BaseControl?, di: DI) : super(json, i, parent, di) {
        // A missing Alignment reads as index 0.
        alignment = Alignment.fromIndex(json.optInt("Alignment"), di)
        label = if (json.isNull("Label")) null else json.getString("Label")
        // Below i = 4 the initial text comes from "Text", otherwise from "Value"; an absent or
        // null key leaves text null.
        text = if (json.isNull(if (i < 4) "Text" else "Value")) null else json.getString(if (i < 4) "Text" else "Value")
        watermarkText = if (json.isNull("WatermarkText")) null else json.getString("WatermarkText")

        try {
            // Read in order Height, IsPassword, KeyboardType; the first missing key logs and stops
            // the rest. For example, no IsPassword keeps the parsed height but leaves isPassword
            // false and keyboardType null.
            height = json.getInt("Height")
            isPassword = json.getBoolean("IsPassword")
            keyboardType = KeyboardType.fromIndex(json.getInt("KeyboardType"), di)
        } catch (e: JSONException) {
            logParseError(di, "TextBoxControl", json, e)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as TextBoxControl

        if (height != other.height) return false
        if (isPassword != other.isPassword) return false
        if (alignment != other.alignment) return false
        if (keyboardType != other.keyboardType) return false
        if (label != other.label) return false
        if (text != other.text) return false
        if (watermarkText != other.watermarkText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + height
        result = 31 * result + (if (isPassword) 1 else 0)
        result = 31 * result + (keyboardType?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (watermarkText?.hashCode() ?: 0)
        return result
    }


}
