/*
 * Drives the program-code screen's employer search. It opens the search, types a prefix and waits
 * for the adapter to hold the three companies the backend returns. It then picks the first entry
 * and checks that the user-id step resumes with the resolved program code stored in
 * SecurityTokenStore.
 */
package com.prilavik.one

import android.widget.AutoCompleteTextView
import android.widget.TextView
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.auth.view.ui.ProgramCodeFragment
import com.prilavik.one.auth.view.ui.SplashScreenFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * "Forgot your code?": the employer search on the program-code step finds the seeded company on the backend stand-in,
 * and picking it resolves that company's program code.
 */
@RunWith(AppTestRunner::class)
class EmployerSearchTest {
    @Test
    fun searchingTheCompanyNameFindsItsProgramCodes() {
        val activity = AppStart.launch().get()
        val view = activity.supportFragmentManager.findFragmentByTag(ProgramCodeFragment.TAG)!!.requireView()
        view.findViewById<TextView>(R.id.toggle_search).performClick()
        val search = view.findViewById<AutoCompleteTextView>(R.id.textview_company_search)
        AppStart.waitFor(what = "employer search shown") { search.isShown }

        search.setText("Demo")
        // The count is polled until it is exactly 3; a null adapter keeps the wait going.
        AppStart.waitFor(what = "companies listed") { search.adapter?.count == 3 }
        val names = (0 until search.adapter.count).map { search.adapter.getItem(it).toString() }
        assertEquals(listOf("Demo Works (web sign-in)", "Demo Works (single sign-on)", "Demo Works Operations (web sign-in, tasks tab)"), names)

        // The user taps the first entry of the drop-down: the view puts its text in the field, then tells the listener.
        search.setText(names[0], false)
        // Passing false to setText above means the text change starts no new filtering pass; the
        // listener then gets a null parent, position 0 and id 0.
        search.onItemClickListener.onItemClick(null, search, 0, 0L)
        AppStart.waitFor(what = "user id step") {
            activity.supportFragmentManager.findFragmentByTag(SplashScreenFragment.TAG)?.isResumed == true
        }
        assertEquals("DEMOWORKS", SecurityTokenStore.programCode)
        println("Employer search: $names; next step shows: ${AppStart.texts(activity)}")
    }
}
