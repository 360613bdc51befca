/*
 * Listens to the decorated player and, when playback reaches its end, rewinds it to the start in a
 * paused state, so the next play command begins from the beginning. Every other player event has
 * an empty handler and causes no action.
 */
package com.prilavik.one.audio.services

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

import com.prilavik.one.media.player.focus.AudioFocusExoPlayerDecorator

internal class PlayerEventListener(
    private val player: AudioFocusExoPlayerDecorator
) : Player.EventListener
{
    //region Overrides
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int)
    {
        if (playbackState == Player.STATE_ENDED)
        {
            // Clearing playWhenReady before the seek matters: without it, seeking back to 0 would
            // leave the player ready and playing again.
            player.setPlayWhenReady(false)
            player.seekTo(0L)
        }
    }

    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int){}
    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray){}
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters){}
    override fun onLoadingChanged(value: Boolean){}
    override fun onPositionDiscontinuity(value: Int){}
    override fun onPlayerError(error: ExoPlaybackException){}
    override fun onSeekProcessed(){}
    override fun onRepeatModeChanged(value: Int){}
    override fun onShuffleModeEnabledChanged(value: Boolean){}
    //endregion
}
