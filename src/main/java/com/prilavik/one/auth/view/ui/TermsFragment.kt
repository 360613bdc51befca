/*
 * Shows terms content in a web view with accept, retry and sign-out actions, and keeps the user on
 * this screen until the terms are accepted or the user signs out. A TermsViewModel loads the terms
 * and exposes loading, progress, error, tint and terms LiveData, which onViewCreated mirrors into
 * the data binding. Accepting runs the view model's completion callback, which reports to the
 * hosting activity as a ResultListener. The full-auth flag travels in the arguments from
 * newInstance to onCreate and selects result code 1 or 0. Back press signs the user out instead of
 * leaving the screen.
 */
package com.prilavik.one.auth.view.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.briribex.one.logging.CrashLogger
import com.briribex.one.shared.telemetry.Authentication
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.R
import com.prilavik.one.auth.Authenticator
import com.prilavik.one.auth.terms.TermsViewModel
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.binding.TermsBinding
import kotlinx.android.synthetic.main.fragment_terms.*

class TermsFragment : BaseFragment(), BackHandler {
    //region variables
    override val metrics: AppScreen
        get() = consentType

    // Always claims the back event, so the logout in onBackPressed replaces normal back
    // navigation.
    override fun canHandleBack() = true

    // Read from the arguments in onCreate; it stays false when the fragment was created without
    // newInstance.
    private var isFullAuth = false
    private val consentType = AppScreen.targetedConsent
    private lateinit var binding: TermsBinding
    // Built lazily on first use in onViewCreated. The completion lambda reads isFullAuth when it
    // runs, so full auth reports resultCode 1 and anything else reports 0, and nothing is reported
    // if the activity is not a ResultListener.
    private val viewModel by viewModels<TermsViewModel> {
        TermsViewModel.TermsViewModelFactory(
                requireActivity().application
        ) {
            (activity as ResultListener?)?.fragmentResult(this, true, resultCode = if (isFullAuth) 1 else 0)
        }
    }
    //endregion

    //region life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply { isFullAuth = getBoolean("com.prilavik.one.ARG_IS_FULL_AUTH") }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_terms, container, false)
        binding.fragment = this@TermsFragment

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.acceptClick = View.OnClickListener { viewModel.acceptTerms() }
        binding.logoutClick = View.OnClickListener { Authenticator.logoutUser(di = di) }
        binding.retryClick = View.OnClickListener { viewModel.loadCurrentTerms() }
        binding.scrollEndListener = ScrollEndListener()
        context?.let { ctx ->
            binding.toolbar.setEndButton(
                    ContextCompat.getDrawable(
                            ctx,
                            com.briribex.one.profile.models.R.drawable.ic_logout_web
                    ),
                    contentDescription = getString(R.string.SignOutTitle)
            ) {
                telemetry.track(Authentication.SignOut.UserSignedOut(metrics))
                Authenticator.logoutUser(di = di)
            }
        }

        // Both the loading and inProgress observers write binding.loading, so the latest emission
        // from either one decides the overlay; only a true value replaces the loading text.
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            binding.loading = it == true
            if (it == true) {
                binding.loadingText = getString(R.string.Terms_LoadingTerms)
            }
        })

        viewModel.inProgress.observe(viewLifecycleOwner, Observer {
            binding.loading = it == true
            if (it == true) {
                binding.loadingText = getString(R.string.Accepting)
            }
        })

        binding.viewModel = viewModel

        viewModel.terms.observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer

            // Falls back to the Consent string when the title is null, empty or whitespace.
            binding.title = if (it.title.isNullOrBlank()) getString(R.string.Consent) else it.title

            val content = it.content
            // Null content becomes an empty page, and the HTML is sent to loadData as base64 so
            // characters such as # or % need no URL escaping.
            val data = (content ?: "").toByteArray(Charsets.UTF_8)
            val base64 = Base64.encodeToString(data, Base64.NO_PADDING)
            // A failure here is logged with the raw content and then swallowed, so the web view
            // keeps whatever page it showed before.
            try {
                binding.webViewContainer.setLayerType(View.LAYER_TYPE_SOFTWARE,null)
                binding.webView.loadData(base64, "text/html; charset=utf-8", "base64")
            } catch (ex: Exception) {
                CrashLogger.error(
                    "There was an error converting Terms of Use HTML.\n" + content, ex, "TermsFragment"
                )
            }

            // Each new terms value clears the scrolled-to-end flag until the scroll listener or
            // the layout check sets it again.
            binding.scrolledToEnd = false
        })

        viewModel.error.observe(viewLifecycleOwner, Observer {
            binding.errorVisible = it == true
        })

        viewModel.messageRes.observe(viewLifecycleOwner, Observer {
            // messageRes is applied as a color int to tint the retry button; null emissions are
            // ignored.
            if (it == null) return@Observer
            ImageViewCompat.setImageTintList(
                    retry_button,
                    ColorStateList.valueOf(it))
        })

        // Handle layout change
        view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            // Set scroll position of scrollview back to the top
            binding.root.findViewById<ScrollView>(R.id.scrollview).scrollTo(0, 0)

            // After the view scrolls back to the top, the flag turns true at once if the content
            // cannot scroll further down, for example when it fits on screen; otherwise it stays
            // false until the user reaches the end.
            binding.scrolledToEnd = binding.root.findViewById<ScrollView>(R.id.scrollview)
                .canScrollVertically(1).not()
        }
    }

    override fun onBackPressed() {
        Authenticator.logoutUser(di = di)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    //endregion

    //region helpers/handlers
    inner class ScrollEndListener {
        /**
         * The flag only ever moves from false to true; a false value or a repeated true leaves it
         * unchanged, so scrolling back up does not reset it.
         */
        val listener: ((Boolean) -> Unit)? = { end ->
            if (!binding.scrolledToEnd && end) {
                binding.scrolledToEnd = true
            }
        }
    }
    //endregion

    companion object {
        const val TAG = "TermsFragment"

        /**
         * Writes the same argument key that onCreate reads; this is the only shown way to set the
         * full-auth flag.
         */
        fun newInstance(isFullAuth: Boolean) = TermsFragment().apply {
            arguments = Bundle().apply {
                putBoolean("com.prilavik.one.ARG_IS_FULL_AUTH", isFullAuth)
            }
        }
    }
}
