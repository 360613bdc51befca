/*
 * Builds the default headers sent with each request for a given host. The headers carry the client
 * version, the language tag, a fixed device type, the UTC offset in minutes and a user agent. A
 * bearer Authorization header is added only when the label is non-null and the host either matches
 * the checker's path or passes checkPermission. Dependencies are resolved from DI on every call,
 * so each result reflects the current config and label. toHeaders converts the map into OkHttp
 * Headers.
 */
package com.briribex.one.http

import android.content.Context
import android.os.Build
import com.briribex.one.common.Logger
import com.briribex.one.common.ServerConfig
import com.briribex.one.common.http.ContentAccess
import com.briribex.one.common.labels.Labeled
import com.briribex.one.utils.LocaleInfoProvider
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import org.kodein.di.DirectDIAware
import org.kodein.di.instance
import java.util.Date
import java.util.GregorianCalendar

object DefaultHeaders {
    fun toHeaders(context: Context, di: DirectDIAware, host: String): Headers {
        return buildHeaderMap(context, di, host).toHeaders()
    }

    fun buildHeaderMap(context: Context, di: DirectDIAware, host: String): Map<String, String> {
        val serverConfig: ServerConfig = di.instance()
        val signonService: Labeled = di.instance()
        val authChecker: ContentAccess = di.instance()

        val userAgent = userAgentFormat.format(
                serverConfig.apiKey
                , serverConfig.endpoints.productVersion
                , LocaleInfoProvider.localeInfo.defaultLanguageTag)

        // Header values come straight from config and locale; the device type is always the
        // constant "1".
        val headerMap = mutableMapOf<String, String>(
                "X-Prilavik-MobileClient-Version" to serverConfig.endpoints.clientVersion,
                "Accept-Language" to LocaleInfoProvider.localeInfo.defaultLanguageTag,
                "UserDeviceType" to "1",
                "X-Prilavik-UtcOffset" to getTimeZoneOffsetMinutes(di).toString(),
                "User-Agent" to userAgent
        )

        // The bearer token is only sent to the configured host or to hosts the checker allows
        if (signonService.label != null) {
            // The host match ignores case; any other host is left to checkPermission.
            if (authChecker.getPath().equals(host, true) || authChecker.checkPermission(context, host)) {
                headerMap += "Authorization" to "Bearer ${signonService.label}"
            }
        }


        return headerMap
    }

    /**
     * Built once when the object is first used, with the Build fields already filled in; any
     * non-printable or non-ASCII character becomes "?", while the %s placeholders remain for the
     * API key, product version and language tag, which are inserted later and not filtered.
     */
    private val userAgentFormat = "%s/%s (Android ${Build.VERSION.SDK_INT}; %s; ${Build.MANUFACTURER} ${Build.MODEL} ${Build.PRODUCT})"
            .replace(Regex("[^\\u0020-\\u007e]"), "?")


    private fun getTimeZoneOffsetMinutes(di: DirectDIAware): Int {
        val logger: Logger = di.instance()
        val time = GregorianCalendar()
        val timeZone = time.timeZone
        // Offset in milliseconds is the raw offset plus DST savings when now is in daylight time;
        // for example 3600000 + 3600000 = 7200000 ms, which becomes 120 minutes.
        val offsetMillis = timeZone.rawOffset + if (timeZone.inDaylightTime(Date())) timeZone.dstSavings else 0
        val offsetMinutes = offsetMillis / 1000 / 60
        logger.debug("Calculated time zone offset to be $offsetMinutes.")
        return offsetMinutes
    }
}
