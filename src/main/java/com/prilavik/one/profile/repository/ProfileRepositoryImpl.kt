/*
 * Loads user and channel profiles over HTTP and publishes each stage into one of two shared
 * LiveData holders, one for the signed-in user's own id and one for every other id. getProfile
 * posts LOADING, then launches a coroutine that fetches the backend profile and, for the own
 * profile when a tenant id is set, the gateway "me" object in parallel. The results are parsed
 * into a ChannelProfile or UserProfile and posted as SUCCESS, or as ERROR with the earlier profile
 * kept. An own USER load also pushes its raw JSON into meLiveData.
 */
package com.prilavik.one.profile.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.briribex.one.common.IUserData
import com.briribex.one.common.http.HttpService
import com.briribex.one.common.http.JsonObjectResult
import com.briribex.one.logging.CrashLogger
import com.briribex.one.profile.models.ProfileType
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.http.HttpHelper
import com.prilavik.one.profile.BaseProfile
import com.prilavik.one.profile.ChannelProfile
import com.prilavik.one.profile.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance

class ProfileRepositoryImpl(override val di: DI) : DIAware,
    ProfileRepository {

    private val userData: IUserData by instance()
    /**
     * Kept apart from other profiles so that viewing someone else does not replace the user's own
     * loaded profile.
     */
    private var ownProfileLiveData = MutableLiveData<ProfileRepository.ProfileResponse>()
    /**
     * One holder serves every non-own id, so a later request for another id replaces the responses
     * of the earlier one.
     */
    private val otherProfileLiveData = MutableLiveData<ProfileRepository.ProfileResponse>()
    /**
     * Filled only by a successful backend response to a USER load for the own id.
     */
    private val meLiveData = MutableLiveData<JSONObject>()


    override fun getProfile(
        id: Long?,
        profileType: ProfileType,
        scope: CoroutineScope
    ): LiveData<ProfileRepository.ProfileResponse> {

        val userId = userData.oneUserId

        // Selects the holder to update and whether the gateway "me" data is requested.
        val isOwn = id == userId

        val liveDataToUpdate = if (isOwn) ownProfileLiveData else otherProfileLiveData
        // For example, if the holder last carried profile 5 and id 7 is requested, currentChannel
        // becomes null, so the following responses never show profile 5 under id 7.
        val currentValue = liveDataToUpdate.value

        // Keep the previously loaded profile only if it belongs to the requested id
        val currentChannel: BaseProfile? =
            currentValue?.channelProfile?.takeIf { id != null && id == it.id }

        // No id means nothing can be fetched, so ERROR with code -1 is posted and no request is
        // launched.
        if (id == null) {
            liveDataToUpdate.postValue(
                ProfileRepository.ProfileResponse(
                    -1,
                    currentChannel,
                    ProfileRepository.LoadStatus.ERROR
                )
            )
            return liveDataToUpdate
        } else {
            // postValue only delivers the latest value queued before the main thread runs, so a
            // quick result can replace LOADING before observers see it.
            liveDataToUpdate.postValue(
                ProfileRepository.ProfileResponse(
                    -1,
                    currentChannel,
                    ProfileRepository.LoadStatus.LOADING
                )
            )
        }

        // Bound to the caller's scope, so cancelling that scope stops the load and nothing further
        // is posted.
        scope.launch(Dispatchers.Main) {
            val apiVersion: HttpService.ApiVersion
            val urlToFormat: String
            when (profileType) {
                ProfileType.CHANNEL -> {
                    apiVersion = HttpService.ApiVersion.V2
                    urlToFormat = "channels/%s"
                }
                ProfileType.USER -> {
                    apiVersion = HttpService.ApiVersion.NEW
                    urlToFormat = "users/profile/%s"
                }
            }

            // The gateway "me" object is needed only for the own profile and only when a tenant id
            // is known.
            val needOneAuthData = StartupDataManager.oneAuthTenantId != null && isOwn

            // Both requests start before either is awaited, so they run concurrently; meJson stays
            // null when the request was skipped or failed.
            val meRequest = if (needOneAuthData) async { fetchProfileJson(apiVersion) } else null
            val backendRequest = async { HttpHelper.get(String.format(urlToFormat, id), apiVersion) }

            val meJson = meRequest?.await()
            val backendResponse = backendRequest.await()

            // This is from the backend
            val response = backendResponse.response
            // Status code 0 marks a backend failure, unlike -1 for a missing id or a parse
            // failure.
            if (response == null || !response.isSuccessful) {
                liveDataToUpdate.postValue(
                    ProfileRepository.ProfileResponse(
                        0,
                        currentChannel,
                        ProfileRepository.LoadStatus.ERROR
                    )
                )
                return@launch
            }
            // A successful response whose body is not a JSON object is also treated as a backend
            // failure.
            if (backendResponse !is JsonObjectResult) {
                liveDataToUpdate.postValue(
                    ProfileRepository.ProfileResponse(
                        0,
                        currentChannel,
                        ProfileRepository.LoadStatus.ERROR
                    )
                )
                return@launch
            }

            try {
                val profile = when (profileType) {
                    ProfileType.CHANNEL -> ChannelProfile.fromJson(backendResponse.data)
                    ProfileType.USER -> {
                        if (isOwn) {
                            // Posted before parsing, so meLiveData is updated even if
                            // UserProfile.fromJson throws.
                            getMeLiveData().postValue(backendResponse.data)
                        }
                        UserProfile.fromJson(backendResponse.data, meJson)
                    }
                }

                // Only this path carries the real HTTP status code.
                liveDataToUpdate.postValue(
                    ProfileRepository.ProfileResponse(
                        response.code,
                        profile,
                        ProfileRepository.LoadStatus.SUCCESS
                    )
                )
            } catch (e: IllegalArgumentException) {
                // Parse failures that surface as IllegalArgumentException are logged and reported
                // as ERROR with code -1, keeping the earlier profile.
                CrashLogger.instance.warn("Error creating profile.", e, "ProfileRepository")
                // json conversion failed
                liveDataToUpdate.postValue(
                    ProfileRepository.ProfileResponse(
                        -1,
                        currentChannel,
                        ProfileRepository.LoadStatus.ERROR
                    )
                )
                return@launch
            }
        }
        // Returned immediately; the fetch results reach observers later through postValue.
        return liveDataToUpdate
    }

    /**
     * @return the "me" object of the gateway profile response, or null if it could not be loaded
     */
    private suspend fun fetchProfileJson(apiVersion: HttpService.ApiVersion): JSONObject? {
        // Authenticated request to the gateway for the signed-in user's "me" data.
        val onePersonResult = HttpHelper.get(
            "proxy/limeadegateway/profile",
            apiVersion,
            authenticated = true,
        )

        val onePersonResponse = onePersonResult.response
        if (onePersonResponse == null || onePersonResponse.isSuccessful == false) {
            return null
        } else if (onePersonResult is JsonObjectResult) {
            return try {
                val onePersonJson = onePersonResult.data
                // getJSONObject throws when "Data" or "me" is absent; the catch below then turns
                // that into null.
                val onePerson = onePersonJson.getJSONObject("Data").getJSONObject("me")
                onePerson
            } catch (e: Exception) {
                CrashLogger.instance.warn(
                    "Brightfield API error creating profile.",
                    e,
                    "ProfileRepository"
                )
                return null
            }
        } else {
            return null
        }
    }

    override suspend fun toggleSubscribe(id: Long, subscribed: Boolean): Boolean {
        val url = String.format("channels/%s/subscribe", id)
        val result = HttpHelper.delete(url, subscribed)
        // True only when a response exists and is successful; a missing response yields false.
        result.response?.let { return it.isSuccessful }
        return false
    }

    /**
     * Always the same instance, so observers keep receiving later updates posted by getProfile.
     */
    override fun getMeLiveData() = meLiveData
}
