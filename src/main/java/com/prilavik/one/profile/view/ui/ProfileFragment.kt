/*
 * Shows a profile page through data binding against an activity-scoped ProfileViewModel. That view
 * model is created in onCreate from the fragment arguments, so it must exist before onCreateView
 * binds it. Handlers turns layout clicks into view model flag writes, intents or picture picks,
 * and onViewCreated connects LiveData to the images, the description and the progress bar.
 * setupList builds the row list and the adapter, and feeds the adapter counts from the feed and
 * bookmarks view models. A picture pick stores the type and starts the picker; the result comes
 * back through onActivityResult and onImageSelected to the view model.
 */
package com.prilavik.one.profile.view.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.profile.models.PictureType
import com.briribex.one.profile.models.ProfileType
import com.prilavik.one.R
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.binding.ProfileFragmentBinding
import com.prilavik.one.chat.dataaccess.PrilavikChatService
import com.prilavik.one.chat.view.ui.ConversationActivity
import com.prilavik.one.common.models.BitmapResult
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.picker.CanRequestImages
import com.prilavik.one.profile.UserProfile
import com.prilavik.one.profile.adapter.ClickListener
import com.prilavik.one.profile.adapter.ProfileListAdapter
import com.prilavik.one.profile.viewmodels.ProfileBookmarksViewModel
import com.prilavik.one.profile.viewmodels.ProfileFeedViewModel
import com.prilavik.one.profile.viewmodels.ProfileViewModel
import com.prilavik.one.utils.showToast
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The profile page of a user or a channel. The view model is shared with [ProfileActivity],
 * which opens the feed, bookmarks, cheers and edit screens when this fragment sets their flags,
 * and which also reports the screen view, so this fragment keeps the untracked default metrics.
 */
class ProfileFragment : BaseFragment(), CanRequestImages, ClickListener {

    /**
     * Set in onCreate; onCreateView and every handler read it, so none of them may run earlier.
     */
    private lateinit var viewModel: ProfileViewModel
    /**
     * Set in onCreateView; the observers in onViewCreated read it.
     */
    private lateinit var binding: ProfileFragmentBinding
    private var listAdapter: ProfileListAdapter? = null

    /**
     * Image uploads started from this screen run while the fragment is alive.
     */
    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext

    /**
     * Click handlers used by the layout's data binding.
     */
    inner class Handlers {
        /**
         * Nothing happens while the fragment has no activity.
         */
        fun onBackClicked(view: View) {
            activity?.onBackPressed()
        }

        /** Opens the edit screen of the own profile. */
        fun onSettingsClicked(view: View) {
            viewModel.subscribeRequestPending.value = true
        }

        /**
         * Writes the same flag as a click on the MY_CHEERS row in onItemClick.
         */
        fun onMyCheersClicked(view: View) {
            viewModel.deleteEnabled.value = true
        }

        /**
         * Goes through pickPicture, which ignores the click on another user's profile.
         */
        fun onBannerClicked(view: View) {
            pickPicture(PictureType.BANNER)
        }

        fun onProfilePictureClicked(view: View) {
            pickPicture(PictureType.PROFILE)
        }

        fun onPhoneClicked(view: View) {
            // The value of bannerNameLive is put into a tel: URI for the dialer; a null value
            // opens nothing.
            val phone = viewModel.bannerNameLive.value ?: return
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
        }

        fun onEmailClicked(view: View) {
            // The value of bannerLive becomes the mailto: address; a null value opens nothing.
            val email = viewModel.bannerLive.value ?: return
            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
        }

        /** Follows or unfollows the channel shown. */
        fun onRetryClicked(view: View) {
            viewModel.toggleSubscribe()
        }

        /** Opens a direct conversation with the user shown, creating it if needed. */
        fun onNewChatClicked(view: View) {
            // The id is read at the click, before the suspending call.
            val userId = viewModel.targetId
            // Runs in the fragment's lifecycleScope, so the call is cancelled if the fragment is
            // destroyed first.
            lifecycleScope.launch {
                val channelId = PrilavikChatService.createDirectConversation(userId)
                // Read again after suspending, since the fragment may have lost its activity in
                // the meantime; in that case nothing is shown.
                val ctx = activity ?: return@launch
                // Any id of zero or below counts as failure, so -1 shows the error toast instead
                // of opening the conversation.
                if (channelId > 0) {
                    val intent = Intent(ctx, ConversationActivity::class.java)
                    intent.putExtra("com.prilavik.one.EXTRA_CHANNEL_ID", channelId)
                    startActivity(intent)
                } else {
                    ctx.showToast(R.string.Chat_CreateConversation_Error)
                }
            }
        }

        /** Opens the screen for sending a cheer to the user shown. */
        fun onCheersClicked(view: View) {
            // When getProfileIdAndName returns null, no screen opens.
            val (id, name) = viewModel.getProfileIdAndName() ?: return
            val intent = Intent(requireContext(), CheerActivity::class.java)
            intent.putExtra(CheerActivity.EXTRA_USER_ID, id)
            intent.putExtra(CheerActivity.EXTRA_USER_NAME, name)
            startActivity(intent)
        }
    }

    /**
     * Only the own profile's pictures can be changed; the type is kept in the view model until the
     * picked image arrives.
     */
    private fun pickPicture(type: PictureType) {
        if (!viewModel.isOwnProfile) return
        // Without a host the picker cannot start, and pictureType is left untouched.
        val host = activity ?: return
        // Set before requestImage so the type is in place by the time onImageSelected passes the
        // picture on.
        viewModel.pictureType.value = type
        requestImage(host)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // A missing id reads as -1.
        val profileId = args.getLong(ARG_PROFILE_ID, -1)
        // The cast throws when the type argument is absent, so the fragment has to come from
        // newInstance.
        val profileType = args.getSerializable(ARG_PROFILE_TYPE) as ProfileType
        // The same factory as the activity's, so both get the one activity-scoped view model.
        viewModel = ViewModelProvider(
            requireActivity(),
            ProfileViewModel.ProfileViewModelFactory(requireActivity().application, profileId, profileType)
        )[ProfileViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)
        binding.setProfileHandler(Handlers())
        binding.setViewModel(viewModel)
        // Lets binding expressions follow LiveData only while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val profileType = viewModel.profileType

        // statusSource is read at the moment titleLive changes; a later change to statusSource
        // alone does not redraw the image.
        viewModel.titleLive.observe(viewLifecycleOwner, Observer { url ->
            setProfileImageForFragment(binding.profileImage, url, viewModel.statusSource.value, profileType)
        })
        val banner = view.findViewById<ImageView>(R.id.banner)
        // The banner is redrawn when either subtitleLive or unreadCount changes. Each observer
        // reads the other's current value, so the last update draws with both.
        viewModel.subtitleLive.observe(viewLifecycleOwner, Observer { url ->
            setBannerImage(banner, url, viewModel.unreadCount.value)
        })
        viewModel.unreadCount.observe(viewLifecycleOwner, Observer { color ->
            setBannerImage(banner, viewModel.subtitleLive.value, color)
        })
        val description = view.findViewById<TextView>(R.id.description)
        // Null or blank text hides the view: "  " gives GONE and "Hi" gives VISIBLE.
        viewModel.descriptionText.observe(viewLifecycleOwner, Observer { text ->
            description.text = text
            description.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
        })
        // A null value counts as not uploading.
        viewModel.pictureUploading.observe(viewLifecycleOwner, Observer { uploading ->
            binding.modalProgressBar.visibility = if (uploading == true) View.VISIBLE else View.GONE
        })

        setupList(view)
    }

    /**
     * Rows: posts for every profile; bookmarks and sent cheers only on the own profile; points and
     * badges when the tenant enables them.
     */
    private fun setupList(view: View) {
        // FEED always comes first. An own user profile with startup data ready and badges on gives
        // FEED, BOOKMARKS, MY_CHEERS, BADGES, while another channel gives FEED alone.
        val rows = arrayListOf(ROW_FEED)
        if (viewModel.isOwnProfile) {
            rows.add(ROW_BOOKMARKS)
            if (StartupDataManager.isReady) rows.add(ROW_MY_CHEERS)
        }
        if (viewModel.profileType == ProfileType.USER && StartupDataManager.isBadgesEnabled) rows.add(ROW_BADGES)

        // Badges and sent cheers go in with their values at this moment; later values arrive
        // through the observers below.
        val adapter = ProfileListAdapter(rows, requireContext(), this, viewModel.badges.value, viewModel.sentCheers.value)
        listAdapter = adapter
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }

        // Adds POINTS ahead of FEED when a UserProfile with points arrives and rows holds no
        // POINTS key yet.
        viewModel.profileLiveData.observe(viewLifecycleOwner, Observer { profile ->
            // Points come with the own profile's gateway data only.
            if (profile is UserProfile && profile.points != null && StartupDataManager.isPointsEnabled
                && !rows.contains(ROW_POINTS)) {
                adapter.insertBefore(ROW_FEED, ROW_POINTS)
            }
        })
        viewModel.badges.observe(viewLifecycleOwner, Observer { adapter.setBadges(it) })
        // The cheers observers are attached only when the adapter has a MY_CHEERS row.
        if (adapter.hasMyCheers()) {
            // Both observers pass the other LiveData's current value, so either change refreshes
            // the row with both.
            viewModel.sentCheers.observe(viewLifecycleOwner, Observer {
                adapter.setCheers(it, viewModel.cheersCount.value)
            })
            viewModel.cheersCount.observe(viewLifecycleOwner, Observer {
                adapter.setCheers(viewModel.sentCheers.value, it)
            })
        }

        // The feed and bookmarks screens share these activity-scoped view models, so the counts
        // shown here come from the same loads.
        val activity = requireActivity()
        // If the activity already holds this view model, the existing instance is returned and the
        // factory is not used.
        val feedViewModel = ViewModelProvider(
            activity,
            ProfileFeedViewModel.FeedViewModelFactory(activity.application, viewModel.targetId, viewModel.profileType)
        )[ProfileFeedViewModel::class.java]
        feedViewModel.feedCards.observe(viewLifecycleOwner, Observer {
            // A null list counts as zero, and only the FEED row is redrawn, at its index in rows.
            adapter.setFeedCount(it?.size ?: 0)
            adapter.notifyItemChanged(rows.indexOf(ROW_FEED))
        })
        // Bookmarks are watched only on the own profile, which is the only case where rows holds
        // BOOKMARKS.
        if (viewModel.isOwnProfile) {
            val bookmarksViewModel = ViewModelProvider(
                activity,
                ProfileBookmarksViewModel.BookmarksViewModelFactory(activity.application, viewModel.targetId, viewModel.profileType)
            )[ProfileBookmarksViewModel::class.java]
            // When cards is null, no observer is attached and the bookmark count is never set
            // here.
            bookmarksViewModel.cards?.observe(viewLifecycleOwner, Observer {
                adapter.setBookmarksCount(it?.size ?: 0)
                adapter.notifyItemChanged(rows.indexOf(ROW_BOOKMARKS))
            })
        }
    }

    /**
     * Opens the screen behind a row through the flags the activity observes.
     */
    override fun onItemClick(values: ArrayList<String>, position: Int) {
        // The key at position picks the flag; POINTS and BADGES keys fall through and nothing
        // happens.
        when (values[position]) {
            ROW_FEED -> viewModel.uploadFailed.value = true
            ROW_BOOKMARKS -> viewModel.loadingFlag.value = true
            // Same flag as onMyCheersClicked.
            ROW_MY_CHEERS -> viewModel.deleteEnabled.value = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Picker results are consumed here. Anything else falls through to the default handling.
        if (!onActivityResult(activity, requestCode, resultCode, data)) {
            super<BaseFragment>.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * filename is ignored; a null bitmapResult is passed on unchanged.
     */
    override fun onImageSelected(bitmapResult: BitmapResult?, filename: String?) {
        viewModel.onPictureReceived(bitmapResult)
    }

    companion object {
        /**
         * Both keys are read back in onCreate.
         */
        const val ARG_PROFILE_ID = "com.prilavik.one.ProfileFragment.ARG_PROFILE_ID"
        const val ARG_PROFILE_TYPE = "com.prilavik.one.ProfileFragment.ARG_PROFILE_TYPE"

        // Row keys understood by ProfileListAdapter.
        private const val ROW_POINTS = "POINTS"
        private const val ROW_FEED = "FEED"
        private const val ROW_MY_CHEERS = "MY_CHEERS"
        private const val ROW_BOOKMARKS = "BOOKMARKS"
        private const val ROW_BADGES = "BADGES"

        /**
         * Builds the arguments that onCreate requires; a fragment made any other way fails there.
         */
        fun newInstance(profileId: Long, profileType: ProfileType): ProfileFragment {
            val fragment = ProfileFragment()
            val arguments = Bundle()
            arguments.putLong(ARG_PROFILE_ID, profileId)
            arguments.putSerializable(ARG_PROFILE_TYPE, profileType)
            fragment.arguments = arguments
            return fragment
        }
    }
}
