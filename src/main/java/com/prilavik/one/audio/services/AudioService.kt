/*
 * A media browser service that plays audio through an ExoPlayer wrapped in an audio-focus
 * decorator and exposes it over a MediaSessionCompat. onCreate builds the session and publishes
 * its token, then attaches a MediaSessionConnector that drives the player, with
 * UriPlaybackPreparer loading content and SessionQueueNavigator describing queue items. A
 * MediaControllerCallback on the same session reacts to each playback state. While buffering or
 * playing, it posts a foreground media notification and registers the noisy receiver, and while
 * playing it also starts a coroutine that republishes the position. In other states it cancels
 * that coroutine and leaves the foreground. Every lateinit field is set in onCreate, so nothing
 * may touch them before it runs.
 */
package com.prilavik.one.audio.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media.AudioAttributesCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.MediaBrowserServiceCompat.BrowserRoot
import androidx.media.MediaBrowserServiceCompat.Result
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver

import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util

import com.briribex.one.profile.models.R
import com.prilavik.one.login.view.ui.LoginActivity
import com.prilavik.one.media.player.focus.AudioFocusExoPlayerDecorator

import java.util.Random

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AudioService : MediaBrowserServiceCompat() {

    /**
     * Created in onCreate; its token is shared with the controller, the noisy receiver and the
     * notification style.
     */
    private lateinit var mediaSession: MediaSessionCompat

    private lateinit var mediaSessionConnector: MediaSessionConnector

    /**
     * A controller over this service's own session, kept only so the callback hears the same state
     * changes that clients see.
     */
    private lateinit var mediaController: MediaControllerCompat

    private lateinit var becomingNoisyReceiver: BecomingNoisyReceiver

    private lateinit var notificationManager: NotificationManagerCompat

    /**
     * True only after startForeground, so the non-playing branch demotes the service once rather
     * than on every paused or stopped state.
     */
    private var isForeground: Boolean = false

    /**
     * The running position-updater coroutine, or null when none is running.
     */
    private var positionJob: Job? = null

    private val systemNotificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * MediaButtonReceiver turns these pending intents into media button events that the session
     * dispatches as play, pause or stop.
     */
    private val playAction by lazy {
        NotificationCompat.Action(R.drawable.play, "Play", MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_PLAY))
    }

    private val pauseAction by lazy {
        NotificationCompat.Action(R.drawable.pause, "Pause", MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_PAUSE))
    }

    private val stopIntent by lazy {
        MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_STOP)
    }

    private val audioAttributes =
        AudioAttributesCompat.Builder()
            .setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
            .setUsage(AudioAttributesCompat.USAGE_MEDIA)
            .build()

    /**
     * Built on first access, which happens in onCreate when the preparer is created; the listener
     * receives the decorator itself so it can rewind it when playback ends.
     */
    private val als_player: ExoPlayer by lazy {
        val audioMgr = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val exoPlayer = SimpleExoPlayer.Builder(this, DefaultRenderersFactory(this)).build()

        AudioFocusExoPlayerDecorator(audioAttributes, audioMgr, exoPlayer).apply {
            addListener(PlayerEventListener(this))
        }
    }

    /**
     * Every client gets the same fixed root id and no extras, with no check of the caller's
     * package or uid.
     */
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot {
        return BrowserRoot("empty_root_id", null)
    }

    /**
     * parentId is ignored: the result is always one playable item whose id is a fresh random
     * integer string, so the id differs on each call.
     */
    override fun onLoadChildren(parentId: String, result: Result<List<MediaBrowserCompat.MediaItem>>) {
        val mediaItems: List<MediaBrowserCompat.MediaItem> = listOf(
            MediaBrowserCompat.MediaItem(
                MediaDescriptionCompat.Builder()
                    .setMediaId(Random().nextInt().toString())
                    .build(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
            )
        )

        result.sendResult(mediaItems)
    }

    override fun onCreate() {
        super.onCreate()

        val sessionIntent = Intent(this, LoginActivity::class.java)
        // Tapping the session activity, for example from the notification, opens LoginActivity.
        val sessionActivityPendingIntent = PendingIntent.getActivity(this, 0, sessionIntent, 0)

        mediaSession = MediaSessionCompat(this, "MusicService").apply {
            setSessionActivity(sessionActivityPendingIntent)
            isActive = true
        }

        // Connecting browsers receive this token and build their own controllers from it.
        sessionToken = mediaSession.sessionToken

        mediaController = MediaControllerCompat(this, mediaSession).apply {
            registerCallback(MediaControllerCallback())
        }

        notificationManager = NotificationManagerCompat.from(this)

        // The receiver builds its own controller from the token, so it can pause the session
        // without a reference to the player.
        becomingNoisyReceiver = BecomingNoisyReceiver(this, mediaSession.sessionToken)

        // The connector turns session commands into player calls and player changes into session
        // playback states; those states then reach MediaControllerCallback.
        mediaSessionConnector = MediaSessionConnector(mediaSession).apply {
            val userAgent = Util.getUserAgent(this@AudioService, "ExampleApp")
            val dataSourceFactory = DefaultHttpDataSourceFactory(userAgent, null)
            val preparer = UriPlaybackPreparer(this@AudioService, als_player, dataSourceFactory)
            setPlayer(als_player)
            setPlaybackPreparer(preparer)
            setQueueNavigator(SessionQueueNavigator(mediaSession))
        }
    }

    /**
     * The position job is cancelled first so its loop stops reading the player and publishing to
     * the session before both are released.
     */
    override fun onDestroy() {
        positionJob?.cancel()
        positionJob = null
        becomingNoisyReceiver.unregister()
        als_player.release()
        mediaSession.apply {
            isActive = false
            release()
        }
    }

    /**
     * Swiping the app's task away stops the service as well.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        stopSelf()
    }

    /**
     * Passing true also removes the foreground notification.
     */
    private fun stopForegroundCompat() {
        stopForeground(true)
    }

    /**
     * Queue descriptions come from each timeline window's tag, so every media source must carry a
     * MediaDescriptionCompat tag; a missing or different tag makes the cast throw.
     */
    private class SessionQueueNavigator(mediaSession: MediaSessionCompat) : TimelineQueueNavigator(mediaSession) {
        /**
         * One Window instance is reused and refilled on each lookup.
         */
        private val als_window = Timeline.Window()

        override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
            return player.currentTimeline.getWindow(windowIndex, als_window).tag as MediaDescriptionCompat
        }

    }

    private inner class MediaControllerCallback : MediaControllerCompat.Callback() {

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            state?.let { notifiedState ->
                val playbackState = notifiedState.state
                // A state without extras counts as not marked.
                val isPlayingByMe = notifiedState.extras?.containsKey("ByMe") ?: false

                // States published by the position updater below carry this marker and are skipped.
                if (isPlayingByMe) {
                    return
                }

                // A notification is built for every state except NONE; for NONE it stays null,
                // which later removes the notification.
                val notification = if (playbackState != PlaybackStateCompat.STATE_NONE) {
                    // Notification channels exist from Android O onward, so the channel is looked
                    // up by id and created only if it is absent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val nowPlayingChannelId = "com.prilavik.one.NOW_PLAYING_CHANNEL"
                        val channel = systemNotificationManager.getNotificationChannel(nowPlayingChannelId)
                        if (channel == null) {
                            val newChannel = NotificationChannel(nowPlayingChannelId, getString(R.string.Audio_NowPlaying), NotificationManager.IMPORTANCE_LOW).apply {
                                description = getString(R.string.NotificationForDisplayingAudioPlayback)
                            }
                            systemNotificationManager.createNotificationChannel(newChannel)
                        }
                    }

                    val controller = MediaControllerCompat(this@AudioService, mediaSession.sessionToken)
                    val sessionActivity = controller.sessionActivity
                    // Compact view shows action 0, the single play or pause action; the cancel
                    // button sends the stop intent.
                    val mediaStyle = MediaStyle()
                        .setCancelButtonIntent(stopIntent)
                        .setMediaSession(sessionToken)
                        .setShowActionsInCompactView(0)
                        .setShowCancelButton(true)

                    // Pause is offered while buffering or playing and play otherwise; for example,
                    // STATE_PAUSED gets the play action.
                    val notificationBuilder = NotificationCompat.Builder(this@AudioService, "com.prilavik.one.NOW_PLAYING_CHANNEL")
                        .addAction(if (notifiedState.state == PlaybackStateCompat.STATE_BUFFERING || notifiedState.state == PlaybackStateCompat.STATE_PLAYING) pauseAction else playAction)
                        .setContentIntent(sessionActivity)
                        .setContentTitle(getString(R.string.Audio_FileNameFormat, getString(ResourceIdResolver.getAppNameResId())))
                        .setLargeIcon(BitmapFactory.decodeResource(resources, ResourceIdResolver.getLauncherIconResId()))
                        .setOnlyAlertOnce(true)
                        .setSmallIcon(ResourceIdResolver.getNotificationIconResId())
                        .setStyle(mediaStyle)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

                    notificationBuilder.build()
                }
                else {
                    null
                }

                if (playbackState == PlaybackStateCompat.STATE_BUFFERING || playbackState == PlaybackStateCompat.STATE_PLAYING) {
                    becomingNoisyReceiver.register()

                    // The notification is non-null here because buffering and playing are never
                    // NONE.
                    startForeground(NOW_PLAYING_NOTIFICATION, notification)
                    isForeground = true

                    // Only PLAYING keeps the updater running; BUFFERING cancels it and sets the
                    // field to null.
                    positionJob = if (playbackState == PlaybackStateCompat.STATE_PLAYING) {
                        // The builder copies the incoming state and adds the ByMe marker, so
                        // republished states are recognised and skipped.
                        val notifiedStateBuilder = PlaybackStateCompat.Builder(notifiedState).apply {
                            val bundle = Bundle().apply {
                                putInt("ByMe", 1)
                            }
                            setExtras(bundle)
                        }

                        // Republishes the playing state with the current position every 500 ms.
                        positionJob ?: GlobalScope.launch(Dispatchers.Main, CoroutineStart.DEFAULT) {
                            // The loop never ends on its own; it stops only on cancellation, which
                            // delay observes. A job that is already running is kept, so repeated
                            // PLAYING states do not start a second loop.
                            while(true) {
                                // Only the position changes between updates; the state and speed
                                // stay as they were when the loop started.
                                val updatedState = notifiedStateBuilder
                                    .setState(playbackState, als_player.currentPosition, notifiedState.playbackSpeed)
                                    .build()
                                mediaSession.setPlaybackState(updatedState)
                                delay(500L)
                            }
                        }
                    }
                    else {
                        positionJob?.cancel()
                        null
                    }

                    // The session is reactivated each time playback starts or buffers.
                    mediaSession.isActive = true
                }
                else {
                    // Every other state (paused, stopped, none, error and so on) ends position
                    // updates and noisy-audio handling.
                    positionJob?.cancel()
                    positionJob = null

                    becomingNoisyReceiver.unregister()

                    if (isForeground) {
                        // false keeps the notification posted while leaving the foreground. It is
                        // then reposted as an ordinary notification, or removed when the state is
                        // NONE.
                        stopForeground(false)
                        if (notification != null) {
                            notificationManager.notify(NOW_PLAYING_NOTIFICATION, notification)
                        }
                        else {
                            stopForegroundCompat()
                        }
                        isForeground = false
                    }
                }
            }
        }
    }

    private companion object {
        /**
         * The same id is used by startForeground and notify, so each post replaces the one before.
         */
        private const val NOW_PLAYING_NOTIFICATION = 55784
    }
}
