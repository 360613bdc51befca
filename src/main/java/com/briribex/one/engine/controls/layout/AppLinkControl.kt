/*
 * Parses an app-link button's five optional string fields from its JSON after ButtonAction has
 * read the shared fields. It extends ButtonAction's equality and hash with those fields, so two
 * links match only when all five also match.
 */
package com.briribex.one.engine.controls.layout

import org.kodein.di.DI
import org.json.JSONObject

class AppLinkControl(json: JSONObject, type: Int, parent: BaseControl?, di: DI) : ButtonAction(json, type, parent, di) {
    internal val appId: String?
    internal val routingId: String?
    internal val appVersion: String?
    internal val categoryAppId: String?
    internal val targetScreen: String?

    init {
        // Each field is null when its key is absent or holds JSON null, because isNull covers both
        // cases; otherwise getString supplies the value.
        appId = if(json.isNull("AppId")) null else
                    json.getString("AppId")

        routingId = if(json.isNull("RoutingId")) null else
                    json.getString("RoutingId")

        appVersion = if(json.isNull("AppVersion")) null else
                        json.getString("AppVersion")

        categoryAppId = if(json.isNull("CategoryAppId")) null else
                        json.getString("CategoryAppId")

        targetScreen = if(json.isNull("TargetScreen")) null else
                json.getString("TargetScreen")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The five fields are compared only after ButtonAction's own equality passes, and the
        // javaClass check above stops subclasses from matching.
        if (!super.equals(other)) return false

        other as AppLinkControl

        if (appId != other.appId) return false
        if (routingId != other.routingId) return false
        if (appVersion != other.appVersion) return false
        if (categoryAppId != other.categoryAppId) return false
        if (targetScreen != other.targetScreen) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the same five fields that equals compares into ButtonAction's hash, with a null
        // field counting as 0, so equal links share a hash.
        var result = super.hashCode()
        result = 31 * result + (appId?.hashCode() ?: 0)
        result = 31 * result + (routingId?.hashCode() ?: 0)
        result = 31 * result + (appVersion?.hashCode() ?: 0)
        result = 31 * result + (categoryAppId?.hashCode() ?: 0)
        result = 31 * result + (targetScreen?.hashCode() ?: 0)
        return result
    }

}
