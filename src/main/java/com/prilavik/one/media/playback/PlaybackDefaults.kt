/*
 * Shared placeholder playback state and metadata, which the session connection publishes at first
 * and whenever the session reports null.
 */
@file:JvmName("PlaybackDefaults")

package com.prilavik.one.media.playback

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat

val emptyPlaybackState: PlaybackStateCompat = PlaybackStateCompat.Builder().setState(0, 0L, 0f).build()
val emptyMetadata: MediaMetadataCompat = MediaMetadataCompat.Builder()
    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "")
    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0)
    .build()
