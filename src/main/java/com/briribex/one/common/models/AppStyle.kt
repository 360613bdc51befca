package com.briribex.one.common.models

import kotlinx.serialization.Serializable

/**
 * TabSettings has no default, so decoding fails without it; other fields may be absent.
 */
@Serializable
data class AppStyle (
    val CompanyLogo: String? = null,
    val CompanyLogo2: String? = null,
    val PrimaryColor: Color? = null,
    val TabSettings: TabSettings,
    val TintColor: Color? = null
)
