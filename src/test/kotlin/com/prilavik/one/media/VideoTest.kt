/*
 * Taps the video card's field and builds VideoActivity from the intent it started. It then follows
 * the ExoPlayer attached to the PlayerView to the ready and ended states, printing screen-on,
 * control visibility and immersive flags along the way.
 */
package com.prilavik.one.media

import android.view.View
import android.view.WindowManager
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.activities.VideoActivity
import com.prilavik.one.cards.CardSteps
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import com.prilavik.one.views.AppVideoField
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** A card's video field opens the video screen, which plays the HLS video with the token video/token gave. */
@RunWith(AppTestRunner::class)
class VideoTest {
    @Test
    fun videoFieldPlaysTheVideo() {
        val detail = MediaSteps.openVideoCard(SignInSteps.signInToMain())
        CardSteps.find(detail.window.decorView, AppVideoField::class.java).single().performClick()
        val intent = CardSteps.awaitStarted(detail, "video screen") { it.component?.className == VideoActivity::class.java.name }
        // Prints every extra of the start intent by key.
        println("Video screen opened with ${intent.extras!!.keySet().associateWith { intent.extras!!.get(it) }}")
        // The card is paused before the video activity is set up, matching the order in which one
        // activity goes behind another.
        CardSteps.pause(detail)
        val video = Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()
        val view = video.findViewById<PlayerView>(R.id.video_player)
        // The player has been attached to the view by setup; !! fails the test if it has not.
        val player = view.player!!
        SignInSteps.runUntil("video ready") { player.playbackState == Player.STATE_READY }
        // These are lambdas so the flags are read again at each print, before and after the pause.
        val keepOn = { video.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0 }
        val back = video.findViewById<View>(R.id.back_button)
        val controls = { "controls shown=${view.isControllerVisible}, back button shown=${back.visibility == View.VISIBLE}" }
        println("Playing ${player.currentMediaItem!!.playbackProperties!!.uri}: ready, ${player.duration} ms, playWhenReady=${player.playWhenReady}, screen kept on=${keepOn()}, ${controls()}")
        // Taps on the video hide and show its controls with the back button; the user pauses, then plays on to the end.
        view.performClick()
        println("Tap: ${controls()}")
        view.performClick()
        println("Tap: ${controls()}")
        // exo_pause and exo_play are the buttons of ExoPlayer's own controller layout. Pausing
        // turns playWhenReady off, which the next print shows.
        view.findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_pause).performClick()
        println("Paused: playWhenReady=${player.playWhenReady} at ${player.currentPosition} ms, screen kept on=${keepOn()}")
        view.findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_play).performClick()
        SignInSteps.runUntil("video ended") { player.playbackState == Player.STATE_ENDED }
        println("Ended at ${player.currentPosition} ms, error=${player.playerError}")
        // The decor view's system UI bits show whether the video screen went immersive:
        // fullscreen, hidden navigation and sticky.
        val flags = video.window.decorView.systemUiVisibility
        println("Immersive: fullscreen=${flags and View.SYSTEM_UI_FLAG_FULLSCREEN != 0} hideNavigation=${flags and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION != 0} sticky=${flags and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY != 0}")
    }
}
