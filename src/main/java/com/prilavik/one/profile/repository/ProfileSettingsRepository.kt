/*
 * Combines three LiveData sources into one MediatorLiveData of parsed profile settings with a load
 * status: the settings JSON fetched from the server, the user's own profile from
 * ProfileRepository, and a profile load response. getProfileSettings marks the result LOADING and,
 * if the user profile is already present, fetches the settings on the main dispatcher into
 * rawProfile. Each source's observer passes the latest values of all three sources to
 * publishResult, which emits only when every value is present and the response is not loading.
 * saveProfileSettings merges edits into the user profile's keys, PUTs them and, on success, calls
 * loadProfileResource again, while the image savers upload one JPEG multipart part and return the
 * response text.
 */
package com.prilavik.one.profile.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.briribex.one.androidext.MimeTypeHelper
import com.briribex.one.common.http.HttpService
import com.briribex.one.common.http.JsonObjectResult
import com.briribex.one.common.http.MultipartBuilder
import com.briribex.one.common.http.StringResult
import com.briribex.one.profile.models.ProfileType
import com.briribex.one.utils.localeInfo
import com.prilavik.one.features.UserData
import com.prilavik.one.http.HttpHelper
import com.prilavik.one.profile.ProfileSetting
import com.prilavik.one.profile.repository.ProfileRepository.LoadStatus
import com.prilavik.one.profile.repository.ProfileRepository.ProfileResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance

class ProfileSettingsRepository(
    override val di: DI,
    scope: CoroutineScope
) : CoroutineScope by scope,
    DIAware {

    private val profileRepository: ProfileRepository by instance()

    private val rawProfile: MutableLiveData<JSONObject> = MutableLiveData()
    private val rawUserProfile: LiveData<JSONObject> =
        profileRepository.getMeLiveData()
    /**
     * Runs during construction, so creating this repository throws IllegalStateException when
     * UserData.oneUserId is null.
     */
    private val profileResource: LiveData<ProfileResponse> = loadProfileResource()
    private val settingsResult: MediatorLiveData<ProfileSettingsResult> = MediatorLiveData()


    fun getProfileSettings(): LiveData<ProfileSettingsResult> {
        // The previous settings are kept while LOADING, so observers never see an empty map during
        // a refresh.
        val oldData = settingsResult.value
        settingsResult.value =
            ProfileSettingsResult(
                oldData?.data,
                LoadStatus.LOADING
            )

        // With no user profile yet the fetch is skipped, and the status stays LOADING until a
        // later call finds the profile loaded.
        if (rawUserProfile.value == null) {
            return settingsResult
        }

        launch(Dispatchers.Main) {
            val res = HttpHelper.get(
                "users/profile/settings?language=%s".format(localeInfo.language),
                HttpService.ApiVersion.NEW
            )

            // Storing into rawProfile fires RawProfileObserver, which publishes; a failed or
            // non-JSON-object result keeps the old data with ERROR.
            if (res.response?.isSuccessful == true && res is JsonObjectResult) {
                rawProfile.value = res.data
            } else {
                settingsResult.value =
                    ProfileSettingsResult(
                        settingsResult.value?.data, LoadStatus.ERROR
                    )
            }
        }

        return settingsResult
    }

    suspend fun saveBanner(imageBytes: ByteArray): String? =
        saveImage(imageBytes, "profile/banner", "banner.jpg")

    private suspend fun saveImage(
        imageBytes: ByteArray,
        url: String,
        name: String
    ): String? {
        // The part is always named "file" and labelled JPEG, whatever the bytes contain.
        val multipart = MultipartBuilder(di).addPart(
            MultipartBuilder.FilePart(
                "file",
                name,
                imageBytes,
                MimeTypeHelper.jpegMimeType
            )
        )

        val res = HttpHelper.post(
            url,
            multipart
        ) as? StringResult

        // Null when the response is not a StringResult.
        return res?.data
    }

    suspend fun saveProfileImage(imageBytes: ByteArray): String? =
        saveImage(imageBytes, "profile/image", "profile.jpg")

    suspend fun saveProfileSettings(newData: Map<String, String>): Boolean {
        // No request is made if the user profile has not loaded.
        val rawUserProfile = this.rawUserProfile.value ?: return false
        val settings = JSONObject()
        val keys = rawUserProfile.keys()
        // Only keys already in the user profile are sent. For example, profile
        // {"name":"A","bio":null} with edits {"name":"B","city":"X"} sends name "B", puts null for
        // bio, and drops city.
        for (setting in keys) {
            settings.put(setting, newData[setting] ?: if (rawUserProfile.isNull(setting)) null else rawUserProfile.getString(setting))
        }


        val res = HttpHelper.put(
            "users/profile/me",
            settings,
            HttpService.ApiVersion.NEW
        )

        val success = res.response?.isSuccessful == true
        // The reload runs on Dispatchers.Main because it sets up LiveData.
        if (success) {
            withContext(Dispatchers.Main) {
                loadProfileResource()
            }
        }

        return success
    }

    // Only the status of the profile response is used; the settings themselves come from ProfileSetting.parseSettings()
    private fun loadProfileResource(): LiveData<ProfileResponse> {
        val userId = UserData.oneUserId ?: throw IllegalStateException("How did I get here?!")
        return profileRepository.getProfile(userId, ProfileType.USER, this)
    }

    private fun publishResult(
        result: MutableLiveData<ProfileSettingsResult>,
        rawProfile: JSONObject?,
        userProfile: JSONObject?,
        response: ProfileResponse?
    ) {
        // Nothing is emitted until all three sources have values; for example, a LOADING response
        // with both JSON objects present still returns here.
        if (rawProfile == null || userProfile == null
            || response == null || response.status == LoadStatus.LOADING
        ) {
            return
        } else if (response.status == LoadStatus.ERROR) {
            result.value =
                ProfileSettingsResult(
                    result.value?.data, LoadStatus.ERROR
                )
        } else {
            result.value =
                ProfileSettingsResult(
                    ProfileSetting.parseSettings(rawProfile, userProfile),
                    LoadStatus.SUCCESS
                )
        }
    }

    /**
     * Init blocks run after the property initializers above it, so all three sources already exist
     * when they are registered.
     */
    init {
        settingsResult.addSource(rawProfile, RawProfileObserver(settingsResult))
        settingsResult.addSource(rawUserProfile, UserProfileObserver(settingsResult))
        settingsResult.addSource(profileResource, ProfileResourceObserver(settingsResult))
    }

    /**
     * Each observer reads the other two sources' current values, so whichever source arrives last
     * triggers the publish.
     */
    private inner class RawProfileObserver(private val result: MediatorLiveData<ProfileSettingsResult>) :
        Observer<JSONObject> {
        override fun onChanged(value: JSONObject?) {
            publishResult(result, value, rawUserProfile.value, profileResource.value)
        }
    }

    private inner class UserProfileObserver(private val result: MediatorLiveData<ProfileSettingsResult>) :
            Observer<JSONObject> {
        override fun onChanged(value: JSONObject?) {
            publishResult(result, rawProfile.value, value, profileResource.value)
        }
    }

    private inner class ProfileResourceObserver(private val result: MediatorLiveData<ProfileSettingsResult>) :
            Observer<ProfileResponse> {
        override fun onChanged(value: ProfileResponse?) {
            publishResult(result, rawProfile.value, rawUserProfile.value, value)
        }
    }

    /**
     * data is null until the first successful parse, and it keeps the last parsed map on ERROR or
     * LOADING.
     */
    data class ProfileSettingsResult(
        val data: Map<String, ProfileSetting>?,
        val status: LoadStatus
    )
}
