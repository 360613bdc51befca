/*
 * Serializable content record for one activity, with partner, category, featured and image details
 * that may all be absent.
 */
package com.briribex.one.activities.models

import android.net.Uri
import com.briribex.one.utils.UriSerializer
import kotlinx.serialization.Serializable

/**
 * Input must carry activityId and partnerLink; every other field defaults to null. partnerLink is
 * read through UriSerializer.
 */
@Serializable
data class Content(
    val activityId: String,
    val key: String? = null,
    val partner: String? = null,
    @Serializable(with = UriSerializer::class) val partnerLink: Uri,
    val title: String? = null,
    val categoryType: String? = null,
    val categoryLabel: String? = null,
    val partnerContent: PartnerContent? = null,
    val featured: Featured? = null,
    val image: Image? = null,
)
