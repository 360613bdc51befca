/*
 * Reward with an optional value, unit and type that can be serialized or sent through an Android
 * Parcel; writeToParcel and CREATOR must handle fields in the same order.
 */
package com.briribex.one.activities.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Reward(
    val value: String? = null,
    val unit: String? = null,
    val type: RewardType? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeString(unit)
        // A flag is written before the type name so the reader knows whether a string follows; a
        // null type writes only 0.
        if (type != null) {
            dest.writeInt(1)
            dest.writeString(type.name)
        } else {
            dest.writeInt(0)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Reward> {
            override fun createFromParcel(source: Parcel) = Reward(
                source.readString(),
                source.readString(),
                if (source.readInt() != 0)
                    RewardType.valueOf(source.readString()!!) else null
            )

            override fun newArray(size: Int): Array<Reward?> = arrayOfNulls(size)
        }
    }
}
