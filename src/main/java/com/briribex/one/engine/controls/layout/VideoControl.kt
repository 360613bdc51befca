/*
 * Reads a video control's thumbnail URL, URL and video ID from JSON, each null when its key is
 * absent or JSON null.
 */
package com.briribex.one.engine.controls.layout

import org.kodein.di.DI
import org.json.JSONObject

class VideoControl(json: JSONObject,
                   engineVersion: Int,
                   parent: BaseControl?,
                   di: DI
): BaseControl(json, engineVersion, parent, di) {

    val thumbnailUrl: String? = if (json.isNull("ThumbnailUrl")) null else json.getString("ThumbnailUrl")
    val url: String? = if (json.isNull("Url")) null else json.getString("Url")
    val videoId: String? = if (json.isNull("VideoId")) null else json.getString("VideoId")

}
