/*
 * Reads and writes a boolean in a Parcel. From Android 10 it uses the native boolean calls; before
 * that it stores one byte, 1 or 0, and any nonzero byte reads back as true.
 */
package com.briribex.one.androidext

import android.os.Build
import android.os.Parcel

fun Parcel.readBooleanCompat(): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    readBoolean()
} else {
    readByte() != 0.toByte()
}

fun Parcel.writeBooleanCompat(value: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        writeBoolean(value)
    } else {
        writeByte(if (value) 1.toByte() else 0.toByte())
    }
}
