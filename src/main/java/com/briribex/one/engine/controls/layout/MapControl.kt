/*
 * Reads a map control's settings from JSON: coordinate and item bindings as nullable strings, a
 * select action built through ControlFactory, and height and display flags in the init block.
 * Parse failures in that block are logged instead of thrown, and any value not yet read keeps its
 * default. Equality and hash cover every field on top of the base control's.
 */
package com.briribex.one.engine.controls.layout

import com.briribex.one.engine.controls.ControlFactory
import org.kodein.di.DI
import org.json.JSONException
import org.json.JSONObject

class MapControl(json: JSONObject,
                 engineVersion: Int,
                 parent: BaseControl?,
                 di: DI
): BaseControl(json, engineVersion, parent, di) {

    var height: Int = 0
        private set
    private var isFullScreen: Boolean = false
    var showCurrentPosition: Boolean = false
        private set

    private val percentHeight: Double

    /**
     * Each string field is null when its key is absent or holds JSON null, and otherwise holds the
     * value returned by getString.
     */
    val currentLatitude: String? = if (json.isNull("CurrentLatitude")) null else json.getString("CurrentLatitude")
    val currentLongitude: String? = if (json.isNull("CurrentLongitude")) null else json.getString("CurrentLongitude")
    val displayMember: String? = if (json.isNull("DisplayMember")) null else json.getString("DisplayMember")
    val items: String? = if (json.isNull("Items")) null else json.getString("Items")
    val latitude: String? = if (json.isNull("Latitude")) null else json.getString("Latitude")
    val longitude: String? = if (json.isNull("Longitude")) null else json.getString("Longitude")
    private val selectAction: StyledControl? = json.optJSONObject("SelectAction")?.let {
        ControlFactory.createControl(it, engineVersion, di, this) as StyledControl?
    }
    private val selectedItem: String? = if (json.isNull("SelectedItem")) null else json.getString("SelectedItem")

    init {
        // optDouble yields NaN when PercentHeight is missing or not a number, so this field is set
        // even if the reads below fail.
        percentHeight = json.optDouble("PercentHeight")
        // The three reads run in order and stop at the first missing or ill-typed key: with no
        // Height, isFullScreen and showCurrentPosition also stay false.
        try {
            height = json.getInt("Height")
            isFullScreen = json.getBoolean("IsFullScreen")
            // Engine versions below 4 name this flag ShowCurrentPositionOnMap.
            showCurrentPosition = json.getBoolean(if (engineVersion < 4) "ShowCurrentPositionOnMap" else "ShowCurrentPosition")
        } catch (ex: JSONException) {
            logParseError(di, "MapControl", json, ex)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) {
            return false
        }

        other as MapControl

        return height == other.height &&
            isFullScreen == other.isFullScreen &&
            showCurrentPosition == other.showCurrentPosition &&
            percentHeight.compareTo(other.percentHeight) == 0 &&
            currentLatitude == other.currentLatitude &&
            currentLongitude == other.currentLongitude &&
            displayMember == other.displayMember &&
            items == other.items &&
            latitude == other.latitude &&
            longitude == other.longitude &&
            selectAction == other.selectAction &&
            selectedItem == other.selectedItem
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (currentLatitude?.hashCode() ?: 0)
        result = 31 * result + (currentLongitude?.hashCode() ?: 0)
        result = 31 * result + (displayMember?.hashCode() ?: 0)
        result = 31 * result + height
        result = 31 * result + isFullScreen.hashCode()
        result = 31 * result + (items?.hashCode() ?: 0)
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + percentHeight.hashCode()
        result = 31 * result + (selectAction?.hashCode() ?: 0)
        result = 31 * result + (selectedItem?.hashCode() ?: 0)
        result = 31 * result + showCurrentPosition.hashCode()
        return result
    }

}
