/*
 * Turns a micro app's JSON into either a CloudApplication or a CardDefinition through one shared
 * parse: common fields, then the screens map keyed by name, then the initial screen, then the host
 * object, and last its view model. Both public create functions call parseApplication and cast the
 * result, and a missing initial screen or view model makes them return null. Some JSON errors,
 * such as a missing Screens array, are not caught here and propagate to the caller.
 */
package com.briribex.one.engine.microapps

import com.briribex.one.common.Logger
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.engine.microapps.appdata.ViewModelFactory
import com.briribex.one.engine.microapps.card.CardDefinition
import com.briribex.one.engine.microapps.card.header.CardHeader
import com.briribex.one.engine.microapps.screen.AppScreen
import com.briribex.one.logging.CrashLogger
import org.kodein.di.DI
import org.kodein.di.instance
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Factory methods for creating [CloudApplication] and [CardDefinition] instances

/**
 * Parses the provided [json] and creates a new [CloudApplication] instance
 */
fun CloudApplication.Companion.create(json: JSONObject, id: String?, di: DI): CloudApplication? {
    return parseApplication(json, id, di) as CloudApplication?
}

/**
 * Parses the provided [json] and creates a new [CardDefinition] instance
 */
fun CardDefinition.Companion.create(json: JSONObject, id: String? = null, di: DI): CardDefinition? {
    return parseApplication(json, id, di, true) as CardDefinition?
}

private fun parseScreens(array: JSONArray, engineVersion: Int, di: DI): Map<String, AppScreen> {
    val screens = mutableMapOf<String, AppScreen>()
    // A screen that fails to parse is logged and skipped, one that AppScreen.parse returns as null
    // is dropped, and a later screen with an already used name replaces the earlier one.
    for (i in 0 until array.length()) {
        try {
            val screenJson = array.getJSONObject(i)
            AppScreen.parse(screenJson, engineVersion, di)?.let {
                screens[it.name] = it
            }
        }
        catch (exception: JSONException) {
            val logger: Logger by di.instance()
            logger.error("Unable to parse app screen.", exception)
        }
    }
    return screens
}

private fun parseViewModel(host: MicroAppHost, json: JSONObject, isCard: Boolean = false): ViewModelFields? {
    // Cards below engine version 4 keep their models under ViewModel and every other case uses
    // ViewModels; the model to instantiate is the one named by the host's initial screen.
    val arrName = if (isCard && host.engineVersion < 4) "ViewModel" else "ViewModels"
    val key = host.initialScreen.viewModelName
    val json = json.getJSONArray(arrName)
    val repo = ViewModelFactory.parseModels(json)
    return repo.createNewInstance(key, host)
}

private fun parseCardHeader(json: JSONObject): CardHeader? {
    return json.optJSONObject("CardHeader")?.let { cardHeader ->
        val typeLabel = cardHeader.optJSONObject("CardTypeLabel")?.let {
            if (!it.isNull("Text")) it.getString("Text") else null
        }
        val actionLabel = cardHeader.optJSONObject("CardActionLabel")?.let {
            if (!it.isNull("Text")) it.getString("Text") else null
        }
        // This return leaves parseCardHeader itself from inside let; each label is null when its
        // object is missing or its Text is JSON null, and with no CardHeader object the function
        // returns null.
        return CardHeader(
            cardTypeLabel = typeLabel,
            cardActionLabel = actionLabel
        )
    }
}

private fun parseApplication(json: JSONObject, id: String?, di: DI, isCard: Boolean = false): MicroAppHost? {
    val name = if (json.isNull("Name")) "" else json.getString("Name")
    val version = if (json.isNull("Version")) "" else json.getString("Version")
    // A missing EngineVersion counts as 0; a value such as "4" becomes 4, and text that is not an
    // integer makes toInt throw.
    val engineVersion = (if (json.isNull("EngineVersion")) "0" else json.getString("EngineVersion")).toInt()
    // An id passed by the caller wins over the Id in the JSON.
    val appId = id ?: ((if (json.isNull("Id")) "" else json.getString("Id")))
    val categoryAppId = json.optInt("CategoryAppId", -1)
    val isRefreshCardsOnExit = json.optBoolean("RefreshCardStreamOnExit")

    val screens = json.getJSONArray("Screens").let { arr ->
        parseScreens(arr, engineVersion, di)
    }

    val initialScreenKey = if (isCard) { // Card stream cards always use this key
        "SummaryScreen"
    } else {
        if (json.isNull("InitialScreen")) "" else json.getString("InitialScreen")
    }.takeIf { it.isNotBlank() }
    val initialScreen = screens[initialScreenKey]
    if (initialScreen == null) {
        CrashLogger.error("Initial screen could not be found.\nJSON: $json")
        return null
    }

    if (isCard) {
        val cardType = CardDefinition.CardType.fromValue(json.optInt("CardType", 1)) // Default is 1
        val isDismissible = json.optBoolean("IsDismissable", true) // Default is true
        val isOfflineNotificationEnabled = json.optBoolean("IsOfflineModeSupported", false) // Default is false
        val cardHeader = parseCardHeader(json)
        val card = CardDefinition(
            id = appId,
            name = name,
            categoryAppId = categoryAppId,
            engineVersion = engineVersion,
            version = version,
            initialScreen = initialScreen,
            screens = screens,
            isRefreshCardsOnExit = isRefreshCardsOnExit,

            // Card-specific properties
            cardType = cardType,
            cardHeader = cardHeader,
            isDismissible = isDismissible,
            isOfflineModeSupported = isOfflineNotificationEnabled
        )

        // The view model is parsed after the host exists because parseViewModel reads the host's
        // engine version and initial screen; if it yields null the built card is discarded.
        val viewmodel = parseViewModel(card, json, isCard = true) ?: return null
        card.viewModel = viewmodel

        return card
    }
    else {
        val app = CloudApplication(
            id = appId,
            name = name,
            categoryAppId = categoryAppId,
            engineVersion = engineVersion,
            version = version,
            initialScreen = initialScreen,
            screens = screens,
            isRefreshCardsOnExit = isRefreshCardsOnExit
        )

        val viewmodel = parseViewModel(app, json) ?: return null
        app.viewModel = viewmodel

        return app
    }
}
