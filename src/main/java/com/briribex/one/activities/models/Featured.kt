package com.briribex.one.activities.models

import android.net.Uri
import com.briribex.one.utils.UriSerializer
import kotlinx.serialization.Serializable

/**
 * The featured image of an activity.
 */
@Serializable
data class Featured(
    @Serializable(with = UriSerializer::class)
    val imageUrl: Uri? = null
)
