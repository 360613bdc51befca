/*
 * Displays a vertical list, driven by the adapter passed into the constructor, inside a
 * search-list layout. Its close button returns through the hosting activity's back handling.
 */
package com.prilavik.one.social.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.binding.SearchListBinding
import com.prilavik.one.comments.LikesAdapter

class LikesFragment(private val likesAdapter: LikesAdapter) : BaseFragment() {
    override val metrics: AppScreen = AppScreen.likes

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = SearchListBinding.inflate(inflater, container, false)

        with(binding) {
            resultsList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // The adapter comes from the constructor, so the list shows whatever data the caller
            // keeps in it.
            resultsList.adapter = likesAdapter
            // When the fragment is detached, activity is null and the click does nothing.
            closeButton.setOnClickListener { activity?.onBackPressed() }
        }

        return binding.root
    }

    /**
     * The binding lives only as a local in onCreateView, so there is no view reference to release
     * here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
