/*
 * Wraps a second action control that the factory builds from the same JSON with the type hint
 * "V4Action", and forwards the style properties to it. When that inner action is absent or of the
 * wrong type, alignment falls back to Center, title to an empty string and the other properties to
 * null. Subclasses such as LinkAction add their own fields on top.
 */
package com.briribex.one.engine.controls.layout

import com.briribex.one.common.Logger
import com.briribex.one.engine.controls.ControlFactory
import org.json.JSONObject
import org.kodein.di.DI
import org.kodein.di.instance

abstract class WrappedAction : StyledControl {

    var label: String? = null
        private set

    private var action: StyledControl? = null

    override val alignment: Alignment
        get() = action?.alignment ?: Alignment.Center

    override val text: String?
        get() = action?.text

    override val icon: ImageControl?
        get() = action?.icon

    override val presetStyle: PresetStyle?
        get() = action?.presetStyle

    override val title: String
        get() = action?.title ?: ""

    constructor(json: JSONObject, i: Int, parent: BaseControl?, di: DI) : super(json, i, parent, di) {

        // Label is read only when i is below 4; otherwise it stays null.
        if (i < 4) {
            label = if (json.isNull("Label")) null else json.getString("Label")
        }

        try {
            // A result that is not a StyledControl throws on the cast; the error is logged and
            // action stays null.
            action = ControlFactory.createControl(json, i, di, providedTypeInfo = "V4Action") as StyledControl?
        } catch (cce: ClassCastException) {
            val logger: Logger by di.instance()
            logger.error("${javaClass.name} needs to be compatible to Actions in V4 and up. JSON: $json", cce)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as WrappedAction

        if (label != other.label) return false
        if (action != other.action) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }

}
