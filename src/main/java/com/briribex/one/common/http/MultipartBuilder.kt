/*
 * Builds an OkHttp multipart form body from name-value and file parts. Callers chain addPart and
 * then call build, which sets processed; after that, addPart logs an error, drops the part and
 * still returns this builder. The optional mimeType is the only value passed to
 * MultipartBody.Builder, and the body type is then set to form.
 */
package com.briribex.one.common.http

import com.briribex.one.common.IOneLogger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance

internal class MultipartBuilder(override val di: DI, mimeType: String? = null): DIAware {
    interface Part
    class FilePart(
            val name: String,
            val filename: String,
            val data: ByteArray,
            val contentType: String?
    ): Part
    class NameValuePart(val name: String, val value: String): Part

    private val bodyBuilder = (if (mimeType == null) MultipartBody.Builder() else MultipartBody.Builder(mimeType)).setType(MultipartBody.FORM)
    private var processed = false
    val logger: IOneLogger by instance()

    fun addPart(part: Part): MultipartBuilder {
        if (processed) {
            logger.error("Tried to add part to MultipartContent, after it has been processed.")
        } else {
            // A file part sends its whole byte array, from offset 0 to its size; a null or
            // unparsable content type leaves that part without a media type.
            when(part) {
                is NameValuePart -> bodyBuilder.addFormDataPart(part.name, part.value)
                is FilePart -> bodyBuilder.addFormDataPart(part.name, part.filename, part.data.toRequestBody(part.contentType?.toMediaTypeOrNull(), 0, part.data.size))
            }
        }

        return this
    }

    fun build(): MultipartBody {
        processed = true
        return bodyBuilder.build()
    }
}
