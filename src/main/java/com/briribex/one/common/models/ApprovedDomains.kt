/*
 * Reads three domain strings from JSON keys that match their property names. Each string is also
 * exposed as a parsed Uri, which is null when the string is absent.
 */
package com.briribex.one.common.models

import android.net.Uri
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ApprovedDomains (
    val BriribexClassicApis: String? = null,
    val BriribexONEGateway: String? = null,
    val BriribexOneBase: String? = null
) {
    /**
     * The renamed getter avoids a JVM signature clash with the getter of BriribexClassicApis.
     */
    @Transient
    @get:JvmName("ThisIsNeededToAvoidAnnotationsJVMClashIssue")
    val briribexClassicApis: Uri? = if (BriribexClassicApis==null) null else Uri.parse(BriribexClassicApis)

    /**
     * Like the other Uri properties, this is skipped by serialization and parsed once when the
     * object is built.
     */
    @Transient
    val briribexONEGateway: Uri? = if (BriribexONEGateway==null) null else Uri.parse(BriribexONEGateway)

    @Transient
    val briribexOneBase: Uri? = if (BriribexOneBase==null) null else Uri.parse(BriribexOneBase)
}
