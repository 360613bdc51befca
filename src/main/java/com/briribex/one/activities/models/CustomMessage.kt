/*
 * Parcelable message with a required title and an optional subtitle and action text, written and
 * read back field by field.
 */
package com.briribex.one.activities.models

import android.os.Parcel
import android.os.Parcelable

data class CustomMessage(
    val title: String,
    val subTitle: String?,
    val actionText: String?
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; a null title in the parcel
     * throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(subTitle)
            writeString(actionText)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CustomMessage> {
        override fun createFromParcel(parcel: Parcel): CustomMessage = CustomMessage(parcel)

        override fun newArray(size: Int): Array<CustomMessage?> = arrayOfNulls(size)
    }
}
