/*
 * Holds app branding that kotlinx.serialization reads from capitalized JSON keys. Only tabSettings
 * is required; the logos and colors become null when their keys are absent.
 */
package com.briribex.one.common.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppStyle (
    @SerialName("CompanyLogo") val companyLogo: String? = null,
    @SerialName("CompanyLogo2") val companyLogo2: String? = null,
    @SerialName("PrimaryColor") val primaryColor: Color? = null,
    @SerialName("TabSettings") val tabSettings: TabSettings,
    @SerialName("TintColor") val tintColor: Color? = null
)
