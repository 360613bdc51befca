/*
 * Fetches the channel list once and exposes it as LiveData holding a NetworkResource that moves
 * from LOADING to SUCCESS, ERROR or TIMEOUT. The first call to loadChannels sets LOADING right
 * away, then launches the request in the caller's scope and posts the outcome. Later calls return
 * the same LiveData.
 */
package com.prilavik.one.channel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.briribex.one.common.NetworkResource
import com.briribex.one.common.ResourceStatus
import com.briribex.one.common.http.JsonObjectResult
import com.briribex.one.common.http.VoidResult
import com.briribex.one.logging.CrashLogger
import com.prilavik.one.http.HttpHelper
import com.prilavik.one.profile.ChannelProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONException

class ChannelRepository {

  /**
   * This is the shared result holder. After the first call its value is never null again, so no
   * later call starts another request, even after an error or timeout.
   */
  private val channels = MutableLiveData<NetworkResource<List<ChannelProfile>?>>()

  fun loadChannels(scope: CoroutineScope): LiveData<NetworkResource<List<ChannelProfile>?>> {
    if (channels.value == null) {
      val channelsLoading = NetworkResource<List<ChannelProfile>?>(ResourceStatus.LOADING, null, 0)
      channels.value = channelsLoading

      scope.launch {
        val result = HttpHelper.get("channels")

        if (result is JsonObjectResult) {
          // Falls back to 0 when the result carries no response object.
          val responseCode = result.response?.code ?: 0
          val arrayList = result.data.optJSONArray("List")
          if (arrayList == null) {
            CrashLogger.instance.error("Got a successful response for channels, but did not contain channel list.")
            channels.postValue(channelsLoading.copy(status = ResourceStatus.ERROR, statusCode = responseCode))
          } else {
            val list = ArrayList<ChannelProfile>()
            // Entries that fail to parse are logged and skipped, so SUCCESS may hold fewer
            // channels than the array did.
            for (i in 0 until arrayList.length()) {
              try {
                list.add(ChannelProfile.fromJson(arrayList.getJSONObject(i)))
              } catch (e: JSONException) {
                CrashLogger.instance.error("Channel entry isn't a JSON object.", e, "ChannelRepository")
              } catch (e: IllegalArgumentException) {
                CrashLogger.instance.error("Could not parse channel JSON.", e, "ChannelRepository")
              }
            }
            channels.postValue(NetworkResource(ResourceStatus.SUCCESS, list, responseCode))
          }
        } else if (result is VoidResult) {
          channels.postValue(channelsLoading.copy(status = ResourceStatus.TIMEOUT))
        } else {
          channels.postValue(channelsLoading.copy(status = ResourceStatus.ERROR))
        }
      }
    }
    return channels
  }

}
