/*
 * Parses a media frames control: an aspect ratio plus a Frames string that holds a JSON array of
 * frame objects. When that string contains a bracket, it is parsed into Frame values, each read
 * field by field by FrameParser. Otherwise frameItems stays null and only the raw string is kept.
 * Frame is a data class, so its equality and hash come from all seven fields.
 */
package com.briribex.one.engine.controls.layout

import org.kodein.di.DI
import org.json.JSONArray
import org.json.JSONObject

class FramesControl(json: JSONObject, version: Int, parent: BaseControl?, di: DI) : BaseControl(json, version, parent, di) {

    val aspectRatio = json.getDouble("AspectRatio")
    val frames = json.getString("Frames")
    /**
     * A string without '[' leaves frameItems null rather than an empty list, while the text "[]"
     * gives an empty list.
     */
    val frameItems: List<Frame>? = if (frames.contains("[")) Frame.parseFrames(frames) else null

    enum class FrameType {
        Image,
        Video
    }

    data class Frame(
        val frameType: FrameType,
        val url: String,
        val thumbnailUrl: String?,
        val isProxied: Boolean,
        val caption: String?,
        val videoId: String?,
        val visible: String?
    ) {

        companion object FrameParser {
            fun parseFrame(json: JSONObject): Frame {
                val frameTypeInt = json.getInt("FrameType")

                // Unknown frame types fall back to Image
                val frameType = if(frameTypeInt >= FrameType.values().size) {
                    FrameType.Image
                } else {
                    FrameType.values()[frameTypeInt]
                }

                val url = json.getString("Url")

                val thumbnailUrl = if (json.isNull("ThumbnailUrl")) {
                    null
                } else json.getString("ThumbnailUrl")

                // IsProxied is optional and reads as false when missing or not a boolean.
                val isProxied = json.optBoolean("IsProxied")

                val caption = if (json.isNull("Caption")) {
                    null
                } else json.getString("Caption")

                val videoId = if (json.isNull("VideoId")) {
                    null
                } else json.getString("VideoId")

                val visible = if (json.isNull("Visible")) {
                    null
                } else json.getString("Visible")

                return Frame(
                    frameType = frameType,
                    url = url,
                    thumbnailUrl = thumbnailUrl,
                    isProxied = isProxied,
                    caption = caption,
                    videoId = videoId,
                    visible = visible
                )
            }

            fun parseFrames(jsonString: String): List<Frame> {
                val jsonArray = JSONArray(jsonString)
                // Frames keep array order; if any element is not an object, getJSONObject throws,
                // so the whole list fails and with it the FramesControl constructor.
                return (0 until jsonArray.length()).map { parseFrame(jsonArray.getJSONObject(it)) }
            }
        }
    }
}
