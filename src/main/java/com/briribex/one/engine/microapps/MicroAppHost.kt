/*
 * Describes a micro-app for the engine: identity, screens by name with findScreen giving null when
 * unknown, and its view model.
 */
package com.briribex.one.engine.microapps

import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.engine.microapps.screen.AppScreen

interface MicroAppHost {

    val id : String
    val name : String
    val initialScreen : AppScreen
    val engineVersion : Int
    val screens : Map<String, AppScreen>

    fun findScreen(screenName: String): AppScreen? = screens[screenName]
    val viewModel : ViewModelFields
}
