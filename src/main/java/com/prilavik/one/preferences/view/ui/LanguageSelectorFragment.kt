/*
 * Lists the available languages and saves the one the user taps through a fragment-scoped
 * LanguageSelectorViewModel. The tap handler runs first, `setLanguage` reports success as a
 * Boolean, and a false result shows a generic error dialog. The layout is bound to the same view
 * model, and the adapter is refilled on every `languages` emission.
 */
package com.prilavik.one.preferences.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.briribex.one.preferences.models.LanguageDataItem
import com.briribex.one.shared.tracking.AppScreen
import com.briribex.one.utils.DialogHelper
import com.briribex.one.utils.GenericMessageType
import com.briribex.one.utils.LocaleManager
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.binding.ListScreenBinding
import com.prilavik.one.settings.adapters.LanguageAdapter
import com.prilavik.one.preferences.viewmodels.LanguageSelectorViewModel
import kotlinx.coroutines.launch

class LanguageSelectorFragment : BaseFragment() {

    private lateinit var binding: ListScreenBinding

    override val metrics = AppScreen.languageSettings

    /**
     * Scoped to this fragment alone, so the language list is not shared with other screens.
     */
    private val viewModel: LanguageSelectorViewModel by viewModels()

    private val adapter by lazy {
        LanguageAdapter { languageDataItem: LanguageDataItem ->
            val context = context ?: return@LanguageAdapter
            if (languageDataItem.code.localCode == LocaleManager.getLanguage(context)) {
                return@LanguageAdapter
            }
            // Runs in the view model's scope, so the save is not cancelled when this view is
            // destroyed. The error dialog is shown only while this fragment is still attached.
            viewModel.viewModelScope.launch {
                if (!viewModel.setLanguage(languageDataItem)) {
                    val currentContext = this@LanguageSelectorFragment.context ?: return@launch
                    DialogHelper.showMessage(currentContext, GenericMessageType.Error)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ListScreenBinding.inflate(inflater, container, false)
        binding.recyclerView.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets LiveData used in the layout's binding expressions update the views, with this
        // fragment as the owner.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        // Each emission replaces the adapter's whole language list.
        viewModel.languages.observe(viewLifecycleOwner) {
            adapter.updateLanguages(it)
        }
    }
}
