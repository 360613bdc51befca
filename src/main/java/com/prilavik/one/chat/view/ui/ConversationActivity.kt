/*
 * Hosts one chat conversation. On first creation it adds ConversationFragment for the channel id
 * in the launching intent and slides in from the right, and finish slides back out the other way.
 * The notification receiver is registered in onResume and unregistered in onPause, so it only
 * listens while the activity is in the foreground. The two calls must stay paired, because
 * unregistering a receiver that isn't registered throws.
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

class ConversationActivity : BaseActivity()
{
    override val metrics = AppScreen.chatConversation
    override fun getContentView(): View = findViewById(R.id.container)
    /**
     * Created once per activity instance and reused for every resume/pause pair.
     */
    private val chatNotificationReceiver = ConversationNotificationReceiver()

    override fun finish()
    {
        super.finish()
        // Called after super.finish so the closing slide replaces the default exit animation.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversation)
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        // After recreation the fragment manager restores the fragment, so adding it again would
        // stack a duplicate.
        if (savedInstanceState == null)
        {
            val intent = intent
            // A missing extra yields -1L as the channel id.
            val conversationFragment =
                ConversationFragment.newInstance(
                    channelId = intent.getLongExtra(
                        "com.prilavik.one.EXTRA_CHANNEL_ID",
                        -1L
                    )
                )
            supportFragmentManager.beginTransaction()
                .add(R.id.container, conversationFragment).commit()
            // Non-recursive, so only fragments of this manager are seen: menus become visible on
            // attach and hidden on detach, and the callback unregisters itself at the first
            // detach. It is registered only on first creation, not after recreation.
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
    }

    override fun onPause()
    {
        super.onPause()
        unregisterReceiver(chatNotificationReceiver)
    }

    override fun onResume()
    {
        super.onResume()
        registerReceiver(chatNotificationReceiver, IntentFilter("com.prilavik.one.CHAT_NOTIFICATION_RECEIVED"))
    }

}
