/*
 * Backs a help-centre list and search screen. It resolves the repository at construction, starts
 * its sync in viewModelScope, and keeps two repository results, from getArticles and
 * getCategories, whose data feed categories and searchResults. Mediators merge them with the
 * searching flag into showNoResults and showLoading, while search and clearSearch drive that flag
 * and the search term. observeNavigation turns either result's ERROR status into a one-shot
 * navigation target.
 */
package com.briribex.one.zendesk.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.briribex.one.common.ResourceStatus
import com.briribex.one.utils.SingleLiveEvent
import com.briribex.one.zendesk.dataaccess.ZendeskDataAccess
import com.briribex.one.zendesk.models.Category
import kotlinx.coroutines.launch
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.direct
import org.kodein.di.instance

class ZendeskViewModel(application: Application) : AndroidViewModel(application), DIAware {
  override val di by closestDI()

  enum class NavigationTarget {
    GET_ARTICLES,
    SEARCH
  }

  /**
   * Resolved directly rather than lazily, because the init block below and the result properties
   * use it during construction.
   */
  private val repository: ZendeskDataAccess = direct.instance()

  init {
    repository.startSync(viewModelScope)
  }

  fun clearSearch() {
    searchInput.value = null
    _searching.value = false
    repository.clearCache()
  }

  private val articlesResult = repository.getArticles()

  val categories: LiveData<List<Category>> = articlesResult
      .data
      .map { it.categories }

  private val searchResult = repository.getCategories()

  val searchResults = searchResult.data

  val searchInput = MutableLiveData<String>()

  /**
   * Null and "" both map to false, and distinctUntilChanged drops repeats, so typing "a" then "ab"
   * yields a single true.
   */
  val searchTermNotEmpty = searchInput.map { !it.isNullOrEmpty() }
      .distinctUntilChanged()

  private val _searchTerm = MutableLiveData<String>()
  val searchTerm: LiveData<String> = _searchTerm

  private val _searching = MutableLiveData<Boolean>()
  val searching: LiveData<Boolean> = _searching

  /**
   * The flag rises at once, but searchTerm is published only after registerUser returns.
   */
  fun search(searchTerm: String) {
    _searching.value = true
    viewModelScope.launch {
      repository.registerUser(searchTerm)
      _searchTerm.value = searchTerm
    }
  }

  private val _showNoResults = MediatorLiveData<Boolean>()

  val showNoResults: LiveData<Boolean> = _showNoResults

  private val _showLoading = MediatorLiveData<Boolean>()

  val showLoading: LiveData<Boolean> = _showLoading

  private val navigationEvent = SingleLiveEvent<NavigationTarget>()

  /**
   * Must follow the declarations it reads. Each mediator has two sources applying the same
   * formula, so a change in either recomputes it: searching true with an empty results list gives
   * showNoResults true, while a null list gives false.
   */
  init {
    _showNoResults.addSource(_searching) {
      _showNoResults.value = it == true && searchResults.value?.isEmpty() == true
    }
    _showNoResults.addSource(searchResults) {
      _showNoResults.value = _searching.value == true && it?.isEmpty() == true
    }
    _showLoading.addSource(articlesResult.status) {
      _showLoading.value = searchResult.status.value == ResourceStatus.LOADING || it == ResourceStatus.LOADING
    }
    _showLoading.addSource(searchResult.status) {
      _showLoading.value = it == ResourceStatus.LOADING || articlesResult.status.value == ResourceStatus.LOADING
    }
  }

  /**
   * Every call adds three observers bound to owner, and null event values are skipped.
   */
  fun observeNavigation(owner: LifecycleOwner, callback: (NavigationTarget) -> Unit) {
    navigationEvent.observe(owner) {
      if (it != null) {
        callback(it)
      }
    }

    articlesResult.status.observe(owner) {
      if (it == ResourceStatus.ERROR) {
        navigationEvent.value = NavigationTarget.GET_ARTICLES
      }
    }

    searchResult.status.observe(owner) {
      if (it == ResourceStatus.ERROR) {
        navigationEvent.value = NavigationTarget.SEARCH
      }
    }
  }
}
