/*
 * Builds the app's Kodein dependency container. An instance is handed the main builder and first
 * imports the AndroidX module, which supplies Context and other Android types. It then binds each
 * shared service interface to its implementation and finally imports the feature modules. Most
 * implementations receive di and fetch their own dependencies from it when they are built, so
 * bindings can refer to each other regardless of the order in which they are declared.
 */
package com.prilavik.one

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.briribex.one.activities.activitiesModule
import com.briribex.one.cheers.cheersModule
import com.briribex.one.common.AppInfo
import com.briribex.one.common.AppStartupState
import com.briribex.one.common.BadgeCounter
import com.briribex.one.common.FlagStore
import com.briribex.one.common.IUserData
import com.briribex.one.common.LogSender
import com.briribex.one.common.Logger
import com.briribex.one.common.ScopeProvider
import com.briribex.one.common.SessionManager
import com.briribex.one.common.SyncController
import com.briribex.one.common.TimestampStore
import com.briribex.one.common.TokenStore
import com.briribex.one.common.http.HttpService
import com.briribex.one.common.labels.Labeled
import com.briribex.one.common.timing.TelemetryTimer
import com.briribex.one.common.timing.Timer
import com.briribex.one.engine.microapps.card.CardRepository as CardRepositoryBase
import com.briribex.one.http.createHttpModule
import com.briribex.one.logging.CrashLogger
import com.briribex.one.logging.LoggerImpl
import com.briribex.one.shared.telemetry.AnalyticsClient
import com.briribex.one.shared.telemetry.EventTracker
import com.briribex.one.shared.telemetry.UserDataProvider
import com.briribex.one.zendesk.zendeskModule
import com.briribex.onemobile.telemetry.IInsightsLogger
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.cards.data.CardRepository
import com.prilavik.one.content.PushNotificationSettingsImpl
import com.prilavik.one.features.EventLoggingPreferences
import com.prilavik.one.features.FeedbackDatePreferences
import com.prilavik.one.features.PushNotificationUtils
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.features.ToolbarColors
import com.prilavik.one.features.UserData
import com.prilavik.one.main.view.ui.MainActivity
import com.prilavik.one.notificationcenter.NotificationCenterService
import com.prilavik.one.notificationcenter.NotificationCenterServiceImpl
import com.prilavik.one.notificationcenter.UnreadState
import com.prilavik.one.notificationcenter.UnreadTracker
import com.prilavik.one.profile.repository.ProfileRepository
import com.prilavik.one.profile.repository.ProfileRepositoryImpl
import com.prilavik.one.utils.ProgramCodeProvider
import com.prilavik.one.utils.ProgramCodeService
import org.kodein.di.DI
import org.kodein.di.android.x.androidXModule
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

/**
 * Registers the application's dependency bindings and imports the feature modules.
 */
class KodeinConfigurator(private val one: PrilavikOne) : (DI.MainBuilder) -> Unit {
    /**
     * Because the class is a function from DI.MainBuilder to Unit, an instance can be passed
     * wherever a DI init lambda is expected, and each call registers every binding below on the
     * given builder.
     */
    override fun invoke(builder: DI.MainBuilder) {

        // with makes bind, import and instance resolve against the builder, so the block reads as
        // a plain Kodein configuration.
        with(builder) {
            import(androidXModule(one))

            // Singleton blocks run lazily on first retrieval and once per container, so a binding
            // may depend on one declared later in this block. Provider bindings build a new value
            // on every retrieval; they hold objects or stateless helpers.
            bind<ScopeProvider>() with singleton { CoroutineScopeHolder() }

            // Context is resolved from androidXModule imported just above, and the resulting
            // AppInfo is cached after the first lookup.
            bind<AppInfo>() with singleton { AppInfoFactory(instance<Context>()) }

            // Passing di rather than already-resolved values lets LoggerImpl look up its own
            // dependencies from the container when it needs them.
            bind<LogSender>() with singleton { LoggerImpl(di) }

            // The provider object is created once here with the application, but the function it
            // holds runs on every LogSender.LogInfo retrieval, so each lookup yields a freshly
            // built value.
            bind<LogSender.LogInfo>() with provider(SupportLogConfigProvider(one))

            // CrashLogger, StartupDataManager and UserData are referenced without construction, so
            // these singleton bindings hand out that same existing object on every lookup.
            bind<Logger>() with singleton { CrashLogger }

            bind<AppStartupState>() with singleton { StartupDataManager }

            bind<SessionManager>() with singleton { PushNotificationSettingsImpl(di) }

            bind<SyncController>() with singleton { PushNotificationUtils(di) }

            bind<IUserData>() with singleton { UserData }

            // TokenStore and HttpService use provider bindings, so each retrieval calls the
            // provider again instead of reusing a cached result.
            bind<TokenStore>() with provider(UserIdStoreProvider)

            bind<FlagStore>() with singleton { EventLoggingPreferences(di) }

            bind<TimestampStore>() with singleton { FeedbackDatePreferences(di) }

            bind<BadgeCounter>() with singleton { ToolbarColors(di) }

            bind<HttpService>() with provider(HttpHelperProvider)

            // Because this is a provider binding, the Labeled singleton below keeps whichever
            // store the first Labeled lookup produced, while direct SecurityTokenStore lookups
            // call the provider each time.
            bind<SecurityTokenStore>() with provider(SecurityTokenStoreProvider)

            // The bearer token that DefaultHeaders sends is the security token store's label.
            bind<Labeled>() with singleton { instance<SecurityTokenStore>() }

            bind<ProgramCodeProvider>() with singleton { ProgramCodeService(di) }

            // CardRepository is bound under its concrete class here and under the base type below,
            // and both keys return this one cached instance because the second binding only looks
            // up the first.
            bind<CardRepository>() with singleton { CardRepository(di) }

            // The card repository interface (ICardRepository) resolves to the same repository.
            bind<CardRepositoryBase>() with singleton { instance<CardRepository>() }

            bind<ProfileRepository>() with singleton { ProfileRepositoryImpl(di) }

            bind<NotificationCenterService>() with singleton { NotificationCenterServiceImpl(di) }

            bind<UnreadState>() with singleton { UnreadTracker(di) }

            bind<EventTracker>() with provider(TelemetryReporterProvider)

            bind<UserDataProvider>() with provider(ProgramDetailsProviderFactory)

            bind<AnalyticsClient>() with provider(AnalyticsTrackerProvider)

            bind<IInsightsLogger>() with provider(InsightsLoggerProvider)

            // TelemetryTimer is built from the container on the first Timer lookup and then
            // reused.
            bind<Timer>() with singleton { TelemetryTimer(di) }

            // The tag keeps this apart from the untagged SharedPreferences below. Plain
            // instance<SharedPreferences>() gets the migrating preferences, and the encrypted one
            // must be requested with tag "ENCRYPTED".
            bind<SharedPreferences>(tag = "ENCRYPTED") with provider(SecurePreferencesProvider)

            // A factory binding takes an argument on each retrieval. Requesting Intent with tag
            // "MAIN_ACTIVITY" and a Context returns a new explicit Intent that targets
            // MainActivity for that context.
            bind<Intent>(tag = "MAIN_ACTIVITY") with factory { context: Context ->
                Intent(context, MainActivity::class.java)
            }

            // Kodein keys a binding by type plus tag, so this untagged binding does not clash with
            // the "ENCRYPTED" one. Binding untagged SharedPreferences a second time, here or in an
            // imported module, makes Kodein reject the container unless overriding is allowed.
            bind<SharedPreferences>() with provider(SharedPreferencesProvider)

            import(activitiesModule)
            import(zendeskModule)
            import(createHttpModule(one))
            import(cheersModule)
        }
    }
}
