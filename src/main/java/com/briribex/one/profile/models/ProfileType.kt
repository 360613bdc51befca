/*
 * Distinguishes whether a profile belongs to a user or a channel.
 */
package com.briribex.one.profile.models

enum class ProfileType {
    USER,
    CHANNEL
}
