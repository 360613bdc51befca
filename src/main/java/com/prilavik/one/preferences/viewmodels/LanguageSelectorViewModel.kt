/*
 * Backs a language picker. It loads the available languages from ContentRepository, then records
 * which language is chosen and whether it is being saved. The load is requested as soon as the
 * view model is built. languages and loading are derived from its data and status with
 * Transformations.map. setLanguage marks saving, records the chosen name, and persists the choice
 * on the IO dispatcher.
 */
package com.prilavik.one.preferences.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope

import com.briribex.one.common.Status
import com.briribex.one.preferences.models.LanguageDataItem
import com.prilavik.one.content.ContentRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.kodein.di.android.x.closestDI

class LanguageSelectorViewModel(private val app: Application) : AndroidViewModel(app) {
    private val di by closestDI()

    private val languageRepository = ContentRepository(viewModelScope, di)
    private var languageResult = languageRepository.loadLanguageData()
    private val languageData = languageResult.data
    private val selectedLanguageI = MutableLiveData("")
    /**
     * loading is true only while the repository status is Status.LOADING.
     */
    private val isLoading = Transformations.map(languageResult.status) { it == Status.LOADING }
    private val isSaving = MutableLiveData(false)
    /**
     * Emits null while the loaded data is null.
     */
    val languages = Transformations.map(languageData) { it?.languages }

    val appContext get() = app
    val selectedLanguage get() = selectedLanguageI
    val loading get() = isLoading
    val saving get() = isSaving

    suspend fun setLanguage(language: LanguageDataItem): Boolean {
        // Uses setValue before switching threads, so setLanguage must be called on the main
        // thread.
        isSaving.value = true
        selectedLanguageI.value = language.name

        return withContext(Dispatchers.IO) {
            val result = languageRepository.setLanguage(language.code, appContext)
            // postValue is used because this runs on an IO thread, where LiveData.setValue is not
            // allowed. The repository result is returned to the caller.
            saving.postValue(false)

            return@withContext result
        }
    }
}
