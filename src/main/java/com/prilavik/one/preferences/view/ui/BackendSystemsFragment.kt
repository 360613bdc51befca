/*
 * Shows the backend systems held by the activity-scoped PreferencesViewModel and opens a
 * credentials screen for the tapped system. onCreateView inflates the binding and attaches the
 * lazily built adapter, and only then does onViewCreated start observing `systems`, so the
 * observer always finds both ready. Each emission either fills the list or, when empty, hides it
 * and shows the title view. A tap only navigates while the host activity reports being online.
 */
package com.prilavik.one.preferences.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.R
import com.prilavik.one.backend.BackendSystem
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.binding.ScreenHeaderListBinding
import com.prilavik.one.settings.adapters.BackendSystemAdapter
import com.prilavik.one.preferences.viewmodels.PreferencesViewModel

class BackendSystemsFragment : BaseFragment() {

    private lateinit var binding: ScreenHeaderListBinding

    override val metrics = AppScreen.accounts

    /**
     * Scoped to the host activity, so this fragment sees the same `systems` data as other screens
     * of that activity.
     */
    private val viewModel: PreferencesViewModel by activityViewModels()

    private val adapter by lazy {
        // The cast requires the host to be a BaseActivity; when `isOnline()` is false a tap does
        // nothing.
        val listener: (BackendSystem) -> Unit = {
            val activity = activity as BaseActivity
            if (activity.isOnline()) {
                // The four animations are enter, exit, pop-enter and pop-exit, and
                // `addToBackStack` lets Back undo the replace and slide this list back in.
                activity.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                    )
                    .replace(
                        R.id.activity_template_navigation_container,
                        BackendSystemsCredentialsFragment.create(it)
                    ).addToBackStack(null).commit()
            }
        }
        BackendSystemAdapter(listener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ScreenHeaderListBinding.inflate(inflater, container, false)
        binding.recyclerView.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // re-added when it is recreated. For an empty list the recycler view is GONE and the title
        // is VISIBLE, and the reverse for a non-empty one.
        viewModel.systems.observe(viewLifecycleOwner) {
            val isEmpty = it.isEmpty()
            binding.recyclerView.visibility = if (!isEmpty) View.VISIBLE else View.GONE
            binding.titleView.visibility = if (!isEmpty) View.GONE else View.VISIBLE
            adapter.updateSystems(it)
        }
    }

}
