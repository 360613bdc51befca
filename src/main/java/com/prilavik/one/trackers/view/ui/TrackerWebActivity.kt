/*
 * Hosts a tracker web page in its container. On first creation it reads a title and a Uri from the
 * launching intent, sets the screen title, and adds a TrackerWebFragment built from them. As that
 * fragment's WebViewListener, it returns RESULT_OK with a completion flag and finishes when
 * onLearningComplete is called. A one-shot fragment lifecycle callback shows a fragment's menu on
 * attach and hides it on detach.
 */
package com.prilavik.one.trackers.view.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.briribex.one.profile.models.R
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.utils.UiUtils

/**
 * Wrapper activity that hosts a tracker web page in a [TrackerWebFragment].
 */
class TrackerWebActivity : BaseActivity(),
    TrackerWebFragment.WebViewListener {
    override fun getContentView(): View = findViewById(R.id.container)

    override val metrics: AppScreen = AppScreen.activityWebView

    override fun onLearningComplete() {
        // The caller sees RESULT_OK plus a boolean extra set to true under the EXTRA_LI_COMPLETED
        // key.
        setResult(RESULT_OK, Intent().apply { putExtra("com.prilavik.one.EXTRA_LI_COMPLETED", true) })
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.prilavik.one.R.layout.content_liwebview)

        // Passing false limits the callbacks to fragments held directly by supportFragmentManager,
        // not their children.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                super.onFragmentAttached(fm, f, context)
                f.setMenuVisibility(true)
            }

            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                super.onFragmentDetached(fm, f)
                f.setMenuVisibility(false)
                // The callback unregisters after the first detach, so later fragments no longer
                // get their menu visibility toggled.
                supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
            }
        }, false)

        // After recreation the fragment manager restores the existing fragment, so the title and
        // fragment are set up only on first creation.
        if (savedInstanceState == null) {
            // If either extra is missing, onCreate returns early and the container stays empty.
            val title = intent?.extras?.getString("com.prilavik.one.extras.TRACKER_WEB_TITLE") ?: return
            val uri = intent?.extras?.getParcelable<Uri>("com.prilavik.one.extras.TRACKER_WEB_URI") ?: return

            // The title is assigned only when the announcement string UiUtils builds for this
            // screen differs from the current title.
            if (UiUtils.getScreenOpeningAnnouncement(
                    metrics,
                    this,
                    title,
                    TrackerWebActivity::class.java.simpleName
                ) != this.title
            ) {
                this.title = title
            }

            // replace swaps in the fragment, so the container holds only the new web fragment.
            supportFragmentManager.beginTransaction().replace(
                R.id.container,
                TrackerWebFragment.newInstance(uri, title)
            ).commit()
        }
    }
}
