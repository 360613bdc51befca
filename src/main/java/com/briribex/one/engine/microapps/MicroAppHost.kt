package com.briribex.one.engine.microapps

import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.engine.microapps.screen.AppScreen

interface MicroAppHost {

    val appName : String
    val currentScreen : AppScreen
    val categoryId : Int
    val currentScreenName : String
    val screens : Map<String, AppScreen>

    /**
     * Returns null for an unknown screen name.
     */
    fun findScreen(screenName: String): AppScreen? = screens[screenName]
    val viewModel : ViewModelFields
}
