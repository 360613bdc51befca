/*
 * Holds a file attachment by id and file name, with an optional token whose absence is exposed as
 * observable LiveData. Equality and hashing cover id, file name and token.
 */
package com.briribex.one.zendesk.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class Attachment(
    val id: Long,
    val fileName: String,
    token: String?
) {

    var token: String? = token
        private set

    /**
     * Seeded from the constructor's token, so an attachment built with null reports missing until
     * setToken runs.
     */
    private val _tokenMissing = MutableLiveData(this.token == null)
    val tokenMissing: LiveData<Boolean>
        get() = _tokenMissing

    fun setToken(value: String) {
        token = value
        _tokenMissing.value = value == null
    }

    override fun equals(other: Any?): Boolean =
        if (this === other) true
        else if (other is Attachment) this.id == other.id && this.fileName == other.fileName && this.token == other.token
        else false

    override fun hashCode(): Int = 31 * (31 * id.hashCode() + fileName.hashCode()) + token.hashCode()
    override fun toString(): String = "Attachment(id=$id, fileName=$fileName, token=$token)"
}
