/*
 * Reads an audio control whose Url is required and whose AudioId is optional.
 */
package com.briribex.one.engine.controls.layout

import org.kodein.di.DI
import org.json.JSONException
import org.json.JSONObject

class AudioControl(json: JSONObject, type: Int, parent: BaseControl?, di: DI): BaseControl(json, type, parent, di) {
    val url: String
    val audioId: String?

    init {
        // A missing or null Url stops construction with a JSONException rather than leaving url
        // unset.
        if (json.isNull("Url")) {
            throw JSONException("String field Url was null.")
        }
        url = json.getString("Url")
        audioId = if (json.isNull("AudioId")) null else
                json.getString("AudioId")
    }
}
