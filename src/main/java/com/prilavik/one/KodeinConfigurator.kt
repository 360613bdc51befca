package com.prilavik.one

import android.content.Context
import android.content.Intent
import com.briribex.one.activities.activitiesModule
import com.briribex.one.cheers.cheersModule
import com.briribex.one.http.httpModule
import com.briribex.one.zendesk.zendeskModule
import kotlinx.coroutines.CoroutineScope
import org.kodein.di.DI
import org.kodein.di.android.x.androidXModule
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.singleton

/**
 * Registers the application's dependency bindings and imports the feature modules.
 */
class KodeinConfigurator(private val one: PrilavikOne) : (DI.MainBuilder) -> Unit {
    override fun invoke(builder: DI.MainBuilder) {

        with(builder) {
            import(androidXModule(one))

            // Singleton blocks run lazily on first retrieval and once per container, so a binding
            // may depend on one declared later in this block.
            bind<CoroutineScope>() with singleton {
                CoroutineScopeFactory(instance())
            }

            bind<AppConfig>() with singleton {
                AppConfigProvider(instance())
            }

            bind<LoggerImplFactory>() with singleton {
                LoggerImplFactory(instance(),
                    instance())
            }

            bind<LoggerFactory>() with singleton {
                LoggerFactory(instance(),
                    instance())
            }

            bind<ServiceFactory>() with singleton {
                ServiceFactory(instance(),
                    instance(),
                    instance())
            }

            bind<AppStateProvider>() with singleton {
                AppStateProvider(instance())
            }

            bind<SessionFactory>() with singleton {
                SessionFactory(instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance())
            }

            // Each instance() resolves by its constructor parameter type. A parameter whose type
            // has no binding fails on first retrieval of this factory, not at startup.
            bind<ChatFactory>() with singleton {
                ChatFactory(instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance())
            }

            bind<ChatRoomFactory>() with singleton {
                ChatRoomFactory(instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance())
            }

            // versionInfo is captured once at first retrieval and then kept for the container's
            // lifetime.
            bind<MediaApi>() with singleton {
                MediaApi(instance(),
                    one.versionInfo)
            }

            bind<OpenErrorHandler>() with singleton {
                OpenErrorHandler(
                    instance(),
                    instance(),
                    instance(),
                    instance()
                )
            }

            bind<FeatureController>() with singleton {
                FeatureController(instance(),
                    instance())
            }

            bind<MediaManager>() with singleton {
                MediaManager(instance(),
                    instance())
            }

            // The settings values are read only once, when the singleton is first built. Later
            // changes to base URL, tenant or user are not seen by this client.
            bind<OpenCollectorClient>() with singleton {
                OpenCollectorClient(
                    one.applicationContext,
                    one.settings.baseUrl(),
                    one.settings.appShortName(),
                    one.settings.tenantShortName(),
                    one.settings.userId(),
                    instance<CoroutineScope>())
            }

            bind<FeatureRequestHeadersHook>() with singleton {
                FeatureRequestHeadersHook(
                    instance(),
                    instance(),
                    instance())
            }

            bind<AndroidFileSystem>() with singleton {
                AndroidFileSystem(
                    instance<Context>(),
                    instance(),
                    instance())
            }

            bind<AppInfoFactory>() with singleton {
                AppInfoFactory(
                    instance<Context>(),
                    instance())
            }

            bind<Engine>() with singleton {
                Engine(instance(),
                    instance(),
                    instance())
            }

            // The tag keeps this apart from the untagged Preferences below. Plain
            // instance<Preferences>() gets the shared-preferences provider, and the encrypted one
            // must be requested with tag "ENCRYPTED".
            bind<Preferences>(tag = "ENCRYPTED") with singleton {
                EncryptedPreferencesProvider(
                    instance<Context>(),
                    instance()
                )
            }

            // This is a factory, not a singleton: every retrieval with a Context builds a new
            // Intent for that context.
            bind<Intent>(tag = "MAIN_ACTIVITY") with factory { context: Context ->
                Intent(context, MainActivity::class.java)
            }

            bind<SupportLogSender>() with singleton {
                SupportLogSender(
                    instance<Context>(),
                    instance(),
                    instance())
            }

            bind<FeatureMediaManager>() with singleton {
                FeatureMediaManager(
                    instance<Context>(),
                    instance(),
                    instance())
            }

            bind<DeviceInfo>() with singleton {
                DeviceInfo(instance<Context>())
            }

            bind<OfflineConfig>() with singleton {
                OfflineConfig(instance<Context>(),
                    instance(),
                    instance())
            }

            bind<Telemetry>() with singleton {
                Telemetry(
                    instance(),
                    instance(),
                    instance(),
                    instance()
                )
            }

            bind<SupportLogHelper>() with singleton {
                SupportLogHelper(
                    instance<Context>(),
                    instance(),
                    instance())
            }

            bind<UserDataProvider>() with singleton {
                UserDataProvider(instance())
            }

            bind<Preferences>() with singleton {
                SharedPreferencesProvider(instance<Context>(),
                                          "com.prilavik.one")
            }

            import(activitiesModule)
            import(zendeskModule)
            import(httpModule(one))
            import(cheersModule)
        }
    }
}
