package com.prilavik.one.preferences.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.binding.FragmentPushSettingsBinding
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.preferences.viewmodels.PreferencesViewModel

/**
 * Notification settings page, reading and writing the same PreferencesViewModel as its host
 * activity.
 */
class PushSettingsFragment : BaseFragment() {

    private lateinit var binding: FragmentPushSettingsBinding
    private lateinit var viewModel: PreferencesViewModel

    override val metrics2: AppScreen?
        get() = screen

    private val screen = AppScreen.notificationSettings

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so this fragment and PreferencesActivity share one view model
        // instance.
        viewModel = ViewModelProvider(activity as AppCompatActivity)
            .get(PreferencesViewModel::class.java)

        // Observe ViewModel to change switch state
        viewModel.getPushEnabled()
            .observe(viewLifecycleOwner, { enable ->
                run {
                    // A null value counts as unchecked, as in the observers below.
                    binding.swPush.setChecked(enable == true)
                }
            })

        viewModel.getCommentOnMyCardSetting()
            .observe(viewLifecycleOwner, { enable ->
                run {
                    binding.swPushComment.setChecked(enable == true)
                }
            })

        viewModel.getChatMessageSetting()
            .observe(viewLifecycleOwner, { enable ->
                run {
                    binding.swPushChat.setChecked(enable == true)
                }
            })

        viewModel.getMentionSetting()
            .observe(viewLifecycleOwner, { enable ->
                run {
                    binding.pushMention.setChecked(enable == true)
                }
            })

        // The enabled state of each channel switch follows its own LiveData, separate from its
        // checked state; null disables the switch.
        viewModel.getCombinedPushEnabled()
            .observe(viewLifecycleOwner, { enable ->
                run {
                    binding.swPushComment.setEnabled(enable == true)
                }
            })

        viewModel.getNotificationsCombined()
            .observe(viewLifecycleOwner, { enable ->
                run {
                    binding.swPushChat.setEnabled(enable == true)
                }
            })

        viewModel.pushStatus
            .observe(viewLifecycleOwner, { enable ->
                run {
                    binding.pushMention.setEnabled(enable == true)
                }
            })

        // Listen to user interactions
        binding.swPush.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel
                .togglePush(isChecked)
        }
        // Click listeners fire only on user taps, not when the observers above call setChecked, so
        // observer updates are not sent back. isChecked already holds the post-tap state.
        binding.swPushChat.setOnClickListener { v ->
            viewModel.toggleChatMessage(
                binding.swPushChat.isChecked()
            )
        }
        binding.swPushComment.setOnClickListener { v ->
            viewModel.toggleCommentOnMyCard(
                binding.swPushComment.isChecked()
            )
        }
        binding.pushMention.setOnClickListener { v ->
            viewModel.toggleMention(
                binding.pushMention.isChecked()
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPushSettingsBinding.inflate(inflater, container, false)
        return binding
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * Takes no arguments, so it returns a bare instance.
         */
        fun newInstance(): PushSettingsFragment {
            return PushSettingsFragment()
        }
    }
}
