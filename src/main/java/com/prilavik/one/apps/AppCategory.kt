/*
 * Parses a category holding Id, Name and an Items array, and turns each item into an App with the
 * same DI container. If the category's own fields are missing or of the wrong type, the error is
 * logged and the method returns null.
 */
package com.prilavik.one.apps

import com.briribex.one.common.Logger
import org.json.JSONException
import org.json.JSONObject
import org.kodein.di.DI
import org.kodein.di.instance

data class AppCategory(
        val id: Int,
        val name: String,
        val apps: List<App?>
) {

    companion object AppCategoryParser {
        fun fromJson(json: JSONObject, di: DI): AppCategory? {
            return try {
                val id = json.getInt("Id")
                val name = json.getString("Name")
                val appArray = json.getJSONArray("Items")
                // An item whose fields fail to parse becomes a null entry rather than failing the
                // category, so list positions stay aligned with the JSON array.
                val apps = List(appArray.length()) { App.fromJson(appArray.getJSONObject(it), di) }.toList()

                AppCategory(id, name, apps)
            } catch (e: JSONException) {
                val logger: Logger by di.instance()
                logger.error("There was an error while trying to parse app category information", e)
                null
            }
        }
    }
}
