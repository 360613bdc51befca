/*
 * Enumerates engagement targets such as buttons and profile images, named in lowercase.
 */
package com.briribex.one.shared.telemetry

enum class EngagementElement {
    likeButton, sendComment, commentButton, profileImage, likes
}
