/*
 * Wraps a SimpleExoPlayer behind the ExoPlayer interface by Kotlin delegation, and overrides only
 * the play, pause, stop and playWhenReady members so each of them passes through the focus logic.
 * play and pause route into setPlayWhenReady, which requests or abandons one focus request that is
 * built lazily. The system's answers come back to audioFocusListener. shouldPlayWhenReady is the
 * state that the listener and the overrides share.
 */
package com.prilavik.one.media.player.focus

import android.media.AudioManager
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * An ExoPlayer that holds audio focus while it plays. Asking it to play requests focus first and
 * playback starts only once focus is granted; pausing or stopping gives focus up again. Every
 * other call goes straight to the wrapped player.
 *
 * Focus changes from other apps: a transient loss pauses and resumes on regain, a loss that allows
 * ducking lowers the volume, and a permanent loss pauses and gives focus up.
 */
class AudioFocusExoPlayerDecorator(
    private val audioAttributes: AudioAttributesCompat,
    private val audioManager: AudioManager,
    private val player: SimpleExoPlayer
) : ExoPlayer by player {

    /**
     * Set while playback is paused by a transient focus loss, so it resumes when focus comes back.
     */
    private var shouldPlayWhenReady = false

    /**
     * Runs on focus changes for the request below. It writes to player directly so that it does
     * not request focus again; the one exception is a permanent loss.
     */
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                // Resumes after a transient pause or after ducking, and restores full volume;
                // after a duck the volume goes from 0.2 back to 1.0.
                if (shouldPlayWhenReady || player.playWhenReady) {
                    player.playWhenReady = true
                    player.volume = MEDIA_VOLUME_DEFAULT
                }
                shouldPlayWhenReady = false
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                // A paused player keeps its volume, so regaining focus has nothing to undo.
                if (player.playWhenReady) {
                    player.volume = MEDIA_VOLUME_DUCK
                }
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // Remembers whether it was playing, so a player that was already paused before the
                // loss stays paused when focus returns.
                shouldPlayWhenReady = player.playWhenReady
                player.playWhenReady = false
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                // Another app took focus for good; playback stops and does not come back by
                // itself.
                setPlayWhenReady(false)
            }
        }
    }

    /**
     * Built once and reused, so abandoning passes the same request that was made.
     */
    private val audioFocusRequest: AudioFocusRequestCompat by lazy {
        AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
            .setAudioAttributes(audioAttributes)
            .setOnAudioFocusChangeListener(audioFocusListener)
            .build()
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        if (playWhenReady) {
            requestAudioFocus()
        } else {
            // Clearing the pending resume makes getPlayWhenReady report false right away.
            if (shouldPlayWhenReady) {
                shouldPlayWhenReady = false
            }
            player.playWhenReady = false
            abandonAudioFocus()
        }
    }

    /**
     * Also true while playback waits for focus to come back after a transient loss.
     */
    override fun getPlayWhenReady(): Boolean = player.playWhenReady || shouldPlayWhenReady

    /**
     * Without this override, delegation would send play straight to the player and skip the focus
     * request.
     */
    override fun play() {
        setPlayWhenReady(true)
    }

    override fun pause() {
        setPlayWhenReady(false)
    }

    /**
     * Giving focus up after stopping lets other apps resume their audio.
     */
    override fun stop() {
        player.stop()
        abandonAudioFocus()
    }

    @Suppress("DEPRECATION")
    override fun stop(reset: Boolean) {
        player.stop(reset)
        abandonAudioFocus()
    }

    private fun requestAudioFocus() {
        val result = AudioManagerCompat.requestAudioFocus(audioManager, audioFocusRequest)
        // Playback starts only when focus was granted; otherwise the player stays paused.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            shouldPlayWhenReady = false
            player.playWhenReady = true
            player.volume = MEDIA_VOLUME_DEFAULT
        }
    }

    private fun abandonAudioFocus() {
        AudioManagerCompat.abandonAudioFocusRequest(audioManager, audioFocusRequest)
    }

    private companion object {
        const val MEDIA_VOLUME_DEFAULT = 1.0f
        const val MEDIA_VOLUME_DUCK = 0.2f
    }
}
