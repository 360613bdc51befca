/*
 * Shows four notification switches tied to the activity-scoped PreferencesViewModel. Seven
 * LiveData observers push state into the view: four set each switch's checked state, and three
 * enable or disable the second to fourth switches. User input flows back the other way. The first
 * switch reports through a checked-change listener, and the others through click listeners that
 * read the switch's current state. The binding is inflated in onCreateView and must exist before
 * onActivityCreated wires observers and listeners to it.
 */
package com.prilavik.one.preferences.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.binding.SwitchSettingsBinding
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.preferences.viewmodels.PreferencesViewModel

class PushSettingsFragment : BaseFragment() {

    private lateinit var binding: SwitchSettingsBinding
    private lateinit var viewModel: PreferencesViewModel

    override val metrics: AppScreen
        get() = screen

    private val screen = AppScreen.notificationSettings

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The host activity is the owner, so this is the instance PreferencesActivity created; the
        // cast requires the host to be an AppCompatActivity.
        viewModel = ViewModelProvider(activity as AppCompatActivity)
            .get(PreferencesViewModel::class.java)

        // Observe ViewModel to change switch state
        viewModel.pushEnabled
            .observe(viewLifecycleOwner, { enable ->
                run {
                    // The == true comparison maps both null and false to unchecked.
                    binding.firstSwitch.setChecked(enable == true)
                }
            })

        viewModel.commentOnMyCardSetting
            .observe(viewLifecycleOwner, { enable ->
                run {
                    binding.secondSwitch.setChecked(enable == true)
                }
            })

        viewModel.chatMessageSetting
            .observe(viewLifecycleOwner, { enable ->
                run {
                    binding.thirdSwitch.setChecked(enable == true)
                }
            })

        viewModel.mentionSetting
            .observe(viewLifecycleOwner, { enable ->
                run {
                    binding.fourthSwitch.setChecked(enable == true)
                }
            })

        // Enablement is separate from checked state: a null or false value greys the switch out
        // but leaves its checked value as it was.
        viewModel.combinedPushEnabled
            .observe(viewLifecycleOwner, { enable ->
                run {
                    binding.secondSwitch.setEnabled(enable == true)
                }
            })

        viewModel.notificationsCombined
            .observe(viewLifecycleOwner, { enable ->
                run {
                    binding.thirdSwitch.setEnabled(enable == true)
                }
            })

        viewModel.pushStatus
            .observe(viewLifecycleOwner, { enable ->
                run {
                    binding.fourthSwitch.setEnabled(enable == true)
                }
            })

        // Listen to user interactions
        binding.firstSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel
                .togglePush(isChecked)
        }
        // setChecked from the observers does not trigger click listeners, so these report only
        // taps. The first switch's checked-change listener also fires when its observer changes
        // the state, passing that value to togglePush.
        binding.thirdSwitch.setOnClickListener { v ->
            viewModel.toggleChatMessage(
                binding.thirdSwitch.isChecked()
            )
        }
        binding.secondSwitch.setOnClickListener { v ->
            viewModel.toggleCommentOnMyCard(
                binding.secondSwitch.isChecked()
            )
        }
        binding.fourthSwitch.setOnClickListener { v ->
            viewModel.toggleMention(
                binding.fourthSwitch.isChecked()
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = SwitchSettingsBinding.inflate(inflater, container, false)
        return binding
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Takes no arguments, so it is equivalent to calling the constructor.
     */
    companion object Factory {
        fun newInstance(): PushSettingsFragment {
            return PushSettingsFragment()
        }
    }
}
