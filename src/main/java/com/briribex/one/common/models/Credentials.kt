/*
 * Carries server, program code, username and password between Android components as a Parcelable,
 * keyed by the companion's extra name. Any of the four may be null and comes back as null.
 */
package com.briribex.one.common.models

import android.os.Parcel
import android.os.Parcelable

data class Credentials(val server: String?, val programCode: String?, val username: String?, val password: String?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Credentials> = Creator()
        const val EXTRA_CREDENTIALS = "com.briribex.one.extras.CREDENTIALS"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(server)
        parcel.writeString(programCode)
        parcel.writeString(username)
        parcel.writeString(password)
    }

    class Creator : Parcelable.Creator<Credentials> {
        /**
         * Fields must be read in the same order writeToParcel wrote them (server, program code,
         * username, password), so the two methods have to change together.
         */
        override fun createFromParcel(parcel: Parcel): Credentials {
            return Credentials(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Credentials?> {
            return arrayOfNulls(size)
        }
    }
}
