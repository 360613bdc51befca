/*
 * Sends Social.SocialControl click events for the comment, send, like, profile-image and likes
 * controls to the shared Telemetry service. The Kodein container comes from the application
 * instance through closestDI.
 */
package com.prilavik.one.telemetry

import com.briribex.one.shared.telemetry.EngagementElement
import com.briribex.one.shared.telemetry.Outcome
import com.briribex.one.shared.telemetry.Social
import com.briribex.one.shared.telemetry.Telemetry
import com.prilavik.one.PrilavikOne
import org.kodein.di.DI
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class SocialTelemetryTracker {
    // Resolved lazily from the application context.
    private val di: DI by closestDI(PrilavikOne.instance)
    /**
     * Unlike the di container, telemetry is public, and it is resolved from di only on first
     * access.
     */
    val telemetry: Telemetry by di.instance()

    fun onCommentButtonTap() {
        telemetry.track(Social.SocialControl.Click(EngagementElement.commentButton))
    }

    fun onSendComment(withTextEntered: Boolean) {
        // Outcome.fromBoolean records whether text was entered. onLikeButtonTap uses it the same
        // way for likeTapped, while the other taps send no outcome.
        telemetry.track(Social.SocialControl.Click(EngagementElement.sendComment, Outcome.fromBoolean(withTextEntered)))
    }

    fun onLikeButtonTap(likeTapped: Boolean) {
        telemetry.track(Social.SocialControl.Click(EngagementElement.likeButton, Outcome.fromBoolean(likeTapped)))
    }

    fun onProfileImageTap() {
        telemetry.track(Social.SocialControl.Click(EngagementElement.profileImage))
    }

    fun onLikesTap() /* Show likes */ {
        telemetry.track(Social.SocialControl.Click(EngagementElement.likes))
    }
}
