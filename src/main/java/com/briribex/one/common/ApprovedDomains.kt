package com.briribex.one.common

import android.net.Uri

// Base URI first, then the approved domains from the startup data (null when absent).
fun AppStartupState.approvedDomainsAsList(): List<Uri?> {
    val approvedDomains = startupData?.approvedDomains
    // Always four entries in this fixed order; callers must skip the null ones.
    return listOf(
        baseUri,
        approvedDomains?.briribexClassicApis,
        approvedDomains?.briribexONEGateway,
        approvedDomains?.briribexOneBase
    )
}
