/*
 * Lets the user name a new group chat and create it. The binding is assigned in onCreateView and
 * the ChatViewModel in onActivityCreated, and onClick uses both. Tapping the toolbar action button
 * reads the typed name and calls createGroup in the view model's uiScope. A positive id closes the
 * host activity; any other id shows an error toast. The back button closes the activity, and
 * clicks from any other view are only logged.
 */
package com.prilavik.one.chat.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.briribex.one.logging.CrashLogger
import com.briribex.one.profile.models.R
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.binding.CreateGroupConversationBinding
import com.prilavik.one.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreateGroupConversationFragment : BaseFragment(), View.OnClickListener {

    private lateinit var binding: CreateGroupConversationBinding
    private lateinit var viewModel: ChatViewModel

    override val metrics: AppScreen = AppScreen.chatNameGroup

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The ViewModel comes from the host activity's scope, so other fragments of that activity
        // share the same instance; if there is no activity, the method returns without assigning
        // it.
        viewModel = activity?.let {
            ViewModelProvider(it).get(ChatViewModel::class.java)
        } ?: return
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_group_conversation, container, false)

        setLoading(false)
        binding.setTitle(this.getString(R.string.Chat_NewGroup))
        binding.setClickListener(this)
        // The action button is enabled (isChecked) and reads "Done" (isVisible would make it "Next").
        binding.setIsChecked(true)
        binding.setIsEnabled(false)
        binding.setIsVisible(false)

        return binding.root
    }

    override fun onClick(view: View) {
        when (view) {
            binding.toolbar.actionButton -> {
                // The name is read at click time, before the coroutine starts, so later edits to
                // the field do not change the name being created.
                val name = binding.groupName.text.toString()
                viewModel.uiScope.launch {
                    setLoading(true)
                    withContext(Dispatchers.Main) {
                        val id = viewModel.createGroup(name)
                        // An id of zero or below counts as failure, so the screen stays open for
                        // another attempt.
                        if (id > 0) {
                            activity?.finish()
                        } else {
                            Toast.makeText(activity, R.string.Chat_CreateConversation_Error, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                    // This runs after the withContext block returns, whether creation succeeded or
                    // failed.
                    setLoading(false)
                }
            }
            binding.toolbar.backButton -> {
                activity?.finish()
            }
            else -> {
                // Logged with a null throwable and this class's simple name; no other action is
                // taken.
                CrashLogger.error("View not recognized", null, CreateGroupConversationFragment::class.java.simpleName)
            }
        }
    }

    /**
     * While loading, the progress bar shows and the done button is disabled.
     */
    private fun setLoading(loading: Boolean) {
        binding.setIsEnabled(loading)
        binding.setIsLoading(!loading)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
