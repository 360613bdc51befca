/*
 * Reads a button's image, title text, preset style, alignment and "Enabled" string from its JSON
 * and exposes them through the StyledControl properties. The text property returns the "Enabled"
 * value and title returns the "Text" value.
 */
package com.briribex.one.engine.controls.layout

import com.briribex.one.engine.controls.ControlFactory
import org.json.JSONObject
import org.kodein.di.DI

open class ButtonAction : StyledControl {

    private val image: ImageControl?
    private val textValue: String?
    override val presetStyle: PresetStyle?
    override val alignment: Alignment?
    private val enabled: String?


    override val text: String?
        get() = enabled

    override val icon: ImageControl?
        get() = image

    override val title: String?
        get() = textValue

    /**
     * Leaves every field null; only subclasses can build a button this way.
     */
    protected constructor(parent: BaseControl?): super(parent) {
        image = null
        textValue = null
        presetStyle = null
        alignment = null
        enabled = null
    }

    constructor(json: JSONObject, i: Int, parent: BaseControl?, di: DI) : super(json, i, parent, di) {
        // A present "Image" object is built by the control factory as an "Image" control; an
        // absent one leaves icon null.
        image = json.optJSONObject("Image")?.let {
            ControlFactory.createControl(it, i, di, this, "Image")
        } as ImageControl?
        textValue = if (json.isNull("Text")) null else json.getString("Text")
        presetStyle = PresetStyle.fromIndex(json.optInt("PresetStyle"), di)
        alignment = Alignment.fromIndex(json.optInt("Alignment", 1), di)
        enabled = if (json.isNull("Enabled")) null else json.getString("Enabled")
    }
}
