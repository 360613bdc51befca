/*
 * Reads social settings from JSON: an id, a display mode, and like and comment flags kept as
 * strings. It then attaches a SocialControlState child as its actions. That child is a
 * StyledControl with this control as parent and null alignment, text, icon, preset style and
 * title.
 */
package com.briribex.one.engine.controls.layout

import com.briribex.one.common.Logger
import org.json.JSONObject
import org.kodein.di.DI
import org.kodein.di.generic.instance

class SocialControl(json: JSONObject,
                    version: Int,
                    parent: BaseControl?,
                    di: DI)
    : BaseControl(json, version, parent, di) {

    private val socialId: String
    val displayMode: DisplayMode
    val showLikes: String
    val showComments: String
    val actions: StyledControl

    init  {
        // optString never returns null, which these non-null String fields require for missing
        // keys.
        socialId = json.optString("SocialId")
        displayMode = DisplayMode.fromValue(json.optInt("DisplayMode", 0), di)
        showLikes = json.optString("ShowLikes")
        showComments = json.optString("ShowComments")

        // Not read from JSON. Each SocialControl gets a fresh state object parented to itself.
        actions = SocialControlState(this)
    }

    enum class DisplayMode
    {
        Compact,
        Full;

        companion object
        {
            // 0 gives Compact and 1 gives Full. Anything of 2 or more logs a warning and returns
            // Compact.
            fun fromValue(value: Int, di: DI) = when {
                value < values().size -> values()[value]

                else -> {
                    val logger: Logger by di.instance()
                    logger.warn("Unrecognized value for DisplayMode. Needs to be smaller than ${values().size}. Actual value was: $value")
                    DisplayMode.Compact
                }
            }
        }
    }

    /**
     * Overrides each StyledControl property listed here with null.
     */
    class SocialControlState(parent: BaseControl) : StyledControl(parent) {
        override val alignment: Alignment? = null
        override val text: kotlin.String? = null
        override val icon: ImageControl? = null
        override val presetStyle: PresetStyle? = null
        override val title: kotlin.String? = null
    }
}
