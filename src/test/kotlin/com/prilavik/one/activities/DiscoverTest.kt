/*
 * Signs in to the main screen and opens the Discover tab until a seeded partner title appears. It
 * checks that category headers and item titles are among the texts, then scrolls on to a category
 * further down.
 */
package com.prilavik.one.activities

import com.prilavik.one.AppTestRunner
import com.prilavik.one.SignInSteps
import com.prilavik.one.signInToMain
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The Discover tab lists the seeded activities by category (configuration feeds, gateway cards, activity data). */
@RunWith(AppTestRunner::class)
class DiscoverTest {
    @Test
    fun discoverTabShowsActivitiesByCategory() {
        val main = SignInSteps.signInToMain()
        val texts = ActivitySteps.texts(ActivitySteps.openDiscover(main, "Mindful minutes with CalmCo"))
        println("Discover shows: $texts")
        assertTrue(texts.toString(), texts.containsAll(listOf("Wellbeing", "Water break", "Featured", "Mindful minutes with CalmCo")))
        // Further down, the category named by the configuration with the employer's name, holding the survey.
        val below = ActivitySteps.texts(ActivitySteps.openDiscover(main, "Recommended by Demo Works Inc."))
        println("Further down Discover shows: $below")
    }
}
