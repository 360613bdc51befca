package com.briribex.one.common.http

import com.briribex.one.common.IOneLogger
import h.b0
import h.w
import h.x
import j.c.a.DI
import j.c.a.DIAware
import j.c.a.instance

internal class MultipartBuilder(override val di: DI, mimeType: String? = null): DIAware {
    interface Part
    class FilePart(
            val name: String,
            val filename: String,
            val data: ByteArray,
            val contentType: String?
    ): Part
    class NameValuePart(val name: String, val value: String): Part

    /**
     * A null mimeType uses the builder's no-argument form instead of passing a type.
     */
    private val bodyBuilder = (if (mimeType == null) x.a() else x.a(mimeType)).e(x.e)
    private var processed = false
    val logger: IOneLogger by instance()

    /**
     * Once build has run, parts are logged and dropped, but this is still returned for chaining.
     */
    fun addPart(part: Part): MultipartBuilder {
        if (processed) {
            logger.error("Tried to add part to MultipartContent, after it has been processed.")
        } else {
            // Part types other than these two are skipped without any log.
            when(part) {
                is NameValuePart -> bodyBuilder.a(part.name, part.value)
                is FilePart -> bodyBuilder.b(part.name, part.filename, b0.h(part.data, part.contentType?.let { w.c.b(it) }, 0, part.data.size))
            }
        }

        return this
    }

    fun build(): x {
        // Set before building, so later addPart calls are refused.
        processed = true
        return bodyBuilder.d()
    }
}
