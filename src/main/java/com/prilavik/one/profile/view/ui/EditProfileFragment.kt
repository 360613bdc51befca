/*
 * Builds the edit-profile screen: a header with a save action, a progress overlay and a settings
 * list, driven by two view models. All of the wiring happens in onActivityCreated, and only when
 * UserData.oneUserId is non-null. EditProfileViewModel is scoped to this fragment, and
 * ProfileViewModel is shared at the activity's scope. LiveData observers push edits, bitmaps and
 * flags into the adapter and the header. A picked image returns through onActivityResult to
 * onImageSelected, which routes it by pictureType. That field is set just before the picker opens
 * and is kept in the saved state.
 */
package com.prilavik.one.profile.view.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.profile.models.PictureType
import com.briribex.one.profile.models.ProfileType
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.R
import com.prilavik.one.profile.adapter.ProfileEditAdapter
import com.prilavik.one.profile.viewmodels.EditProfileViewModel
import com.prilavik.one.profile.viewmodels.ProfileViewModel
import com.prilavik.one.common.models.BitmapResult
import com.prilavik.one.features.UserData
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.picker.CanRequestImages
import com.prilavik.one.picker.ProgressOverlay
import com.prilavik.one.views.ScreenHeader
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * A simple [Fragment] subclass.
 * Use the [EditProfileFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class EditProfileFragment : BaseFragment(), CanRequestImages, ProgressOverlay {
    /**
     * Set only in onActivityCreated when a user id exists. Without that, isSaveEnabled and
     * coroutineContext both touch it uninitialized and throw.
     */
    private lateinit var viewModel: EditProfileViewModel
    private lateinit var profileViewModel: ProfileViewModel
    /**
     * Holds the last saving state applied to the overlay, so the overlay is toggled only on a real
     * change and not on repeated emissions of the same value.
     */
    private var savingInProgress = false
    private var loadingInProgress = false
    /**
     * Records which picture the open picker request is for. Null means none has been chosen yet.
     */
    private var pictureType: PictureType? = null
    override val metrics = AppScreen.editProfile
    /**
     * Reads viewModel, so it is usable only after onActivityCreated has initialized it.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModel.ioScope.coroutineContext

    /**
     * A null hasChanges value counts as false.
     */
    fun isSaveEnabled(): Boolean {
        return viewModel.hasChanges.value == true
    }

    /**
     * Saves like the header action does, but leaves the header button and subscribeRequestPending
     * untouched.
     */
    suspend fun checkSaveEnabled(): Boolean {
        val saved = viewModel.saveSettings()
        return saved
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            // Restores which picture a pending picker result belongs to. The key must match the
            // one written in onSaveInstanceState.
            pictureType = savedInstanceState.getSerializable("com.prilavik.one.CURRENT_PICTURE_TYPE") as PictureType?
        }
        // Inside run, `this` is the activity. ProfileViewModel below is therefore activity-scoped,
        // while EditProfileViewModel names the fragment explicitly.
        activity?.run {
            val userId = UserData.oneUserId
            if (userId != null) {
                viewModel = ViewModelProvider(this@EditProfileFragment).get(EditProfileViewModel::class.java)
                profileViewModel = ViewModelProvider(
                    this,
                    ProfileViewModel.ProfileViewModelFactory(application, userId, ProfileType.USER)
                ).get(ProfileViewModel::class.java)
                // The action disables the button at once so a second tap cannot start another
                // save, then re-enables it only if changes remain after saving.
                requireView().findViewById<ScreenHeader>(R.id.toolbar).setContextLabel(
                    getString(R.string.SaveVerb), getString(R.string.SaveVerb)
                ) {

                    requireView().findViewById<ScreenHeader>(R.id.toolbar).setContextActionEnabled(false)
                    viewModel.ioScope.launch {
                        val saved = viewModel.saveSettings()
                        requireView().findViewById<ScreenHeader>(R.id.toolbar)
                            .setContextActionEnabled(viewModel.hasChanges.value == true)
                        if (saved) {
                            // Only a successful save clears the shared model's pending-subscribe
                            // flag.
                            profileViewModel.subscribeRequestPending.value = false
                        }
                    }
                }
                // Mirrors the new picture URLs into the shared profile model so its observers see
                // them.
                viewModel.profilePictureUrl.observe(viewLifecycleOwner, Observer {
                    profileViewModel.profilePictureUrl.value = it
                })
                viewModel.bannerPictureUrl.observe(viewLifecycleOwner, Observer {
                    profileViewModel.bannerUrl.value = it
                })
                // Saving and loading both drive the same progress holder, and each observer keeps
                // its own flag to skip duplicate values.
                viewModel.saving.observe(viewLifecycleOwner, Observer {
                    if (it != null && it != savingInProgress) {
                        showOrHideProgress(it, requireView().findViewById(R.id.progress_bar_holder))
                        savingInProgress = it
                    }
                })
                viewModel.loading.observe(viewLifecycleOwner, Observer {
                    if (it != null && it != loadingInProgress) {
                        showOrHideProgress(it, requireView().findViewById(R.id.progress_bar_holder))
                        loadingInProgress = it
                    }
                })
                viewModel.hasChanges.observe(viewLifecycleOwner, Observer {
                    requireView().findViewById<ScreenHeader>(R.id.toolbar).setContextActionEnabled(it == true)
                })
                // Each callback records the target picture before requesting an image, so
                // onImageSelected knows where the result goes. Here `this` is the activity.
                val adapter = ProfileEditAdapter(
                    this@EditProfileFragment,
                    {
                        pictureType = PictureType.PROFILE
                        requestImage(this)
                    },
                    {
                        pictureType = PictureType.BANNER
                        requestImage(this)
                    }
                )
                requireView().findViewById<RecyclerView>(R.id.settings).layoutManager = LinearLayoutManager(this)
                requireView().findViewById<RecyclerView>(R.id.settings).adapter = adapter
                // The banner row depends on three sources. Each of the three observers re-reads
                // the other two current values, so whichever emits last supplies the full set. For
                // example, a bitmap that arrives before the subtitle gives setBanner(null, count,
                // bitmap), and the row is refreshed when the subtitle emits.
                profileViewModel.unreadCount.observe(viewLifecycleOwner, Observer {
                    adapter.setBanner(
                        profileViewModel.subtitleLive.value, it,
                        viewModel.bannerBitmap.value?.original
                    )
                })
                profileViewModel.subtitleLive.observe(viewLifecycleOwner, Observer {
                    adapter.setBanner(
                        it, profileViewModel.unreadCount.value,
                        viewModel.bannerBitmap.value?.original
                    )
                })
                viewModel.bannerBitmap.observe(viewLifecycleOwner, Observer {
                    adapter.setBanner(
                        profileViewModel.subtitleLive.value, profileViewModel.unreadCount.value,
                        it?.original
                    )
                })
                // The profile row combines status, title and profile bitmap in the same way as the
                // banner row.
                profileViewModel.statusSource.observe(viewLifecycleOwner, Observer {
                    adapter.setProfile(
                        it,
                        profileViewModel.titleLive.value, viewModel.profileBitmap.value?.original
                    )
                })
                profileViewModel.titleLive.observe(viewLifecycleOwner, Observer {
                    adapter.setProfile(
                        profileViewModel.statusSource.value,
                        it, viewModel.profileBitmap.value?.original
                    )
                })
                viewModel.profileBitmap.observe(viewLifecycleOwner, Observer {
                    adapter.setProfile(
                        profileViewModel.statusSource.value,
                        profileViewModel.titleLive.value, it?.original
                    )
                })
                // A null list is ignored, so the adapter keeps its previous entries.
                viewModel.settingItems.observe(
                    viewLifecycleOwner, ListObserver(
                        adapter
                    )
                )
            }
        }
    }

    /**
     * Picker results are offered to the image-request handler first. Only results it does not
     * handle reach BaseFragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!onActivityResult(activity, requestCode, resultCode, data)) {
            super<BaseFragment>.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * A null bitmap is dropped. Any pictureType other than BANNER, including null, updates the
     * profile picture.
     */
    override fun onImageSelected(bitmap: BitmapResult?, filename: String?) {
        if (bitmap != null) {
            if (pictureType == PictureType.BANNER) {
                viewModel.bannerBitmap.value = bitmap
            } else {
                viewModel.profileBitmap.value = bitmap
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_edit_profile, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so a picker result delivered after recreation still reaches the right picture.
        outState.putSerializable("com.prilavik.one.CURRENT_PICTURE_TYPE", pictureType)
    }

    companion object {
        /**
         * Creates a new instance of this fragment.
         *
         * @return A new instance of fragment EditProfileFragment.
         */
        fun newInstance(): EditProfileFragment {
            return EditProfileFragment()
        }
    }

    /**
     * Forwards each non-null settings list to the adapter and skips nulls.
     */
    private class ListObserver internal constructor(private val adapter: ProfileEditAdapter) : Observer<List<EditProfileViewModel.SettingItem>?> {
        override fun onChanged(value: List<EditProfileViewModel.SettingItem>?) {
            if (value != null) {
                adapter.submitEntries(value)
            }
        }
    }
}
