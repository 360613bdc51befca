/*
 * Models one app entry and builds it from JSON. Image, Text, AppId, CategoryAppId and AppVersion
 * are required, and FullIcon defaults to false. Any JSONException is logged through a Logger taken
 * from the DI container, and the method returns null instead of throwing.
 */
package com.prilavik.one.apps

import com.briribex.one.common.Logger
import org.json.JSONException
import org.json.JSONObject
import org.kodein.di.DI
import org.kodein.di.instance

data class App(
    val image: String,
    val name: String,
    val appId: String,
    val categoryAppId: Int,
    val appVersion: String,
    val fullIcon: Boolean,
    val routingId: String?
) {

    companion object AppInfoParser {
        fun fromJson(json: JSONObject, di: DI) : App?{
            return try {
                val image = json.getString("Image")
                val name = json.getString("Text")
                val appId = json.getString("AppId")
                // isNull is true both for an absent key and for an explicit JSON null, so either
                // case becomes a Kotlin null instead of a getString exception.
                val routingId = if(json.isNull("RoutingId")) null else json.getString("RoutingId")
                val categoryAppId = json.getInt("CategoryAppId")
                val appVersion = json.getString("AppVersion")
                val fullIcon = json.optBoolean("FullIcon", false)

                App(image,name,appId,categoryAppId,appVersion,fullIcon,routingId)
            } catch (e: JSONException){
                val logger: Logger by di.instance()
                logger.error("There was an error while trying to parse app information", e)
                null
            }
        }
    }
}
