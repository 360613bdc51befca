/*
 * Holds one backend endpoint's name, image path and credential state, built from a JSON object by
 * fromJson or passed between Android components as a Parcelable. writeToParcel and
 * createFromParcel must keep the same field order: name, image path, then credential state.
 */
package com.prilavik.one.backend

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONException
import org.json.JSONObject

data class BackendSystem(val systemName: String, var imagePath: String, var credentialState: String) : Parcelable
{

   override fun writeToParcel(parcel: Parcel, flags: Int)
   {
      parcel.writeString(systemName)
      parcel.writeString(imagePath)
      parcel.writeString(credentialState)
   }

   override fun describeContents(): Int
   {
      return 0
   }

   companion object BackendSystemFactory
   {
      @JvmField
      val CREATOR: Parcelable.Creator<BackendSystem> = object : Parcelable.Creator<BackendSystem>
      {
         override fun createFromParcel(parcel: Parcel): BackendSystem
         {
            // Reads the three strings back in the order writeToParcel wrote them; a null string in
            // the parcel throws here.
            return BackendSystem(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
         }

         override fun newArray(size: Int): Array<BackendSystem?>
         {
            return arrayOfNulls(size)
         }
      }

      @Throws(JSONException::class)
      fun fromJson(json: JSONObject): BackendSystem
      {
         // Each getString throws JSONException when its key is missing, so a partial object yields
         // no instance.
         val systemName = json.getString("EndpointName")
         val imagePath = json.getString("EndpointImageUrl")
         val credentialState = json.getString("CredentialState")

         return BackendSystem(systemName, imagePath, credentialState)
      }
   }

   override fun equals(other: Any?): Boolean
   {
      if (this === other)
      {
         return true
      }
      if (other is BackendSystem)
      {
         return systemName == other.systemName
                 && imagePath == other.imagePath
                 && credentialState == other.credentialState
      }
      return false
   }

}
