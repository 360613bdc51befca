/*
 * Reads a web control's height, content and display flags from JSON, taking the server, card page
 * and proxy settings only for engine version 4 and above. Parse errors are logged and leave the
 * remaining fields at their defaults. Equality and hash extend the base control's over these
 * fields.
 */
package com.briribex.one.engine.controls.layout

import org.kodein.di.DI
import org.json.JSONException
import org.json.JSONObject

class WebControl(json: JSONObject,
                 engineVersion: Int,
                 parent: BaseControl?,
                 di: DI
): BaseControl(json, engineVersion, parent, di) {

    var height: Int = 0
        private set
    var isFullScreen: Boolean = false
        private set
    var isProxied: Boolean = false
        private set

    private var baseServer: String? = null
    private var cardPageIndex: Int = 0
    private var percentHeight: Double = 0.0

    val htmlContent: String? = if (json.isNull("HtmlContent")) null else json.getString("HtmlContent")
    val url: String? = if (json.isNull("Url")) null else json.getString("Url")

    /**
     * False both for a null and for an empty htmlContent.
     */
    val hasHtmlContent: Boolean
        get() = !htmlContent.isNullOrEmpty()

    /**
     * A full-screen web control takes whatever height is left on the screen.
     */
    fun fillsRemainingHeight(): Boolean = isFullScreen

    init {
        try {
            height = json.getInt("Height")
            // Height is read first for every engine version; if IsFullScreen is then missing,
            // getBoolean throws and the three later settings keep their defaults.
            if (engineVersion >= 4) {
                isFullScreen = json.getBoolean("IsFullScreen")
                baseServer = if (json.isNull("BaseServer")) null else json.getString("BaseServer")
                // optInt and optBoolean fall back to 0 and false rather than throwing when these
                // keys are absent.
                cardPageIndex = json.optInt("CardPageIndex")
                isProxied = json.optBoolean("IsProxied")
            }
        }
        catch (ex: JSONException) {
            logParseError(di, "WebControl", json, ex)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) {
            return false
        }

        other as WebControl

        return cardPageIndex == other.cardPageIndex &&
            height == other.height &&
            isFullScreen == other.isFullScreen &&
            isProxied == other.isProxied &&
            hasHtmlContent == other.hasHtmlContent &&
            percentHeight.compareTo(other.percentHeight) == 0 &&
            baseServer == other.baseServer &&
            htmlContent == other.htmlContent &&
            url == other.url
    }

    override fun hashCode(): Int {
        // Mixes the same fields that equals compares, multiplying by 31 at each step, with null
        // strings contributing 0, so equal controls get equal hashes.
        var result = super.hashCode()
        result = 31 * result + (baseServer?.hashCode() ?: 0)
        result = 31 * result + cardPageIndex
        result = 31 * result + height
        result = 31 * result + (htmlContent?.hashCode() ?: 0)
        result = 31 * result + isFullScreen.hashCode()
        result = 31 * result + isProxied.hashCode()
        result = 31 * result + percentHeight.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + hasHtmlContent.hashCode()
        return result
    }

}
