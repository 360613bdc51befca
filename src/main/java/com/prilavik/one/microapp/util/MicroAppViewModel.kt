/*
 * Hosts one micro-app: it starts a repository fetch during construction and exposes the app and
 * the load state as two LiveData mapped from the same result pair. With a routingId, an observer
 * on the process lifecycle copies the loaded app's id and version into this view model and then
 * posts finished. Without one, finished is posted at once. A stack of screen names drives back
 * navigation. Work runs in a main-dispatcher scope under a SupervisorJob that onCleared cancels.
 */
package com.prilavik.one.microapp.util

import android.app.Application
import androidx.arch.core.util.Function
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.briribex.one.engine.microapps.CloudApplication
import com.briribex.one.engine.microapps.screen.AppScreen
import com.prilavik.one.microapp.repository.MicroAppRepository
import com.prilavik.one.microapp.repository.MicroAppRepository.LoadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import java.util.Stack

internal class MicroAppViewModel private constructor(
    application: Application,
    private var appId: String?,
    private val appName: String?,
    private var version: Int,
    private val routingId: String?
) : AndroidViewModel(application), DIAware {

    override val di: DI by closestDI()

    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling the others; cancelling it
     * stops all of them.
     */
    private val job: Job = SupervisorJob()
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)

    private val repository: MicroAppRepository = MicroAppRepository(scope)
    /**
     * Property initializers run in order, so repository exists before this fetch starts, and the
     * fetch starts before the init block attaches its observer.
     */
    private val microAppResult: LiveData<Pair<MicroAppRepository.LoadState, CloudApplication?>> =
            repository.fetchMicroApp(appId, version, routingId, di)
    /**
     * Both mappings read the same shared pair, so each new repository result updates the app and
     * the state together.
     */
    val microApp: LiveData<CloudApplication?> = Transformations.map(microAppResult, MicroAppExtractor)
    val loadState: LiveData<MicroAppRepository.LoadState> = Transformations.map(microAppResult, StateExtractor)

    private val screenStack: Stack<String> = Stack()

    val finished: MutableLiveData<Boolean> = MutableLiveData(false)
    val uiState: MutableLiveData<AppScreen> = MutableLiveData()

    /**
     * Returns null on an empty stack instead of letting peek throw.
     */
    val currentScreen: String?
        get() = if (isScreenStackEmpty) null else screenStack.peek()

    val isScreenStackEmpty: Boolean
        get() = screenStack.isEmpty()

    init {
        // A routing lookup takes the app id and version from the loaded definition
        if (!routingId.isNullOrEmpty()) microAppResult.observe(
                ProcessLifecycleOwner.get(),
                Observer { result ->
                    val state = result?.first
                    val app = result?.second
                    if (state != null) {
                        when (state) {
                            // DONE with a null app still posts finished but leaves appId and
                            // version unchanged.
                            MicroAppRepository.LoadState.DONE -> {
                                app?.let {
                                    appId = it.id
                                    version = it.categoryAppId
                                    // The observer is removed only on DONE with a non-null app. On
                                    // any other final state it stays attached until the view
                                    // model is cleared and also sees reload results.
                                    microAppResult.removeObservers(ProcessLifecycleOwner.get())
                                }
                                finished.postValue(true)
                            }
                            // LOADING is ignored so that finished is posted only after a final
                            // state.
                            MicroAppRepository.LoadState.LOADING -> {
                            }
                            else -> finished.postValue(true)
                        }
                    }
                }
        ) else finished.postValue(true)
    }

    fun canGoBack(): Boolean {
        // Going back needs the current screen plus one beneath it.
        return screenStack.size > 1
    }

    fun clearScreenStack() {
        screenStack.clear()
    }

    /**
     * Maps a null appId to an empty string.
     */
    fun getAppId(): String {
        return appId ?: ""
    }

    fun getAppName(): String? {
        return appName
    }

    fun getVersion(): Int {
        return version
    }

    fun popScreen(): Boolean {
        // Returns true only when the popped name no longer appears in the stack; for [a, b, a],
        // popping a leaves [a, b] and returns false. An empty stack makes pop throw.
        return !screenStack.contains(screenStack.pop())
    }

    fun pushScreen(screenName: String) {
        screenStack.push(screenName)
    }

    fun reload() {
        // The returned LiveData is the shared one already feeding microApp and loadState, so it is
        // ignored. With routingId set, a reload uses the routing path again.
        repository.fetchMicroApp(getAppId(), getVersion(), routingId, di)
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
        // Removes the routing observer if it is still attached.
        microAppResult.removeObservers(ProcessLifecycleOwner.get())
    }

    /**
     * With the defaults, appId is empty and routingId is null, so fetchMicroApp throws while the
     * view model is being constructed.
     */
    class ViewModelFactory(
            private val application: Application,
            private val appId: String = "",
            private val appName: String? = null,
            private val version: Int = 0,
            private val routingId: String? = null) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Always builds a MicroAppViewModel, whatever modelClass is requested.
            @Suppress("UNCHECKED_CAST")
            return MicroAppViewModel(application, appId, appName, version, routingId) as T
        }
    }

    private object StateExtractor : Function<Pair<MicroAppRepository.LoadState, CloudApplication?>, LoadState> {
        override fun apply(t: Pair<MicroAppRepository.LoadState, CloudApplication?>): LoadState {
            return t.first
        }

    }

    private object MicroAppExtractor : Function<Pair<MicroAppRepository.LoadState, CloudApplication?>, CloudApplication?> {
        override fun apply(t: Pair<MicroAppRepository.LoadState, CloudApplication?>): CloudApplication? {
            return t.second
        }

    }
}
