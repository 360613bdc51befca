/*
 * Decodes the server's startup configuration JSON into StartupData through one shared Json
 * instance, matching keys by their SerialName. Only AppStyle and SupportMail have no default, so
 * JSON missing either one fails to decode, while other absent keys fall back to null or false. The
 * companion's create wraps that decoding and turns a SerializationException into a logged error
 * and a null result.
 */
package com.briribex.one.common.models

import com.briribex.one.common.Logger
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.kodein.di.DirectDI
import org.kodein.di.instance

/**
 * Top-level and public, so code anywhere can share this instance. encodeDefaults only affects
 * encoding, where properties still at their defaults are written out too. ignoreUnknownKeys is
 * left at its default of false, so any key that StartupData does not declare makes decoding throw.
 */
val serializer = Json {
    encodeDefaults = true
}

/**
 * Nullable flags let a setting be left out of the JSON, and null then means "not sent", which is
 * distinct from false. For example, JSON with only AppStyle and SupportMail decodes with
 * requireTerms false and enableChat null.
 */
@Serializable
data class StartupData(@SerialName("AppStyle") val appStyle: AppStyle,
                       @SerialName("ApprovedDomains") val approvedDomains: ApprovedDomains? = null,
                       @SerialName("CompanyId") val companyId: String? = null,
                       @SerialName("EmployerId") val employerId: Int? = null,
                       @SerialName("EnableBadges") val enableBadges: Boolean? = null,
                       @SerialName("EnableChat") val enableChat: Boolean? = null,
                       @SerialName("EnableChatAttachments") val enableChatAttachments: Boolean? = null,
                       @SerialName("EnableChatCreation") val enableChatCreation: Boolean? = null,
                       @SerialName("EnableCheers") val enableCheers: Boolean? = null,
                       @SerialName("EnableMyActivities") val enableMyActivities: Boolean? = null,
                       @SerialName("EnablePersistImages") val enablePersistImages: Boolean? = null,
                       @SerialName("EnablePoints") val enablePoints: Boolean? = null,
                       @SerialName("EnableSearch") val enableSearch: Boolean? = null,
                       @SerialName("EnableUserFeedbackComponent") val enableUserFeedbackComponent: Boolean? = null,
                       @SerialName("EnableZenDeskSupportWidget") val enableZenDeskSupportWidget: Boolean? = null,
                       @SerialName("InjectUserId") val injectUserId: Boolean? = null,
                       @SerialName("BriribexAccountId") val briribexAccountId: Int? = null,
                       @SerialName("ONEAuthTenantId") val oneAuthTenantId: String? = null,
                       @SerialName("OfflineClientSupport") val offlineClientSupport: Boolean? = null,
                       @SerialName("PinLockSupport") val pinLockSupport: PinLockSupport? = null,
                       @SerialName("ReportAbuseEmail") val reportAbuseEmail: String? = null,
                       @SerialName("RequireTerms") val requireTerms: Boolean = false,
                       @SerialName("ServerVersion") val serverVersion: String? = null,
                       @SerialName("SupportMail") val supportMail: String,
                       @SerialName("UserStoreId") val userStoreId: String? = null,
                       @SerialName("ZendeskProxyBaseUrl") val zendeskProxyBaseUrl: String? = null) {

    companion object {
        /**
         * Returns null instead of throwing when decoding fails with SerializationException. Any other exception still
         * reaches the caller.
         */
        fun create(json: String, di: DirectDI): StartupData? {
            return try {
                // This throws SerializationException on malformed JSON, a missing AppStyle or
                // SupportMail, an undeclared key or a value of the wrong type.
                serializer.decodeFromString<StartupData>(json)
            } catch (ex: SerializationException) {
                // The logger is resolved from the DI container only on this failure path, so a
                // successful parse never touches di.
                di.instance<Logger>().error("Could not parse startup data.", ex)
                null
            }
        }
    }

}
