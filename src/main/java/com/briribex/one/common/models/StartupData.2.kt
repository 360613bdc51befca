package com.briribex.one.common.models

import com.briribex.one.common.Logger
import j.c.a.r
import j.c.b.k_2
import j.c.b.m
import j.c.b.n
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.i_2

/**
 * AppStyle and SupportMail have no default, so input missing either one fails to decode. Every
 * other field is null when absent, except RequireTerms, which falls back to false.
 */
@Serializable
data class StartupData(val AppStyle: AppStyle,
                       val ApprovedDomains: ApprovedDomains? = null,
                       val CompanyId: String? = null,
                       val EmployerId: Int? = null,
                       val EnableBadges: Boolean? = null,
                       val EnableChat: Boolean? = null,
                       val EnableChatAttachments: Boolean? = null,
                       val EnableChatCreation: Boolean? = null,
                       val EnableCheers: Boolean? = null,
                       val EnableMyActivities: Boolean? = null,
                       val EnablePersistImages: Boolean? = null,
                       val EnablePoints: Boolean? = null,
                       val EnableSearch: Boolean? = null,
                       val EnableUserFeedbackComponent: Boolean? = null,
                       val EnableZenDeskSupportWidget: Boolean? = null,
                       val InjectUserId: Boolean? = null,
                       val BriribexAccountId: Int? = null,
                       val ONEAuthTenantId: String? = null,
                       val OfflineClientSupport: Boolean? = null,
                       val PinLockSupport: PinLockSupport? = null,
                       val ReportAbuseEmail: String? = null,
                       val RequireTerms: Boolean = false,
                       val ServerVersion: String? = null,
                       val SupportMail: String,
                       val UserStoreId: String? = null,
                       val ZendeskProxyBaseUrl: String? = null) {

    companion object {
        /**
         * Returns null instead of throwing when decoding fails with i_2. Any other exception still
         * reaches the caller.
         */
        fun create(json: String, di: r): StartupData? {
            return try {
                serializer.decodeFromString<StartupData>(json)
            } catch (ex: i_2) {
                // Resolve the logger from the DI container
                val loggerToken = n.d(object : k_2<Logger>() {}.superType) as m<Logger>
                // The logger is resolved only on this failure path, so a successful parse never
                // touches di.
                di.f().d(loggerToken, null).error("Could not parse startup data.", ex)
                null
            }
        }
    }

}
