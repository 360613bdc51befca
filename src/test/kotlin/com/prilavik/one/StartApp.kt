/*
 * Launches the app via AppStart, saves a screenshot of the first activity and prints its visible
 * texts. Nothing is asserted, so the run only reports the start screen.
 */
package com.prilavik.one

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * README's start command (not part of the test suite: the name doesn't end in Test):
 * starts the app from its launcher under Robolectric, prints the screen's texts and writes target/screen.png.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val activity = AppStart.launch().get()
        // The screen.png system property overrides the output path, which is resolved against the
        // working directory.
        val png = File(System.getProperty("screen.png", "target/screen.png"))
        AppStart.screenshot(activity, png)
        println("Screen of ${activity.javaClass.simpleName} (${png.absolutePath}):")
        AppStart.texts(activity).forEach { println("  $it") }
    }
}
