/*
 * Application class that tracks whether the app has gone to the background and exposes static
 * helpers through its companion object. onCreate stores the singleton, starts launch timing,
 * observes the process lifecycle, prepares SQLCipher and the cache database, deletes leftover
 * private files, and registers a screen-off receiver. A process ON_STOP or a screen-off broadcast
 * sets backgroundFlag under lock, runs the registered listeners and unregisters the receiver.
 * onActivityResumed then reads and clears the flag, and registers the receiver again if the flag
 * was set. The companion helpers dereference instance, so they must not run before onCreate.
 */
package com.prilavik.one

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.webkit.CookieManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.multidex.MultiDexApplication
import com.briribex.one.common.timing.Timer
import com.briribex.one.logging.CrashLogger
import com.briribex.one.shared.telemetry.Timing
import com.briribex.one.utils.LocaleManager
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.features.AppUsageReporting
import com.prilavik.one.location.cache.CacheDatabase
import com.prilavik.one.dimens.ImageSizes
import com.prilavik.one.utils.SecurePreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.HashMap
import net.sqlcipher.database.SQLiteDatabase

class PrilavikOne : MultiDexApplication(), LifecycleObserver, DIAware {
    companion object {
        @JvmStatic
        lateinit var instance: PrilavikOne
            /**
             * Only onCreate assigns this, and reading it earlier throws because it is lateinit.
             */
            private set

        /**
         * Will read whether a background lifecycle event was detected, then reset the flag.
         */
        fun onActivityResumed(activity: BaseActivity): Boolean {
            // The read and the reset share the lock used by both background paths, so a concurrent
            // ON_STOP or screen-off cannot be lost between them.
            val wasBackground = synchronized(instance.lock) {
                val wasBackground = instance.backgroundFlag
                CrashLogger.instance.info("Background flag reset (was $wasBackground)", tag = "AppLifecycle")
                instance.backgroundFlag = false
                wasBackground
            }
            // After a background or screen-off event the receiver has been unregistered, so it is
            // registered again here. Either way the resumed activity is stored for the screen-off
            // notice.
            if (wasBackground)
                instance.screenOffReceiver.register()
            instance.screenOffReceiver.setActivity(activity)
            return wasBackground
        }

        fun isActive(): Boolean {
            return instance.isActive
        }

        fun addBackgroundListener(listener: () -> Unit) {
            instance.backgroundListeners.add(listener)
        }

        fun clearCookies() {
            val cm = CookieManager.getInstance()
            // With a null callback, the result of the removal is not reported.
            cm.removeAllCookies(null)
        }

        suspend fun resetEverything(keepMicroAppData: Boolean = true) {
            return withContext(Dispatchers.IO) {
                // The action is constructed and then invoked, running on the IO dispatcher so the
                // caller's thread is not blocked.
                ResetEverythingAction(keepMicroAppData)()
            }
        }

        fun setActive(active: Boolean) {
            instance.isActive = active
        }
    }

    private var isActive = true
    /**
     * Starts true, so the first onActivityResumed returns true and calls register(), which does
     * nothing because onCreate has already registered the receiver.
     */
    var backgroundFlag = true
        private set

    /**
     * The container is built on first access to di, not at construction.
     */
    override val di by DI.lazy {
        KodeinConfigurator(this@PrilavikOne)(this)
    }

    private val lock = Any()
    private val screenOffReceiver = ScreenOffReceiver()

    /**
     * Backed by a HashMap, so adding the same lambda instance twice keeps a single entry.
     */
    private val backgroundListeners: MutableSet<() -> Unit> = Collections.newSetFromMap(HashMap())

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleManager.wrapContext(base))
    }

    override fun onCreate() {
        super.onCreate()

        instance = this

        // eventTimer is resolved from di when first read here.
        eventTimer.start(Timing.Stage.appLaunch, mapOf(Timing.Property.coldStart to true))

        // Observe the process lifecycle, so we get notified when the app comes to foreground
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Native libraries must be loaded before any SQLCipher database is opened, so this
        // precedes CacheDatabase.getInstance().
        SQLiteDatabase.loadLibs(this)
        initSecureStorage()
        // Each new process starts with the stored "isAuthenticated" entry removed.
        SecurePreferences.edit().remove("isAuthenticated").apply()
        // Provoke the initial creation of the database
        CacheDatabase.getInstance()
        instance.purgeOldCache()

        screenOffReceiver.register()
    }

    private val eventTimer by instance<Timer>()

    private var hasBeenForegrounded = false

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        // The first ON_START follows the cold-start timing begun in onCreate, so only later starts
        // are timed as warm launches.
        if (hasBeenForegrounded) {
            eventTimer.start(Timing.Stage.appLaunch, mapOf(Timing.Property.coldStart to false))
        } else {
            hasBeenForegrounded = true
        }
        AppUsageReporting.reportActivityToServer()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        AppUsageReporting.reportActivityToServer()

        synchronized(lock) {
            CrashLogger.instance.info("Background flag set", tag = "AppLifecycle")
            backgroundFlag = true
            invokeBackgroundListeners()
        }
        // Called outside lock, because the receiver guards its registered flag with its own
        // monitor.
        screenOffReceiver.unregister()
    }

    private fun invokeBackgroundListeners() {
        backgroundListeners.forEach {
            it()
        }
    }

    private fun initSecureStorage() {
        ImageSizes.cachedKey = packageName
    }

    private fun purgeOldCache() {
        // fileList() returns every file in the app's private files directory, and each one is
        // deleted.
        val fileNames = fileList()
        if (fileNames.isNotEmpty()) {
            CrashLogger.instance.debug("Purging old persisted cache.")
            fileNames.forEach {
                deleteFile(it)
            }
        }
    }

    private class ScreenOffReceiver: android.content.BroadcastReceiver() {

        private var registered = false
        /**
         * Held weakly so the receiver does not keep a finished activity in memory.
         */
        private var activityRef: WeakReference<BaseActivity>? = null

        private fun notifyActivityScreenOff() {
            activityRef?.get()?.also {
                LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("com.prilavik.one.SCREEN_TURNED_OFF"))
            }
        }

        fun register() {
            synchronized(this) {
                if (!registered) {
                    PrilavikOne.instance.apply {
                        // screenOffReceiver is this same object, reached through the application's
                        // field.
                        registerReceiver(screenOffReceiver, IntentFilter(Intent.ACTION_SCREEN_OFF))
                    }
                    registered = true
                }
            }
        }

        fun unregister() {
            synchronized(this) {
                if (registered) {
                    PrilavikOne.instance.unregisterReceiver(this)
                    registered = false
                }
            }
        }

        fun setActivity(activity: BaseActivity) {
            this.activityRef = WeakReference(activity)
        }

        override fun onReceive(context: Context, intent: Intent) {
            CrashLogger.instance.info("Screen off event received", tag = "AppLifecycle")
            PrilavikOne.instance.apply {
                // Unregistering inside the lock means no further screen-off broadcasts arrive
                // until onActivityResumed registers the receiver again.
                synchronized(lock) {
                    CrashLogger.instance.info("Background flag set", tag = "AppLifecycle")
                    backgroundFlag = true
                    invokeBackgroundListeners()
                    unregister()
                    // If the stored activity has been collected, no local broadcast is sent.
                    notifyActivityScreenOff()
                }
            }
        }
    }
}
