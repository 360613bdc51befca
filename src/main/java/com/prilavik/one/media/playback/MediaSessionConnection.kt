/*
 * Keeps one process-wide connection to a media browser service and republishes what its session
 * reports as LiveData. Building the object connects the browser at once. On a successful connect,
 * the callback builds a controller from the session token and registers a controller callback.
 * That callback forwards metadata and playback state, putting the empty defaults in place of
 * nulls. The connected flag follows connect, failure, suspension and session-destroyed events, and
 * transport controls exist only after a successful connect.
 */
package com.prilavik.one.media.playback

import android.content.ComponentName
import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.MutableLiveData

class MediaSessionConnection(context: Context, serviceComponent: ComponentName) {

    companion object {
        @Volatile
        private var instance: MediaSessionConnection? = null

        /**
         * Double-checked creation: once an instance exists, later calls ignore their context and
         * component and return the first one.
         */
        fun obtain(context: Context, serviceComponent: ComponentName) =
            instance ?: synchronized(this) {
                instance ?: MediaSessionConnection(context, serviceComponent)
                    .also { instance = it }
            }
    }

    val connected = MutableLiveData<Boolean>().apply { postValue(false) }
    val playbackState = MutableLiveData<PlaybackStateCompat>()
        .apply { postValue(emptyPlaybackState) }
    val metadata = MutableLiveData<MediaMetadataCompat>()
        .apply { postValue(emptyMetadata) }

    private lateinit var mediaController: MediaControllerCompat

    private val connectionCallback = BrowserConnectionCallback(context)
    private val mediaBrowser = MediaBrowserCompat(
        context,
        serviceComponent,
        connectionCallback,
        null
    ).apply {
        connect()
    }

    /**
     * Reads the lateinit controller, so this may only be used after onConnected has run; before
     * that, the property access throws.
     */
    val transportControls get() = mediaController.transportControls

    private inner class BrowserConnectionCallback(private val context: Context) :
        MediaBrowserCompat.ConnectionCallback() {

        override fun onConnected() {
            mediaController = MediaControllerCompat(
                context,
                mediaBrowser.sessionToken).apply { registerCallback(ControllerCallback()) }

            connected.postValue(true)
        }

        override fun onConnectionFailed() {
            connected.postValue(false)
        }

        override fun onConnectionSuspended() {
            connected.postValue(false)
        }
    }


    private inner class ControllerCallback : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(mediaMetadata: MediaMetadataCompat?) =
            metadata.postValue(mediaMetadata ?: emptyMetadata)

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) =
            playbackState.postValue(state ?: emptyPlaybackState)

        override fun onSessionDestroyed() = connectionCallback.onConnectionSuspended()
    }
}
