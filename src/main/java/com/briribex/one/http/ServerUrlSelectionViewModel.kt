/*
 * Supplies a server-selection screen with the current server URL and its position in the server
 * resource array, and counts taps toward a hidden reveal. Each tap goes through updateEggCount,
 * which sets easterEggRevealed to true when the count reaches the threshold. A coroutine then
 * clears the count one second after the latest tap.
 */
package com.briribex.one.http

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.briribex.one.common.http.OneServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

open class ServerUrlSelectionViewModel(app: Application) : AndroidViewModel(app), DIAware {
    override val di by closestDI()

    private val oneServer: OneServer by instance()
    private var easterEggJob: Job? = null
    var easterEggCount: Int = 0
        private set
    private val easterEggThreshold = 4
    /**
     * Read once when the view model is built; this class never updates it when the stored URL
     * changes.
     */
    val serverUrl = MutableLiveData(oneServer.getMimeType())
    private val easterEggRevealedLive = MutableLiveData<Boolean>()
    val easterEggRevealed: LiveData<Boolean>
        get() = easterEggRevealedLive
    /**
     * This is -1 when the stored URL is not one of the listed servers.
     */
    val selectedServerIndex = MutableLiveData(findInitialServerIndex())

    private fun findInitialServerIndex() : Int {
        val application: Application = getApplication()
        val prilavikServerArray: Array<String> = application.resources.getStringArray(R.array.prilavik_server_array)
        return prilavikServerArray.indexOf(oneServer.getMimeType())
    }

    fun incrementEasterEggCount() {
        updateEggCount(easterEggCount + 1)
    }

    fun updateEggCount(count: Int) {
        easterEggCount = count

        // Only an exact match fires, so four taps spaced less than a second apart give 1, 2, 3, 4
        // and reveal. Later taps do not fire again, and nothing here sets it back to false.
        if (count == easterEggThreshold) {
            easterEggRevealedLive.value = true
        }

        // Cancelling the pending reset restarts the one-second window on every tap.
        easterEggJob?.cancel()

        // Reset the tap count if no further tap arrives within a second
        easterEggJob = viewModelScope.launch(Dispatchers.Main) {
            delay(1000)
            easterEggCount = 0
        }
    }
}
