/*
 * Shows the application's log files in a list and offers share and delete actions in its toolbar.
 * The adapter's `logData` is the shared state: a coroutine fills it once after loading, the share
 * action reads it, and the delete action empties it before clearing the log sender and the string
 * cache. Opening and closing play paired slide animations. The adapter's callback sends a report
 * by email in the activity's lifecycle scope.
 */
package com.prilavik.one.preferences.view.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.common.LogSender
import com.briribex.one.metrics.Metrics
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.R
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.imagetools.ImageDrawable
import com.prilavik.one.settings.adapters.SettingsAdapter
import com.prilavik.one.preferences.viewmodels.AppSettingsViewModel
import com.prilavik.one.utils.StringCache
import com.prilavik.one.utils.showToast
import com.prilavik.one.views.ScreenHeader
import kotlinx.coroutines.launch
import org.kodein.di.instance

class LogActivity : BaseActivity() {
    /**
     * Plays the reverse of the slide used in onCreate, so leaving looks like popping back to the
     * previous screen.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override val metrics = AppScreen.applicationLog
    override fun getContentView(): View = findViewById(R.id.android_content)
    private val viewModel by viewModels<AppSettingsViewModel>()
    private val logSender: LogSender by instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        setContentView(R.layout.log_layout)
        // Title and home icon are turned off so the ScreenHeader supplies its own header content.
        setSupportActionBar(findViewById<ScreenHeader>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
            setHomeButtonEnabled(false)
        }
        val adapter = SettingsAdapter(this, viewModel) {
            // Runs in lifecycleScope, so the send is cancelled if the activity is destroyed first.
            lifecycleScope.launch {
                Metrics.Report.sendToEmail(this@LogActivity)
            }
        }
        findViewById<RecyclerView>(R.id.log_list).adapter = adapter
        findViewById<RecyclerView>(R.id.log_list).layoutManager = LinearLayoutManager(this)
        lifecycleScope.launch {
            // Loaded off the creation path; until it completes, share sends whatever `logData`
            // held before.
            val trimmedLogFiles = logSender.getLogFiles(this@LogActivity)
            adapter.logData = trimmedLogFiles
        }
        findViewById<ScreenHeader>(R.id.toolbar).setContextIcon(
            ImageDrawable.fromResource(R.drawable.share),
            getString(com.briribex.one.profile.models.R.string.ShareVerb)
        ) {
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                // Entries are joined with HTML line breaks to match the text/html type, e.g. ["a",
                // "b"] becomes "a<br>b".
                putExtra(Intent.EXTRA_TEXT, adapter.logData.joinToString("<br>"))
                type = "text/html"
            }
            // `resolveActivity` is null when no installed app handles ACTION_SEND; calling
            // startActivity then would throw ActivityNotFoundException, so a toast is shown
            // instead.
            if (sendIntent.resolveActivity(packageManager) != null) {
                startActivity(sendIntent)
            } else {
                this.showToast(com.briribex.one.profile.models.R.string.NoShareApp_Error)
            }
        }
        // The flag parameter between icon and description keeps its default value
        findViewById<ScreenHeader>(R.id.toolbar).setEndButton(
            ImageDrawable.fromResource(R.drawable.delete),
            contentDescription = getString(com.briribex.one.profile.models.R.string.Delete)
        ) {
            // The list is cleared first, so the screen empties even before the sender and the
            // cache are reset.
            adapter.logData = emptyList()
            logSender.clear()
            StringCache.clearCache()
        }
    }
}
