/*
 * Holds the search screen's UI state: query and filter text, a SearchState, a validation view mode
 * and an expanded flag that is exposed read-only. It extends ServerUrlSelectionViewModel and gets
 * an IProgramCodeService through Kodein.
 */
package com.prilavik.one.auth.terms

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.briribex.one.http.ServerUrlSelectionViewModel
import com.prilavik.one.utils.IProgramCodeService
import com.prilavik.one.views.ValidatableView as ValidationStateView
import org.kodein.di.instance

class SearchViewModel(app: Application) : ServerUrlSelectionViewModel(app) {

    val query = MutableLiveData<String>("")

    val searchState = MutableLiveData<SearchState>(SearchState.None)
    private val _expanded = MutableLiveData<Boolean>(true)
    val expanded: LiveData<Boolean> get() = _expanded

    val placeholder = ""

    private val programCodeService: IProgramCodeService by instance()

    init {
        // Reading the delegated property resolves the injected service at construction time rather
        // than on its first later use.
        programCodeService.companyList.value
    }

    val filterText = MutableLiveData<String>("")

    val viewMode = MutableLiveData<ValidationStateView.ValidationState>(ValidationStateView.ValidationState.Default)

    fun resetFilters() {
        // Flips the flag instead of restoring true, so from the initial true it goes to false. It
        // does nothing if the value is null.
        _expanded.value?.let { _expanded.value = !it }
        viewMode.value = ValidationStateView.ValidationState.Default
    }

    /**
     * "Forgot your code?" leads to the employer search, where the code is found by company name.
     */
    fun forgotCode() {
        // Collapses unconditionally, unlike the toggle in resetFilters.
        _expanded.value = false
        viewMode.value = ValidationStateView.ValidationState.Default
    }

    enum class SearchState {
        None,
        Searching,
        HasResults,
        NoResults
    }
}
