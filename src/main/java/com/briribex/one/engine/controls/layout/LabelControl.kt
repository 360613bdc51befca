/*
 * Reads a label's text and title as nullable strings from its JSON and leaves the icon, preset
 * style and alignment null.
 */
package com.briribex.one.engine.controls.layout

import org.json.JSONObject
import org.kodein.di.DI

class LabelControl(json: JSONObject, version: Int, parent: BaseControl?, di: DI)
    : StyledControl(json, version, parent, di) {

    override val text: String?
    override val title: String?
    override val icon: ImageControl? = null
    override val presetStyle: PresetStyle? = null
    override val alignment: Alignment? = null

    init {
        // isNull is true for both a missing key and an explicit JSON null, so either yields null.
        this.text = if (json.isNull("Text")) null else json.getString("Text")
        this.title = if (json.isNull("Enabled")) null else json.getString("Enabled")
    }
}
