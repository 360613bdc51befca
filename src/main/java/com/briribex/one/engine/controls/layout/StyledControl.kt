/*
 * Forms the base for styled controls. Subclasses supply the title, icon, preset style, alignment
 * and text, while this class keeps the pinned and highlighted flags and derives the effective
 * pinned state from the parent. Equality and hash cover the five supplied values plus the
 * highlight flag, but not pinning.
 */
package com.briribex.one.engine.controls.layout

import com.briribex.one.common.Logger
import org.kodein.di.DI
import org.kodein.di.instance
import org.json.JSONObject

abstract class StyledControl: BaseControl {
    open var pinned: Boolean = false

    constructor(json: JSONObject, type: Int, parent: BaseControl?, di: DI): super(json, type, parent, di)

    protected constructor(parent: BaseControl?): super(parent)

    enum class PresetStyle {
        Outlined,
        Borderless,
        Filled;

        companion object {
            /**
             * Indexes 0, 1 and 2 map to Outlined, Borderless and Filled; an index of 3 or more
             * logs a warning and yields Outlined.
             */
            fun fromIndex(index: Int, di: DI) = if (index < values().size) values()[index] else {
                val logger: Logger by di.instance()
                logger.warn("Unrecognized value for PresetStyle. Needs to be smaller than ${values().size}. Actual value was: $index")
                Outlined
            }

        }
    }

    abstract val title: String?
    abstract val icon: ImageControl?
    abstract val presetStyle: PresetStyle?
    val isPinned: Boolean get() = (parent is MultiActionControl && parent.isActionsEmpty) || pinned
    abstract val alignment: Alignment?
    abstract val text: String?
    open var isHighlighted: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as StyledControl

        if (text != other.text) return false
        if (isHighlighted != other.isHighlighted) return false
        if (icon != other.icon) return false
        if (title != other.title) return false
        if (alignment != other.alignment) return false
        if (presetStyle != other.presetStyle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (presetStyle?.hashCode() ?: 0)
        result = 31 * result + (alignment?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (if (isHighlighted) 1 else 0)
        return result
    }
}
