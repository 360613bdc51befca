/*
 * Defines the base of every layout control. It reads the id, the visibility, the accessibility
 * text and the accessibility-element flag from JSON, or sets defaults for controls built without
 * JSON, and keeps the parent link. Equality and hash use only id and visible. Shared helpers log
 * parse errors and map JSON values to alignment and text-style enums, with a logged fallback.
 */
package com.briribex.one.engine.controls.layout

import android.view.Gravity
import com.briribex.one.common.Logger
import org.kodein.di.DI
import org.kodein.di.instance
import org.json.JSONException
import org.json.JSONObject

abstract class BaseControl {
    internal open val id: String?
    internal open val visible: String?
    open val accessibilityText: String?
    open val accessibilityElement: String?
    val parent: BaseControl?

    constructor(json: JSONObject, type: Int, parent: BaseControl?, di: DI) {
        id = if (json.isNull("Id")) null else json.getString("Id")
        // The visibility key depends on type: below 4 it is VisibleBinding, otherwise Visible, so
        // a type-7 control ignores any VisibleBinding entry.
        visible = if (json.isNull(if (type < 4) "VisibleBinding" else "Visible")) null else json.getString(if (type < 4) "VisibleBinding" else "Visible")
        accessibilityText = if (json.isNull("AccessibilityText")) null else json.getString("AccessibilityText")
        accessibilityElement = if (json.isNull("IsAccessibilityElement")) null else json.getString("IsAccessibilityElement")
        this.parent = parent
    }

    protected constructor(parent: BaseControl?) {
        id = null
        visible = null
        accessibilityText = null
        // Controls built without JSON have no id or visibility, but they default to being an
        // accessibility element.
        accessibilityElement = "true"
        this.parent = parent
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Objects of different runtime classes never compare equal, even when they have the same
        // id.
        if (javaClass != other?.javaClass) return false

        other as BaseControl

        if (id != other.id) return false
        if (visible != other.visible) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (visible?.hashCode() ?: 0)
        return result
    }

    protected fun logParseError(di: DI, controlName: String, json: Any, e: JSONException? = null) {
        val msg = "There was an error parsing $controlName data. JSON: $json"
        // The Logger is resolved from DI only when this helper runs. When no caught exception is
        // passed, a new JSONException with the same message is logged instead.
        val logger: Logger by di.instance()
        logger.error(msg, e ?: JSONException(msg))
    }

    enum class Alignment {
        Left,
        Center,
        Right;

        val gravity: Int get() = when (this) {
            Left -> Gravity.START
            Center -> Gravity.CENTER_HORIZONTAL
            Right -> Gravity.END
        }

        companion object {
            /**
             * Indexes 0, 1 and 2 map to Left, Center and Right; an index of 3 or more logs a
             * warning and yields Left.
             */
            fun fromIndex(index: Int, di: DI) = if (index < values().size) values()[index] else {
                    val logger: Logger by di.instance()
                    logger.warn("Unrecognized value for Alignment. Needs to be smaller than ${values().size}. Actual value was: $index")
                    Left
                }
        }
    }

    enum class TextStyle {
        Text,
        FadedText,
        HighlightedText,
        Headline1,
        Headline2,
        SubTitle,
        Title,
        SubHeadline,
        TextBold,
        SmallPrinted,
        PrimaryHeadline,
        ActionableText,
        BBCode;

        companion object {
            /**
             * The name must match an enum constant exactly, so Title maps to Title. A null name
             * yields Text silently, and an unknown name is logged and then yields Text.
             */
            fun fromName(name: String?, di: DI): TextStyle = if (name == null) Text else {
                try {
                    valueOf(name)
                } catch (e: IllegalArgumentException) {
                    val logger: Logger by di.instance()
                    logger.warn("Unrecognized value for Style: $name")
                    Text
                }
            }
        }
    }
}
