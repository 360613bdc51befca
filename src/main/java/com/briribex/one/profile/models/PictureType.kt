/*
 * Distinguishes a banner picture from a profile picture.
 */
package com.briribex.one.profile.models

enum class PictureType {
    BANNER,
    PROFILE
}
