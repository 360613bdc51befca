/*
 * Describes one company entry and decodes lists of them with kotlinx.serialization. Both fields
 * default to null, so a JSON object missing either key still decodes, and toString turns a null
 * name into an empty string.
 */
package com.briribex.one.common.auth.models

import com.briribex.one.common.Logger
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import org.kodein.di.DirectDI
import org.kodein.di.instance

/**
 * One company of the program code search: its display name and its program code.
 */
@Serializable
data class CompanyProgramCodeMapItem(
    val name: String? = null,
    val code: String? = null
) {
    /**
     * The name is what the company search list shows and what a picked entry is matched by.
     */
    override fun toString(): String = name ?: ""

    companion object {
        /**
         * Parses the JSON array of companies; returns null and logs when it cannot be parsed.
         */
        fun parseList(json: String, di: DirectDI): List<CompanyProgramCodeMapItem>? {
            return try {
                jsonFormat.decodeFromString(ListSerializer(serializer()), json)
            } catch (e: SerializationException) {
                // Only SerializationException and its subclasses land here; any other exception
                // reaches the caller, and the Logger is resolved from DI only on this path.
                di.instance<Logger>().error("Could not parse the company list.", e)
                null
            }
        }
    }
}
