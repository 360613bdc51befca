/*
 * Defines how profiles are loaded as observable responses, how a channel subscription is toggled,
 * and how the signed-in user's raw profile JSON is exposed.
 */
package com.prilavik.one.profile.repository

import androidx.lifecycle.LiveData
import com.briribex.one.profile.models.ProfileType
import com.prilavik.one.profile.BaseProfile
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

interface ProfileRepository {
    /**
     * Stage of a profile load, carried in each ProfileResponse so observers can tell progress from
     * outcome.
     */
    enum class LoadStatus {
        LOADING,
        ERROR,
        SUCCESS
    }

    /**
     * The profile may be null in any stage, so observers must handle a missing profile.
     */
    data class ProfileResponse(
        val statusCode: Int,
        val channelProfile: BaseProfile?,
        val status: LoadStatus
    ) {
        fun getChannel(): BaseProfile? = channelProfile
    }

    fun getProfile(
        id: Long?,
        profileType: ProfileType,
        scope: CoroutineScope
    ): LiveData<ProfileResponse>

    suspend fun toggleSubscribe(id: Long, subscribed: Boolean): Boolean

    fun getMeLiveData(): LiveData<JSONObject>
}
