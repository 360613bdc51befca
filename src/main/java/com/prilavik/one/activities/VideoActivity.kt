/*
 * Plays an HLS video from the URL given in the launching intent, with a buffering spinner, a back
 * button that follows the player controls, and a refresh button shown after errors.
 * initializePlayer creates the player and releasePlayer frees it, at lifecycle points that depend
 * on the API level. savePlaybackState records the window and position on release, on errors, and
 * when playback pauses or ends, so the next player can seek back to that point. Each prepare first
 * fetches a token and appends it to the URL, and each save reports the rounded playback second to
 * the server.
 */
package com.prilavik.one.activities

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ProgressBar
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.briribex.one.common.http.JsonObjectResult
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.R
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.http.HttpHelper
import com.prilavik.one.utils.showToast
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Listens to its own player for state changes and errors, and to the player controls for
 * visibility changes.
 */
class VideoActivity : BaseActivity(), Player.EventListener, PlayerControlView.VisibilityListener, CoroutineScope {
    override val metrics = AppScreen.video
    private lateinit var job: Job
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    companion object {
        const val EXTRA_VIDEO_ID =
            "com.prilavik.one.VideoActivity.EXTRA_VIDEO_ID"
        const val EXTRA_VIDEO_URL =
            "com.prilavik.one.VideoActivity.EXTRA_VIDEO_URL"
        private const val KEY_RESUME_WINDOW = "RESUME_WINDOW"
        private const val KEY_RESUME_POSITION = "RESUME_POSITION"
        private const val KEY_SHOULD_AUTO_PLAY = "SHOULD_AUTO_PLAY"
    }

    override fun getContentView(): View = findViewById(R.id.parent)

    /**
     * Non-null only between initializePlayer and releasePlayer, and its nullness decides whether
     * the next initializePlayer builds a new player.
     */
    private var exoPlayer: SimpleExoPlayer? = null
    /**
     * Window index and millisecond position to seek to when a player is prepared, written only by
     * savePlaybackState or restored from the saved bundle.
     */
    private var resumeWindow: Int = -1
    private var resumePosition: Long = C.TIME_UNSET
    /**
     * Whether a newly built player starts playing on its own; releasePlayer copies the current
     * player's playWhenReady into it.
     */
    private var shouldAutoPlay: Boolean = true
    /**
     * Last second the server accepted, so an unchanged second is not sent twice; because it starts
     * at 0, a position that rounds to second 0 is never reported.
     */
    private var lastReportedSecond: Long = 0
    /**
     * While true, initializePlayer prepares the existing player again instead of only reusing it.
     */
    private var refreshVisible = false

    /**
     * Shared by the player and the HTTP data source so both use the same bandwidth estimate.
     */
    private val bandwidthMeter by lazy {
        DefaultBandwidthMeter.Builder(this).build()
    }

    private val dataSourceFactory by lazy {
        DefaultHttpDataSourceFactory(
            Util.getUserAgent(this, "ExampleApp"),
            bandwidthMeter
        )
    }

    private val handler: Handler by lazy { Handler() }

    @Suppress("DEPRECATION")
    private val decorView: View by lazy { window.decorView }

    private val hideUiRunnable = Runnable {
        hideSystemUi()
    }

    private val videoUri: Uri by lazy {
        Uri.parse(intent.getStringExtra(EXTRA_VIDEO_URL))
    }

    private val videoId: String? by lazy {
        intent.getStringExtra(
            EXTRA_VIDEO_ID
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
        shouldAutoPlay = true

        setContentView(R.layout.video_activity)
        findViewById<PlayerView>(R.id.video_player).requestFocus()
        findViewById<PlayerView>(R.id.video_player).setControllerVisibilityListener(this)

        findViewById<ImageButton>(R.id.back_button).setOnClickListener { this.onBackPressed() }
        // The refresh button is only shown after an error, and clicking it re-prepares the current
        // player because refreshVisible is still true.
        findViewById<ImageButton>(R.id.refresh_button).setOnClickListener { initializePlayer() }

        if (savedInstanceState != null) {
            resumeWindow = savedInstanceState.getInt(KEY_RESUME_WINDOW)
            resumePosition = savedInstanceState.getLong(
                KEY_RESUME_POSITION
            )
            shouldAutoPlay =
                savedInstanceState.getBoolean(KEY_SHOULD_AUTO_PLAY)
        }
    }

    /**
     * Shows the spinner only while buffering and keeps the screen on only while ready and playing;
     * pausing when ready, or reaching the end, also saves and reports the position.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        findViewById<ProgressBar>(R.id.buffering).visibility =
            if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE

        when (playbackState) {
            Player.STATE_READY -> {
                if (playWhenReady) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    clearKeepScreenOn()
                }
            }
            Player.STATE_BUFFERING, Player.STATE_IDLE -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            Player.STATE_ENDED -> {
                clearKeepScreenOn()
            }
        }
    }

    private fun clearKeepScreenOn() {
        savePlaybackState()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Shows the refresh button so the user can re-prepare, and saves the position so a retry
     * resumes from there.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        showToast(com.briribex.one.profile.models.R.string.Generic_Video_Error)
        setRefreshVisible(true)
        savePlaybackState()
    }

    /**
     * Above API 23 the player exists from onStart to onStop, and at 23 and below from onResume to
     * onPause, as the version checks in these four callbacks pair up.
     */
    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT > 23) {
            initializePlayer()
        }

        hideSystemUi()
    }

    override fun onResume() {
        super.onResume()

        if (Build.VERSION.SDK_INT <= 23 || exoPlayer == null) {
            initializePlayer()
        }
    }

    override fun onPause() {
        super.onPause()

        if (Build.VERSION.SDK_INT <= 23) {
            releasePlayer()
        }
        handler.removeCallbacks(hideUiRunnable)
    }

    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT > 23) {
            releasePlayer()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
        // Do nothing
    }

    override fun onTracksChanged(
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {
        // Do nothing
    }

    /**
     * Keeps the back button shown and hidden together with the player controls.
     */
    override fun onVisibilityChange(visibility: Int) {
        findViewById<ImageButton>(R.id.back_button).visibility = visibility
    }

    /**
     * Persists the resume point and the autoplay flag so onCreate can restore them after the
     * activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_RESUME_WINDOW, resumeWindow)
        outState.putLong(
            KEY_RESUME_POSITION,
            resumePosition
        )
        outState.putBoolean(KEY_SHOULD_AUTO_PLAY, shouldAutoPlay)
    }

    /**
     * Builds a player only if none exists, and prepares media only for a new player or after an
     * error, so a player that is already running is left alone.
     */
    private fun initializePlayer() {
        val newPlayer = exoPlayer == null
        if (newPlayer) {
            val player = SimpleExoPlayer.Builder(this).setBandwidthMeter(bandwidthMeter).build()

            player.addListener(this)
            findViewById<PlayerView>(R.id.video_player).setPlayer(player)
            player.setPlayWhenReady(this.shouldAutoPlay)
            exoPlayer = player
        }

        if (newPlayer || refreshVisible) {
            exoPlayer?.let { player ->
                if (resumeWindow != C.INDEX_UNSET) {
                    player.seekTo(resumeWindow, resumePosition)
                }
                // Fetches a token before preparing; if the response is not a JsonObjectResult, the
                // URL is used without a token parameter. The coroutine is cancelled with job if
                // the activity is destroyed first.
                launch {
                    val tokenResponse = HttpHelper.get("video/token")

                    val newVideoUri = videoUri.buildUpon().apply {
                        if (tokenResponse is JsonObjectResult) {
                            appendQueryParameter("token", tokenResponse.data.getString("token"))
                        }
                    }.build()

                    val manifest = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(newVideoUri)
                    player.prepare(manifest)
                }
            }
            // Runs right after the launch, so the refresh button hides before the token request or
            // the preparation finishes.
            setRefreshVisible(false)
        }
    }

    /**
     * Saves progress and the play-when-ready flag before releasing, so the next initializePlayer
     * resumes at the same point and in the same play state.
     */
    private fun releasePlayer() {
        exoPlayer?.let { player ->
            savePlaybackState()
            shouldAutoPlay = player.getPlayWhenReady()
            player.release()
            exoPlayer = null
        }
    }

    @SuppressLint("InlinedApi")
    private fun hideSystemUi() {
        /* Enables sticky immersive mode: the navigation and status bars
        *  become semi-transparent when shown, and the UI flag does not get
        *  cleared when the user interacts with the screen.
        */
        decorView
            .systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            // Set the content to appear under the system bars so that the
            // content doesn't resize when the system bars hide and show.
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // Hide the nav bar and status bar
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    /**
     * Rounds the saved millisecond position to a whole second, so 12600 becomes 13; if that equals
     * lastReportedSecond, nothing is sent.
     */
    private fun sendVideoMetrics() = launch {
        val trackedSecond = (resumePosition / 1000.0).roundToLong()
        if (trackedSecond == lastReportedSecond) return@launch

        // Only a successful response updates lastReportedSecond, so after a failed or missing
        // response the same second is sent again on the next save.
        val result = HttpHelper.delete(url = "video/progress/$videoId/$trackedSecond", silentOnTimeout = true)
        result.response?.let {
            if (it.isSuccessful) lastReportedSecond = trackedSecond
        }
    }

    /**
     * Keeps the flag and the button visibility in step; initializePlayer reads the flag to decide
     * whether to prepare again.
     */
    private fun setRefreshVisible(value: Boolean) {
        refreshVisible = value
        findViewById<ImageButton>(R.id.refresh_button).visibility = if (value) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Reads the current window and position from a live player and clamps a negative position to
     * 0; without a player the previous values stay, but they are still reported.
     */
    private fun savePlaybackState() {
        exoPlayer?.let { player ->
            resumeWindow = player.getCurrentWindowIndex()
            resumePosition =
                Math.max(0L, player.getCurrentPosition())
        }
        sendVideoMetrics()
    }

    /**
     * Keys the activity does not handle go to the player view, so media keys can control playback.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return super.dispatchKeyEvent(event) ||
                findViewById<PlayerView>(R.id.video_player).dispatchMediaKeyEvent(event)
    }

    override fun onPositionDiscontinuity(reason: Int) {
        // Do not care
    }

    override fun onSeekProcessed() {
        // Do not care
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // Do not care
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        // Do not care
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        // Do not care
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        // Do not care
    }
}
