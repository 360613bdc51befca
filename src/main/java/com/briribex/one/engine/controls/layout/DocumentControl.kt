/*
 * Extends a wrapped action with a document MIME type that is read from JSON as a numeric index.
 * DocumentMimeType.fromIndex maps that index and falls back to BasedOnFile for out-of-range
 * values, while a missing or non-numeric entry is logged and yields a null type. Equality and
 * hashing add only the MIME type to what WrappedAction compares.
 */
package com.briribex.one.engine.controls.layout

import com.briribex.one.common.Logger
import org.kodein.di.DI
import org.kodein.di.instance
import org.json.JSONException
import org.json.JSONObject

class DocumentControl constructor(json: JSONObject,
                                  index: Int,
                                  parent: BaseControl?,
                                  di: DI) : WrappedAction(json, index, parent, di){

    // The MimeType of the Document.
    val mimeType: DocumentMimeType? = try {
        // A missing or non-integer MimeType throws JSONException here, which is caught below so
        // the control is still built with mimeType null.
        DocumentMimeType.fromIndex(json.getInt("MimeType"), di)
    } catch (e: JSONException) {
        logParseError(di, "DocumentAction", json, e)
        null
    }

    enum class DocumentMimeType {
        // This value needs to be in sequential order. It is also used as a lookup index from JSON data.
        BasedOnFile, Generic, PDF, Word, Powerpoint, Excel;

        companion object {
            fun fromIndex(index: Int, di: DI): DocumentMimeType {
                // Constant order defines the mapping: index 2 yields PDF, while 6 or more logs a
                // warning and returns BasedOnFile.
                return if (index < DocumentMimeType.values().size) DocumentMimeType.values()[index] else {
                    val logger: Logger by di.instance()
                    logger.warn("Unrecognized value for Document.MimeType. Needs to be smaller than ${DocumentMimeType.values().size}. Actual value was: $index")
                    BasedOnFile
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || DocumentControl::class.java != other.javaClass) return false
        if (!super.equals(other)) return false

        val control = other as DocumentControl

        return mimeType === control.mimeType
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        return result
    }
}
