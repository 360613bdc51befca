package com.briribex.one.engine.microapps.card

import com.briribex.one.engine.controls.layout.StyledControl
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.engine.microapps.card.header.CardHeader
import com.briribex.one.engine.microapps.screen.AppScreen
import com.briribex.one.logging.CrashLogger

/**
 * Describes the structure and behavior of an application.
 *
 * @property id Id of the app.
 * @property name Application name.
 * @property categoryAppId Application category.
 * @property engineVersion Version of the engine.
 * @property version Current version of the app.
 * @property initialScreen Default screen of the application: the first screen you see when the application launches.
 * @property screens A dictionary of all the screens on the application.
 * @property viewModel A [ViewModelFields] which holds the defined app data state at run time.
 * @property isRefreshCardsOnExit Whether cards are refreshed when this application exits.
 * @property cardType What type of card it is
 * @property cardHeader Header that will be shown in card
 */
data class CardDefinition(override val id: String,
                          override val name: String,
                          val categoryAppId: Int,
                          override val engineVersion: Int,
                          val version: String,
                          override val initialScreen: AppScreen,
                          override val screens: Map<String, AppScreen>,
                          val isRefreshCardsOnExit: Boolean,
                          val cardType: CardType,
                          val cardHeader: CardHeader?,
                          val isDismissible: Boolean,
                          val isOfflineModeSupported: Boolean): MicroAppHost {
    companion object {}

    /**
     * Declared outside the constructor, so copy(), equals and hashCode ignore it. Reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: ViewModelFields

    override fun findScreen(screenName: String): AppScreen? = super.findScreen(screenName)

    /**
     * Null when there is no screen named "DetailScreen" or when that screen has no contextAction.
     */
    val detailPanel: StyledControl?
        get() = this.findScreen("DetailScreen")?.contextAction

    fun hasDetailScreen(): Boolean  {
        return findScreen("DetailScreen") != null
    }

    fun duplicate(): CardDefinition {
        // copy() leaves viewModel unset on the new instance, so it must be assigned before
        // this returns.
        val newDef = this.copy()
        // The model is built with newDef, not this, so it is tied to the duplicate.
        val modelDup = this.viewModel.withApplication(newDef)
        newDef.viewModel = modelDup
        return newDef
    }

    enum class CardType {
        Task,
        General;

        companion object {
            fun fromValue(value: Int): CardType {
                // Values map by declaration order (0 is Task, 1 is General), so reordering the
                // constants changes decoding. A value of 2 or more logs a warning and yields
                // General.
                return if (value < CardType.values().size) {
                    CardType.values()[value]
                } else {
                    CrashLogger.warn("Unrecognized value for CardType. Needs to be smaller than ${CardType.values().size}. Actual value was: $value")
                    General
                }
            }
        }
    }
}
