/*
 * Loads one article for a detail screen, built through the nested factory from an application, an
 * optional query and an article Uri. Creating the view model immediately launches a coroutine that
 * toggles loading around repository.fetchArticleTitle for that Uri. It then either publishes the
 * returned string through articleContent or fires noResultEvent, which screens subscribe to
 * through observeNoResult. The two Uri helpers pass straight through to the repository.
 */
package com.briribex.one.zendesk.viewmodels

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.briribex.one.utils.SingleLiveEvent
import com.briribex.one.zendesk.dataaccess.ZendeskDataAccess
import kotlinx.coroutines.launch
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

class ZendeskDetailsViewModel(app: Application, val query: String?, articleUri: Uri) :
    AndroidViewModel(app), DIAware {

    override val di by closestDI()

    private val repository by instance<ZendeskDataAccess>()

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private val noResultEvent = SingleLiveEvent<Unit>()

    // Loads the article once; an empty result fires the no-result event instead
    val articleContent: LiveData<String> =
        MutableLiveData<String>().apply {
            // viewModelScope may start this coroutine at once during construction, so _loading and
            // noResultEvent must stay declared above this property.
            viewModelScope.launch {
                _loading.value = true
                val articleContent = repository.fetchArticleTitle(articleUri)
                // Cleared before the null check, so loading ends false on both outcomes.
                _loading.value = false

                if (articleContent != null) {
                    value = articleContent
                } else {
                    noResultEvent.emitNull()
                }
            }
        }

    class ZendeskDetailsViewModelFactory(
        private val app: Application,
        private val query: String?,
        private val articleUri: Uri
    ) :
        ViewModelProvider.Factory {
        /**
         * The cast ignores modelClass, so any requested type receives a ZendeskDetailsViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ZendeskDetailsViewModel(app, query, articleUri) as T
        }
    }

    fun getArticleTitle(uri: Uri) = repository.getArticleIdFromUri(uri)

    fun isArticleUri(uri: Uri) = repository.isArticleUrl(uri)

    fun observeNoResult(owner: LifecycleOwner, callback: () -> Unit) {
        noResultEvent.observe(owner) { callback() }
    }
}
