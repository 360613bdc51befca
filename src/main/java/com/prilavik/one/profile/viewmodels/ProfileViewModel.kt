/*
 * Holds the state for a profile screen that shows either a user or a channel, chosen by targetId
 * and profileType. Most exposed values are mapped from the repository's profile LiveData. They
 * compute only while observed and update each time the profile emits. Picture and banner uploads
 * go through a settings repository that exists only for the viewer's own user profile. The URLs
 * those uploads return are merged with the profile's stored ones in titleLive and subtitleLive,
 * and subscription changes are applied at once and rolled back if the repository reports failure.
 */
package com.prilavik.one.profile.viewmodels

import android.app.Application
import android.graphics.drawable.BitmapDrawable
import android.util.Size

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.briribex.one.cheers.dataaccess.CheersRepository
import com.briribex.one.cheers.models.SentCheer
import com.briribex.one.profile.models.Badge
import com.briribex.one.profile.models.PictureType
import com.briribex.one.profile.models.ProfileType
import com.prilavik.one.PrilavikOne
import com.prilavik.one.common.models.BitmapResult
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.features.UserData
import com.prilavik.one.imagetools.ImageUtils
import com.prilavik.one.profile.repository.ProfileRepository
import com.prilavik.one.profile.repository.ProfileSettingsRepository
import com.prilavik.one.profile.BaseProfile
import com.prilavik.one.profile.ChannelProfile
import com.prilavik.one.profile.UserProfile

import kotlinx.coroutines.launch

import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

import kotlin.math.roundToInt

/**
 * Built by ProfileViewModelFactory, which passes the three constructor values through unchanged;
 * the repositories are resolved lazily from the nearest DI container.
 */
class ProfileViewModel(
    private val app: Application,
    val targetId: Long,
    val profileType: ProfileType
) : ScopedViewModel(app), DIAware {

    override val di: DI by closestDI()

    private val repository: ProfileRepository by instance()
    private val cheersRepository: CheersRepository by instance()

    /**
     * Evaluated once during construction, so a later change to UserData.oneUserId is not
     * reflected; a null oneUserId makes it false.
     */
    val isOwnProfile = profileType == ProfileType.USER && UserData.oneUserId == targetId
    val isChannel = profileType == ProfileType.CHANNEL

    // Only customize your own profile picture and banner image.
    private val pictureRepository = if (isOwnProfile) {
        // Null for every other profile, so the ?. calls in onPictureReceived skip the save and
        // only clear pictureUploading.
        ProfileSettingsRepository(di, scope)
    } else null

    /**
     * A null result is ignored. Otherwise pictureUploading turns true at once and turns false when
     * the save ends. Picture types other than PROFILE and BANNER only clear pictureUploading.
     */
    fun onPictureReceived(bitmapResult: BitmapResult?) {
        bitmapResult?.let {
            // Uses setValue, so onPictureReceived must be called on the main thread.
            pictureUploading.value = true
            // pictureType is read when the result arrives, so it must be set before the picker
            // returns.
            when (pictureType.value) {
                PictureType.PROFILE -> {
                    scope.launch {
                        // A null repository or a null URL reaches the elvis branch and clears
                        // pictureUploading; a blank URL also clears it but publishes no URL.
                        pictureRepository?.saveProfileImage(it.compressed)?.let { url ->
                            if (url.isNotBlank()) {
                                profilePictureUrl.postValue(url)
                                pictureUploading.postValue(false)
                                // Holds the pixel size of 40 dp, used for a square bitmap; the
                                // corner radius is half of it, rounded, so 121 px gives 60.5,
                                // which rounds to 61.
                                val drawable = ImageUtils.dpToPx(40)
                                // The local avatar is built from it.original rather than the
                                // compressed bytes that were uploaded.
                                UserData.setProfileImage(
                                    BitmapDrawable(
                                        PrilavikOne.instance.resources,
                                        ImageUtils.createRoundedBitmap(
                                            it.original,
                                            (drawable / 2.0).roundToInt(),
                                            Size(drawable, drawable)
                                        )
                                    )
                                )
                            } else pictureUploading.postValue(false)
                        } ?: pictureUploading.postValue(false)
                    }
                }
                PictureType.BANNER -> {
                    scope.launch {
                        // Same flow as the profile picture, but nothing is updated locally beyond
                        // bannerUrl.
                        pictureRepository?.saveBanner(it.compressed)?.let { url ->
                            if (url.isNotBlank()) {
                                bannerUrl.postValue(url)
                                pictureUploading.postValue(false)
                            } else pictureUploading.postValue(false)
                        } ?: pictureUploading.postValue(false)
                    }
                }
                else -> {
                    pictureUploading.value = false
                }
            }
        }
    }

    val pictureUploading = MutableLiveData<Boolean>()
    val pictureType = MutableLiveData<PictureType>()
    val profilePictureUrl = MutableLiveData<String>()
    val bannerUrl = MutableLiveData<String>()

    val subscribeRequestPending = MutableLiveData<Boolean>()
    val uploadFailed = MutableLiveData<Boolean>()

    val loadingFlag = MutableLiveData<Boolean>()
    val deleteEnabled = MutableLiveData<Boolean>()
    val badges = MutableLiveData<List<Badge>>()
    val sentCheers: LiveData<List<SentCheer>?> = cheersRepository.getSentCheers(viewModelScope)
    val cheersCount: LiveData<String?> = cheersRepository.getLocale(viewModelScope)
    val subscribeFlag =
        MutableLiveData<Boolean>(false)

    private val statusMessage = MutableLiveData<String?>(null)
    val statusSource: LiveData<String?> = statusMessage
    val profileLiveData =
        repository.getProfile(targetId, profileType, viewModelScope).map {
            val channel = it.channelProfile
            // Comparing first makes statusMessage emit only when the name really changes; a null
            // channelProfile clears the message.
            if (statusSource.value != channel?.name)
                statusMessage.value = channel?.name
            channel
        }

    val subscribed = MutableLiveData<Boolean>()
    /**
     * Each profile emission reseeds subscribed from the channel's flag, or false for a
     * non-channel, and then forwards subscribed. Optimistic changes from toggleSubscribe therefore
     * show until the next profile emission overwrites them.
     */
    val subscribeEnabled: LiveData<Boolean> = profileLiveData.switchMap { profile ->
        val channel = profile as? ChannelProfile
        subscribed.value = channel?.subscribed == true
        subscribed
    }
    val followingVisible = profileLiveData.map {
        val channel = it as? ChannelProfile
        // True only for a channel that is not mandatory.
        channel != null && !channel.mandatory
    }

    val subscribeLoading = MutableLiveData<Boolean>().apply { value = true }

    val unreadCount =
        StartupDataManager.primaryColor.distinctUntilChanged()

    val cheerBadgeCount: LiveData<Int> = StartupDataManager.tintColor

    val isChannelLive =
        profileLiveData
            .map {
                // True for a user profile that belongs to someone other than the current user and
                // has enableChat set; a null oneUserId counts as someone else.
                it is UserProfile &&
                        it.id != UserData.oneUserId &&
                        it.enableChat

            }
    val isOwnerLive =
        profileLiveData.map {
            // StartupDataManager.isReady is read only when the profile emits, so a later change in
            // readiness has no effect until the next emission.
            it is UserProfile &&
                    (UserData.oneUserId == null || UserData.oneUserId != it.id) &&
                    StartupDataManager.isReady
        }
    val bannerLive =
        profileLiveData.map {
            // Emits another user's contact email when it is not blank, otherwise null; hasBanner
            // turns this into a flag.
            if (it is UserProfile && (UserData.oneUserId == null || it.id != UserData.oneUserId) && !it.contactEmail.isNullOrBlank())
                it.contactEmail
            else
                null
        }
    val hasBanner = bannerLive.map { it != null }
    val bannerNameLive =
        profileLiveData.map {
            // Same rule applied to phone; hasBannerDescription at the end tracks this value.
            if (it is UserProfile && (UserData.oneUserId == null || it.id != UserData.oneUserId) && !it.phone.isNullOrBlank())
                it.phone
            else
                null
        }

    val bannerDescriptionLive =
        profileLiveData.map {
            if (it is UserProfile)
                it.firstName
            else
                ""
        }

    val hasBannerDescription = bannerNameLive.map { it != null }
    val headerText = profileLiveData.map {
        if (it is UserProfile) {
            val title = it.title ?: ""
            // The bullet is added only when both parts are non-blank: title "Lead" with department
            // "Sales" gives "Lead • Sales", while a blank title gives just "Sales".
            val separator =
                if (title.isNotBlank()
                    && (it.department ?: "").isNotBlank()
                ) " • " else ""
            "$title$separator${it.department ?: ""}"
        } else ""
    }
    val nameText = profileLiveData.map {
        if (it is UserProfile) {
            it.email ?: ""
        } else ""
    }
    val hasHeader = headerText.map { it.isNotBlank() }

    /**
     * May be null; hasDescription treats null and blank the same way.
     */
    val descriptionText = profileLiveData.map { it?.description }
    val hasDescription = descriptionText.map { !it.isNullOrBlank() }

    fun toggleSubscribe() {
        subscribeLoading.value = false
        // subscribeEnabled mirrors subscribed only while it has an observer; with no value, the
        // toggle targets true.
        val value = subscribeEnabled.value != true
        subscribed.value = value
        // A false result restores the previous state; subscribeLoading returns to true whatever
        // the result.
        viewModelScope.launch {
            val result = repository.toggleSubscribe(targetId, value)
            if (!result)
                subscribed.value = !value
            subscribeLoading.value = true
        }
    }

    /**
     * An uploaded URL takes precedence over the profile's stored image; if both are null the
     * result is null.
     */
    private fun resolveTitle(
        profile: BaseProfile?,
        pictureUrl: String?
    ) =
        pictureUrl ?: profile?.image

    private fun resolveSubtitle(
        profile: BaseProfile?,
        bannerUrl: String?
    ) =
        bannerUrl ?: profile?.banner

    /**
     * Cancels job after the base class cleanup.
     */
    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    /**
     * Recomputed whenever either source emits. For example, a profile with image A followed by an
     * upload returning B yields A, then B. Later profile emissions still yield B because
     * profilePictureUrl keeps its value.
     */
    val titleLive = MediatorLiveData<String?>().apply {
        addSource(profileLiveData) { profile ->
            value = resolveTitle(profile, profilePictureUrl.value)
        }
        addSource(profilePictureUrl) { url ->
            value = resolveTitle(profileLiveData.value, url)
        }
    }
    /**
     * Same merge as titleLive, using the banner URL and the profile's stored banner.
     */
    val subtitleLive = MediatorLiveData<String?>().apply {
        addSource(profileLiveData) { profile ->
            value = resolveSubtitle(profile, bannerUrl.value)
        }
        addSource(bannerUrl) { url ->
            value = resolveSubtitle(profileLiveData.value, url)
        }
    }

    /**
     * Null until profileLiveData holds a value, which needs an observer on it or on something
     * mapped from it.
     */
    fun getProfileIdAndName() =
        profileLiveData.value?.let { it.id to it.name }

    class ProfileViewModelFactory(
        private val app: Application,
        private val targetId: Long,
        private val profileType: ProfileType
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is not checked and the cast is unchecked, so this factory must only be asked
         * for ProfileViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ProfileViewModel(app, targetId, profileType) as T
        }
    }
}
