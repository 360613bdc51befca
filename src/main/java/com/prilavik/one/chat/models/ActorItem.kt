package com.prilavik.one.chat.models

/**
 * A chat actor as a row of the actor lists: whether it is selected (checked), and whether the
 * user may change that.
 */
data class ActorItem(
    val actor: ChatActor,
    var isSelected: Boolean,
    var isEnabled: Boolean
) {
    /**
     * The row's checkbox; the same flag as isSelected.
     */
    var isChecked: Boolean
        get() = isSelected
        set(value) {
            isSelected = value
        }

    val chatActor: ChatActor
        get() = actor

    /**
     * The arrow (remove) mark shows on rows the user may change.
     */
    val isArrowVisible: Boolean
        get() = isEnabled
}
