/*
 * Plays a card's audio field with the app's AudioService bound as a media browser, then checks the
 * session's playback state, the now-playing notification and its pause action. Two shadows make
 * that path work: FrameworkMediaController lets the framework's own MediaController run, and
 * SystemMediaSessionManager puts SystemMediaSessions' session service into every
 * MediaSessionManager, so a session the service creates gets a working controller. The test builds
 * the service itself, registers its binder for bindService, and connects MediaSessionConnection
 * before pressing play. State then travels from session to controller listeners to
 * connection.playbackState, which the waits poll.
 */
package com.prilavik.one.media

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.os.Binder
import android.os.IInterface
import android.os.Process
import android.service.media.MediaBrowserService
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.audiofield.AudioField
import com.prilavik.one.cards.CardSteps
import com.prilavik.one.hub.cardView
import com.prilavik.one.hub.tab
import com.prilavik.one.hub.textsIn
import com.prilavik.one.main.view.ui.HubListFragment
import com.prilavik.one.media.playback.MediaSessionConnection
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaSessionManager
import java.lang.reflect.Proxy

/** A card's audio field plays its recording through AudioService (media browser, media session, foreground notification), paused from the notification. */
@RunWith(AppTestRunner::class)
@Config(shadows = [FrameworkMediaController::class, SystemMediaSessionManager::class])
class AudioTest {
    @Test
    fun cardAudioPlaysInTheBackground() {
        val app = RuntimeEnvironment.getApplication()
        val main = SignInSteps.signInToMain()
        // The system starts the app's media browser service when a browser binds to it.
        val component = ComponentName(app, "com.prilavik.one.audio.services.AudioService")
        val bind = Intent(MediaBrowserService.SERVICE_INTERFACE).setComponent(component)
        // The service class is taken from the component's name so the instance built here is the
        // one bindService will be routed to. The cast is unchecked because Class.forName returns
        // Class<*>.
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(component.className) as Class<Service>, bind).create().get()
        // From here on, Robolectric answers bindService for this component with this service's own
        // binder, so a media browser connecting later reaches this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(bind))

        val title = "A message from the site manager"
        SignInSteps.runUntil("audio card") { cardView(main.tab<HubListFragment>()?.view, title) != null }
        val detail = CardSteps.openDetail(main, title)
        val field = CardSteps.find(detail.findViewById(R.id.screen_content), AudioField::class.java).single()
        // The connection is obtained for the same component that was registered above, so it binds
        // to the service built here.
        val connection = MediaSessionConnection.obtain(app, component)
        // Play is pressed only after the connection reports connected, so the field's transport
        // calls go through a connected controller.
        SignInSteps.runUntil("media browser connected") { connection.connected.value == true }

        field.findViewById<View>(R.id.play_pause).performClick()
        // The shadow of the notification manager lets the waits read posted notifications by id.
        val nm = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // No codec decodes here, so the player times the recording by the looper's clock: it plays while the clock moves.
        SignInSteps.runUntil("playing") { connection.playbackState.value?.state == PlaybackStateCompat.STATE_PLAYING && nm.getNotification(NOW_PLAYING) != null }
        // The first text of the field is the position. Once it leaves "00:00", the looper's clock
        // has moved playback forward.
        SignInSteps.runUntil("position moves") { textsIn(field)[0] != "00:00" }
        val playing = nm.getNotification(NOW_PLAYING)
        println("Playing: field ${textsIn(field)} button '${field.findViewById<View>(R.id.play_pause).contentDescription}'; " + describe(playing) +
            "; foreground ${shadowOf(service).lastForegroundNotificationId}; ${noisyReceivers()} becoming-noisy receiver")
        // The now-playing notification must be posted on the app's now-playing channel.
        assertEquals("com.prilavik.one.NOW_PLAYING_CHANNEL", playing.channelId)

        // Pause from the notification: its action goes to the media button receiver, which hands the key to the session.
        playing.actions.single().actionIntent.send()
        // Pause counts as done only when the state is paused and the notification's single action
        // has been rebuilt with the title "Play".
        SignInSteps.runUntil("paused") { connection.playbackState.value?.state == PlaybackStateCompat.STATE_PAUSED && nm.getNotification(NOW_PLAYING)?.actions?.single()?.title == "Play" }
        println("Paused: field ${textsIn(field)} button '${field.findViewById<View>(R.id.play_pause).contentDescription}'; " + describe(nm.getNotification(NOW_PLAYING)) +
            "; foreground stopped ${shadowOf(service).isForegroundStopped}; ${noisyReceivers()} becoming-noisy receiver")
    }

    /**
     * Counts the receivers registered on the application whose class is named
     * BecomingNoisyReceiver. It is printed while playing and while paused to show whether the
     * receiver is held.
     */
    private fun noisyReceivers() = shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers
        .count { it.broadcastReceiver.javaClass.simpleName == "BecomingNoisyReceiver" }

    /**
     * Summarises a notification on one line: its channel, the title extra, the action titles, the
     * component its content intent opens (read from the pending intent's saved intent), and the
     * channel's name looked up in the notification manager. A missing channel prints "null".
     */
    private fun describe(n: Notification) = "notification on ${n.channelId}: '${n.extras.getCharSequence(Notification.EXTRA_TITLE)}', " +
        "actions ${n.actions.map { it.title }}, opens ${shadowOf(n.contentIntent).savedIntent.component?.shortClassName}, " +
        "channel '${(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).getNotificationChannel(n.channelId)?.name}'"

    private companion object {
        /**
         * The notification id the test looks up the now-playing notification by.
         */
        const val NOW_PLAYING = 55784
    }
}

/** The framework's own MediaController (its calls go to the session's controller binder), in place of Robolectric's recording shadow. */
@Implements(MediaController::class)
class FrameworkMediaController

/** The app's MediaSessionManager talks to SystemMediaSessions (Robolectric's hands it a service that does nothing). */
@Implements(MediaSessionManager::class)
class SystemMediaSessionManager : ShadowMediaSessionManager() {
    /**
     * Robolectric injects the MediaSessionManager this shadow belongs to, so the constructor below
     * can write into it.
     */
    @RealObject
    private lateinit var manager: MediaSessionManager

    @Implementation
    override fun __constructor__(context: Context) {
        // The parent shadow's constructor runs first. The private mService field is then
        // overwritten, so the value the parent set is replaced rather than kept.
        super.__constructor__(context)
        // mService is a private framework field, so it is reached by reflection. Every manager
        // built afterwards sends createSession to SystemMediaSessions.service.
        MediaSessionManager::class.java.getDeclaredField("mService").apply { isAccessible = true }.set(manager, SystemMediaSessions.service)
    }
}

/**
 * Stand-in for the system's media session service, which Robolectric leaves out: a session the app creates gets a
 * controller binder whose transport calls reach the session's callback and whose listeners hear its metadata and state.
 */
object SystemMediaSessions {
    /**
     * Loads a framework interface by its simple name in android.media.session, for example
     * "ISession" becomes android.media.session.ISession, through reflection.
     */
    private fun type(name: String) = Class.forName("android.media.session.$name")

    /**
     * Builds a dynamic proxy of the named interface, backed by its own Binder. Object methods are
     * answered here so the proxy can sit in lists; every other call goes to handler.
     */
    private fun proxy(name: String, handler: (String, Array<Any?>) -> Any?): IInterface {
        val type = type(name)
        val binder = Binder()
        val proxy = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { p, m, args ->
            val a = args ?: emptyArray()
            // equals compares identity, so listeners.remove(a[0]) removes exactly the callback
            // object that was registered.
            when (m.name) {
                "asBinder" -> binder
                "hashCode" -> System.identityHashCode(p)
                "equals" -> p === a[0]
                "toString" -> name
                else -> handler(m.name, a) ?: when (m.returnType) {
                    // A proxy returning null for a primitive return type throws
                    // NullPointerException, so a null from handler becomes false, 0, 0L or 0f,
                    // matching the method's return type.
                    java.lang.Boolean.TYPE -> false
                    Integer.TYPE -> 0
                    java.lang.Long.TYPE -> 0L
                    java.lang.Float.TYPE -> 0f
                    else -> null
                }
            }
        } as IInterface
        // attachInterface registers the proxy as the binder's local interface under the
        // interface's fully qualified name. The framework's asInterface on this binder therefore
        // gets the proxy back instead of wrapping the binder for a remote call.
        binder.attachInterface(proxy, type.name)
        return proxy
    }

    /**
     * A single lazily built service is shared by every manager. Only createSession is answered,
     * taking its first argument as the package and its second as the session callback; every other
     * call gets null or a primitive default.
     */
    val service by lazy { proxy("ISessionManager") { name, a -> if (name == "createSession") session(a[0] as String, a[1]!!) else null } }

    /**
     * Each session has its own listeners and values. The session proxy's setters store into values
     * and notify the listeners, while the controller proxy's getters read values back and forward
     * transport calls to callback.
     */
    @Suppress("UNCHECKED_CAST")
    private fun session(pkg: String, callback: Any): IInterface {
        // These are the controller callbacks added by registerCallback. tell invokes them in
        // registration order.
        val listeners = mutableListOf<Any>()
        // Holds the last value set under "launch", "metadata", "state" and "queue". The
        // controller's getters return null until the matching setter has run.
        val values = mutableMapOf<String, Any?>()
        // The ISessionControllerCallback method is matched by name alone, taking the first match,
        // and each listener is called with the single value.
        fun tell(event: String, value: Any?) = listeners.forEach { l -> type("ISessionControllerCallback").methods.first { it.name == event }.invoke(l, value) }
        // Picks the ISessionCallback method with this name that takes three more parameters than
        // args, because package, pid and uid come first. For example, "onPlay" with no args
        // matches a three-parameter method. If nothing matches, the call is dropped and null is
        // returned.
        fun call(event: String, vararg args: Any?) =
            type("ISessionCallback").methods.firstOrNull { it.name == event && it.parameterCount == args.size + 3 }
                ?.invoke(callback, pkg, Process.myPid(), Process.myUid(), *args)
        // registerCallback stores its second argument, and unregisterCallback removes its first.
        // sendMediaButton wraps the KeyEvent in an ACTION_MEDIA_BUTTON intent and reports true.
        // Any other call with arguments drops its first argument and forwards the rest: "pause"
        // goes to onPause, while sendCommand, sendCustomAction and skipToQueueItem use the names
        // in the map. A call with no arguments returns null without forwarding.
        val controller = proxy("ISessionController") { name, a ->
            when (name) {
                "registerCallback" -> listeners.add(a[1]!!).let { null }
                "unregisterCallback" -> listeners.remove(a[0]).let { null }
                "getPackageName" -> pkg
                "getLaunchPendingIntent" -> values["launch"]
                "getMetadata" -> values["metadata"]
                "getPlaybackState" -> values["state"]
                "getQueue" -> (values["queue"] as List<MediaSession.QueueItem>?)?.let { android.content.pm.ParceledListSlice(it) }
                "sendMediaButton" -> call("onMediaButtonFromController", Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, a[1] as android.view.KeyEvent)).let { true }
                // a transport control or command: the session callback's on<Name>(package, pid, uid, its arguments)
                else -> if (a.isEmpty()) null else call(mapOf("sendCommand" to "onCommand", "sendCustomAction" to "onCustomAction", "skipToQueueItem" to "onSkipToTrack")[name]
                    ?: "on" + name.replaceFirstChar { it.uppercase() }, *a.copyOfRange(1, a.size)).let { null }
            }
        }
        // getController always returns the one controller built above. The queue arrives through a
        // ParcelableListBinder whose callback stores the list. Setting metadata or playback state
        // both stores the value and tells every registered listener.
        return proxy("ISession") { name, a ->
            when (name) {
                "getController" -> controller
                "getBinderForSetQueue" -> android.media.session.ParcelableListBinder(MediaSession.QueueItem::class.java) { values["queue"] = it }
                "setLaunchPendingIntent" -> values.put("launch", a[0]).let { null }
                "setMetadata" -> values.put("metadata", a[0]).also { tell("onMetadataChanged", a[0]) }.let { null }
                "setPlaybackState" -> values.put("state", a[0]).also { tell("onPlaybackStateChanged", a[0]) }.let { null }
                else -> null
            }
        }
    }
}
