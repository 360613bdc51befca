/*
 * Derives toolbar colours from tenant settings and the colours in StartupDataManager, exposed
 * through BadgeCounter's members. pendingCount carries the tint colour, replaced by dark gray when
 * darkModeEnabled is false. unreadCount carries the primary colour, replaced by white in that
 * case. Each MediatorLiveData recomputes when either of its sources emits, reading the other
 * source's current value. getCountAt picks a black or white foreground for a given background
 * colour.
 */
package com.prilavik.one.features

import android.app.Application
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.briribex.one.common.BadgeCounter
import com.briribex.one.common.ITenantSettings
import com.briribex.one.profile.models.R
import org.kodein.di.DI
import org.kodein.di.instance

class ToolbarColors(di: DI) : BadgeCounter {
    private val application by di.instance<Application>()
    private val tenantSettings by di.instance<ITenantSettings>()

    val darkColor = Color.BLACK
    val lightColor = Color.WHITE

    /**
     * Until isLoaded emits, this is null, and both colour streams pass their source colours
     * through unchanged.
     */
    val darkModeEnabled: LiveData<Boolean> = tenantSettings.isLoaded

    override val pendingCount: LiveData<Int?> = MediatorLiveData<Int?>().apply {
        // Only false substitutes. True and null both pass the colour through, and that colour may
        // itself be null.
        val darkGrayFallback = { darkEnabled: Boolean?, color: Int? -> when (darkEnabled) {
            false -> ContextCompat.getColor(application, R.color.briribex_dark_gray)
            else -> color
        }}
        addSource(darkModeEnabled, Observer<Boolean> {
            value = darkGrayFallback(it, StartupDataManager.tintColor.value)
        })
        addSource(StartupDataManager.tintColor, Observer<Int?> {
            value = darkGrayFallback(darkModeEnabled.value, it)
        })
    }

    override val unreadCount: LiveData<Int?> = MediatorLiveData<Int?>().apply {
        val toolbarColorFallback = { darkEnabled: Boolean?, color: Int? -> when (darkEnabled) {
            false -> lightColor
            else -> color
        }}
        addSource(StartupDataManager.primaryColor, Observer<Int?> {
            value = toolbarColorFallback(darkModeEnabled.value, it)
        })
        addSource(darkModeEnabled, Observer<Boolean> {
            value = toolbarColorFallback(it, StartupDataManager.primaryColor.value)
        })
    }

    // Dark foreground on light backgrounds, judged by perceived luminance.
    override fun getCountAt(color: Int): Int = if (
        0.299 * Color.red(color) / 255 +
        0.587 * Color.green(color) / 255 +
        0.114 * Color.blue(color) / 255 > 0.6
    ) darkColor else lightColor
}
