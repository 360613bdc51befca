/*
 * Pairs a ChatActor with two flags for a list row. isSelected and isEnabled hold the only state;
 * chatActor, isChecked and isArrowVisible only read that state back, so changing a row means
 * setting those two vars.
 */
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
     * The row's checkbox shows isSelected. What the box writes back when tapped leaves the
     * selection alone: the tap's listener decides from isSelected, as it was before the tap.
     */
    var isChecked: Boolean
        get() = isSelected
        set(@Suppress("UNUSED_PARAMETER") value) {
        }

    val chatActor: ChatActor
        get() = actor

    /**
     * The arrow (remove) mark shows on rows the user may change.
     */
    val isArrowVisible: Boolean
        get() = isEnabled
}
