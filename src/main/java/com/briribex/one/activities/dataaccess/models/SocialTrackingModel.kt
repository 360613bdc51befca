/*
 * Copies a SocialTracking's team link and team size bounds into a display model, and returns null
 * when no tracking is given.
 */
package com.briribex.one.activities.dataaccess.models

import android.net.Uri
import com.briribex.one.activities.models.SocialTracking

data class SocialTrackingModel(
    val createTeamLink: Uri?,
    val maxTeamSize: Int,
    val minTeamSize: Int
) {
    companion object {
        fun fromSocialTracking(tracking: SocialTracking?): SocialTrackingModel? {
            if (tracking == null) {
                return null
            }

            val createTeamLink = tracking.createTeamLink
            // Both bounds pass through unchanged, and no ordering between them is enforced here.
            val maxTeamSize = tracking.maxTeamSize
            val minTeamSize = tracking.minTeamSize

            return SocialTrackingModel(createTeamLink, maxTeamSize, minTeamSize)
        }
    }

    override fun toString(): String =
        "SocialTracking(createTeamLink=$createTeamLink, maxTeamSize=$maxTeamSize, minTeamSize=$minTeamSize)"
}
