/*
 * Holds a parsed micro app's identity, version data and screens, with a view model assigned after
 * construction by the parser. Equality, hash and string form all cover the same constructor fields
 * and leave the view model out.
 */
package com.briribex.one.engine.microapps

import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.engine.microapps.screen.AppScreen

/**
 * It should not be required to call this constructor directly from outside of the factory - use
 * the `create` extension instead.
 */
class CloudApplication(
    override val id: String,
    override val name: String,
    val categoryAppId: Int,
    override val engineVersion: Int,
    val version: String,
    override val initialScreen: AppScreen,
    override val screens: Map<String, AppScreen>,
    val isRefreshCardsOnExit: Boolean
) : MicroAppHost {

    /**
     * Reading this before the parser assigns it throws UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: ViewModelFields

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CloudApplication) return false

        // The view model is not compared.
        if (id != other.id ||
            name != other.name ||
            categoryAppId != other.categoryAppId ||
            engineVersion != other.engineVersion ||
            version != other.version ||
            initialScreen != other.initialScreen ||
            screens != other.screens ||
            isRefreshCardsOnExit != other.isRefreshCardsOnExit) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + categoryAppId
        result = 31 * result + engineVersion
        result = 31 * result + version.hashCode()
        result = 31 * result + initialScreen.hashCode()
        result = 31 * result + screens.hashCode()
        result = 31 * result + isRefreshCardsOnExit.hashCode()
        return result
    }

    /**
     * Leaves out viewModel, so calling it before the view model is assigned does not touch the
     * uninitialized lateinit property.
     */
    override fun toString(): String {
        return "CloudApplication(id=$id, name=$name, categoryAppId=$categoryAppId, engineVersion=$engineVersion, version=$version, initialScreen=$initialScreen, screens=$screens, isRefreshCardsOnExit=$isRefreshCardsOnExit)"
    }

    /**
     * Empty, but its presence lets the parser declare CloudApplication.Companion.create so callers
     * can write CloudApplication.create.
     */
    companion object
}
