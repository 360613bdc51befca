/*
 * Lets a MediaSessionConnector start playback of a URI on the given ExoPlayer; of all the
 * preparation requests, only the URI one does any work. For that request it sets the default
 * headers of the HTTP data source for the URI's host, builds a progressive media source from the
 * same data source factory, prepares the player and starts from the default position. The data
 * source factory is shared state: headers set here stay on it for later requests until the next
 * URI with a host replaces them.
 */
package com.prilavik.one.audio.services

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import org.kodein.di.android.closestDI
import org.kodein.di.direct
import org.kodein.di.instance

class UriPlaybackPreparer(
    private val context: Context,
    private val exoPlayer: ExoPlayer,
    private val dataSourceFactory: HttpDataSource.Factory
) : MediaSessionConnector.PlaybackPreparer {
    /**
     * Media ID, plain prepare and search requests are accepted but do nothing; only the URI
     * actions are advertised below.
     */
    override fun onPrepareFromMediaId(
        mediaId: String,
        playWhenReady: Boolean,
        extras: Bundle?
    ) {
    }

    override fun onCommand(
        player: Player,
        controlDispatcher: ControlDispatcher,
        command: String,
        extras: Bundle?,
        cb: ResultReceiver?
    ): Boolean {
        // Returning false reports the custom command as not handled by this preparer.
        return false
    }

    override fun onPrepare(playWhenReady: Boolean) {
    }

    override fun getSupportedPrepareActions(): Long {
        // Bitwise OR of the two action flags. This mask tells the connector which prepare actions
        // to enable.
        return PlaybackStateCompat.ACTION_PREPARE_FROM_URI or PlaybackStateCompat.ACTION_PLAY_FROM_URI
    }

    override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) {
    }

    override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) {
        // The DI container is found from the context on each call and resolved lazily.
        val di by closestDI(context)
        val host = uri.host
        // A URI without a host skips header setup and keeps whatever default headers an earlier
        // call left on the factory.
        if (host != null) {
            // Host-specific default headers are applied to every request of the data source
            val headers: Map<String, String> = di.direct
                    .instance(tag = "com.briribex.one.http.DEFAULT_HEADERS", arg = host)
            // clearAndSet first drops all earlier defaults. Because Map.plus lets the added pair
            // win, any Content-Type among the injected headers is replaced by the JSON one.
            dataSourceFactory.getDefaultRequestProperties().clearAndSet(
                headers +
                    ("Content-Type" to "application/json; charset=utf-8")
            )
        }
        // The description carries only the URI and is attached below as the media source's tag.
        val mediaDescription = MediaDescriptionCompat.Builder()
            .setMediaUri(uri)
            .build()
        // Uses the same data source factory, so the headers just set apply to this source's
        // requests; the default extractors detect the container format.
        val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
        mediaSourceFactory.setTag(mediaDescription)
        val mediaSource = mediaSourceFactory.createMediaSource(uri)
        // The player is prepared, then seeks to the default position of window 0. playWhenReady is
        // set last, so playback begins once the player is ready, and only if it was requested.
        exoPlayer.prepare(mediaSource)
        exoPlayer.seekToDefaultPosition(0)
        exoPlayer.playWhenReady = playWhenReady
    }

}
