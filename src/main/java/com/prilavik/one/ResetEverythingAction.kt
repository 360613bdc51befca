/*
 * Runs as one suspending call. Stored credentials and disk caches are cleared on the caller's
 * dispatcher, then the in-memory user and startup state and the cookies are reset on the main
 * thread. The steps run in sequence, so an exception in one leaves the later ones undone.
 */
package com.prilavik.one

import com.briribex.one.common.SyncController
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.features.UserData
import com.prilavik.one.location.cache.ActionCache
import com.prilavik.one.location.cache.ApplicationDataCache
import com.prilavik.one.location.cache.CardCache
import com.prilavik.one.location.cache.ImageCache
import com.prilavik.one.utils.StringCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * Removes the signed-in user's local data on logout: the stored token, the push registration, the
 * cached cards, pending actions and images, the cached responses, the user and startup data and the
 * web cookies. The micro-app data table is kept when [keepMicroAppData] is true.
 */
class ResetEverythingAction(private val keepMicroAppData: Boolean) {
    suspend operator fun invoke() {
        // The push unsubscription is a signed-in call, so it goes before the token is removed.
        PrilavikOne.instance.direct.instance<SyncController>().clearPushInfo()
        // Afterwards tokenState reports Empty, so any later signed-in request finds no token.
        SecurityTokenStore.clear()

        CardCache().clear()
        ActionCache().clear()
        ImageCache().clear()
        // Only this cache depends on the flag; every other step runs on each call.
        if (!keepMicroAppData) {
            ApplicationDataCache().clear()
        }
        StringCache.clearCache()

        // LiveData values and the cookie store are changed on the main thread.
        withContext(Dispatchers.Main) {
            UserData.clearUserData()
            StartupDataManager.reset()
            PrilavikOne.clearCookies()
        }
    }
}
