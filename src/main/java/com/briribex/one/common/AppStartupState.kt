/*
 * Declares the app's startup state: identity, observable load flags, parsed startup data and base
 * URI, with processData taking a JSON object.
 */
package com.briribex.one.common

import android.net.Uri
import androidx.lifecycle.LiveData
import com.briribex.one.common.models.StartupData
import org.json.JSONObject

interface AppStartupState {
    val token: String?
    val deviceId: String

    val isLoaded: LiveData<Boolean>
    val zenDeskEnabled: LiveData<Boolean>

    val isReady: Boolean
    val startupData: StartupData?
    val versionCode: Int?

    val baseUri: Uri?
    fun processData(json: JSONObject)
}
