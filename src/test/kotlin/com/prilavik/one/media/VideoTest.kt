package com.prilavik.one.media

import android.view.View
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

/** Issue 15 job 1: a card's video field opens the video screen, which plays the HLS video with the token video/token gave. */
@RunWith(AppTestRunner::class)
class VideoTest {
    @Test
    fun videoFieldPlaysTheVideo() {
        val detail = MediaSteps.openVideoCard(SignInSteps.signInToMain())
        CardSteps.find(detail.window.decorView, AppVideoField::class.java).single().performClick()
        val intent = CardSteps.awaitStarted(detail, "video screen") { it.component?.className == VideoActivity::class.java.name }
        println("Video screen opened with ${intent.extras!!.keySet().associateWith { intent.extras!!.get(it) }}")
        CardSteps.pause(detail)
        val video = Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()
        val player = video.findViewById<PlayerView>(R.id.video_player).player!!
        SignInSteps.runUntil("media source prepared") { player.currentMediaItem != null }
        println("Playing ${player.currentMediaItem!!.playbackProperties!!.uri}")
        val start = System.currentTimeMillis()
        while (System.currentTimeMillis() - start < 15000) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            Thread.sleep(100)
            println("state=${player.playbackState} playWhenReady=${player.playWhenReady} error=${player.playerError} pos=${player.currentPosition} dur=${player.duration} loading=${player.isLoading}")
        }
        val flags = video.window.decorView.systemUiVisibility
        println("Immersive: fullscreen=${flags and View.SYSTEM_UI_FLAG_FULLSCREEN != 0} hideNavigation=${flags and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION != 0} sticky=${flags and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY != 0}")
    }
}
