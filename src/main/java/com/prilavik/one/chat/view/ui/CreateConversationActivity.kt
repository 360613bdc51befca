/*
 * Hosts the start-conversation screen by adding CreateConversationFragment on first creation, with
 * a slide-in on open and a slide-out on finish. A notification receiver listens only between
 * onResume and onPause; these calls must stay balanced, since unregistering a receiver that isn't
 * registered throws. Fragment lifecycle callbacks toggle menu visibility as fragments attach and
 * detach.
 */
package com.prilavik.one.chat.view.ui

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.briribex.one.profile.models.R
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.base2.BaseActivity

class CreateConversationActivity : BaseActivity()
{
    override val metrics = AppScreen.chatStart
    override fun getContentView(): View = findViewById(R.id.createConversationRoot)
    /**
     * One receiver instance per activity, registered and unregistered with the foreground
     * lifecycle.
     */
    private val chatNotificationReceiver =
        CreateConversationNotificationReceiver()

    override fun finish()
    {
        super.finish()
        // Runs after super.finish so the reverse slide replaces the default exit animation.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_conversation)
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        // A restored state already holds the fragment, so it is added only on first creation.
        if (savedInstanceState == null)
        {
            supportFragmentManager.beginTransaction()
                .add(R.id.createConversationRoot, CreateConversationFragment()).commit()
        }
        // Registered on every onCreate, including after recreation; it shows menus on attach,
        // hides them on detach and removes itself at the first detach, so later fragments are no
        // longer tracked.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks()
        {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context)
            {
                super.onFragmentAttached(fm, f, context)
                f.setMenuVisibility(true)
            }

            override fun onFragmentDetached(fm: FragmentManager, f: Fragment)
            {
                super.onFragmentDetached(fm, f)
                f.setMenuVisibility(false)
                supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
            }
        }, false)
    }

    override fun onPause()
    {
        super.onPause()
        unregisterReceiver(chatNotificationReceiver)
    }

    override fun onResume()
    {
        super.onResume()
        // The filter matches only this one action string, and registration is undone in onPause.
        registerReceiver(chatNotificationReceiver, IntentFilter("com.prilavik.one.CHAT_NOTIFICATION_RECEIVED"))
    }

}
