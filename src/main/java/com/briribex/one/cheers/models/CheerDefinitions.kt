/*
 * A page of cheer definitions decoded from JSON, with locale data, paging counts and the list of
 * CheerDefinition items. Callers build it through the companion parse, which decodes with one
 * shared Json instance. On a decoding error, parse logs through a Logger taken from the DI
 * container and returns null. Equality, hashing and toString cover all six fields, so comparing
 * the item lists depends on CheerDefinition.equals.
 */
package com.briribex.one.cheers.models

import com.briribex.one.common.Logger
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

@Serializable
class CheerDefinitions  constructor(
    @SerialName("SelectedLocale") private val selectedLocale: String?,
    @SerialName("Locales") private val locales: List<String>?,
    @SerialName("TotalResults") private val totalResults: Int?,
    @SerialName("StartIndex") private val startIndex: Int?,
    @SerialName("Count") private val count: Int?,
    @SerialName("List") val items: List<CheerDefinition>?
) {
    companion object  {
        /**
         * Shared by every parse call; extra keys in the payload are skipped instead of failing the
         * decode.
         */
        private val json = Json{ ignoreUnknownKeys = true}

        /**
         * Static function for parsing the incoming json string containing cheer definitions
         * @param json the cheer definitions json
         * @param di used to get the logger for parse failures
         * @return the parsed definitions, or null if parsing failed
         */
        fun parse(json: String, di: DI): CheerDefinitions? {
            // Stays null when decoding throws, and that null is what parse returns on failure.
            var cheerDefinitions: CheerDefinitions? = null
            try {
                // The parameter named json hides the companion's Json, so this.json is needed to
                // reach the configured decoder.
                cheerDefinitions = this.json.decodeFromString<CheerDefinitions>(json)
            }
            catch(ex: SerializationException) {
                // The logger is fetched from the container only when a failure has to be reported.
                val logger: Logger = di.direct.instance()
                logger.error("Could not cheers definitions data." ,ex)
            }
            return cheerDefinitions
        }
    }


    override fun equals(other: Any?): Boolean {

        if (this === other) return true;
        if (other !is CheerDefinitions) return false
        val cheerDefinition: CheerDefinitions = other
        // Lists are compared element by element, so item order matters, and a null list equals
        // only another null list.
        if (selectedLocale == cheerDefinition.selectedLocale
            && locales == cheerDefinition.locales
            && totalResults == cheerDefinition.totalResults
            && startIndex == cheerDefinition.startIndex
            && count == cheerDefinition.count
            && items == cheerDefinition.items
        ) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // The same 31-multiplier fold as CheerDefinition, over the fields that equals checks, with
        // null counting as 0.
        var result = selectedLocale?.hashCode() ?: 0
        result = 31 * result + (locales?.hashCode() ?: 0)
        result = 31 * result + (totalResults?.hashCode() ?: 0)
        result = 31 * result + (startIndex?.hashCode() ?: 0)
        result = 31 * result + (count?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Labels each value with its JSON key rather than its property name.
        return "CheerDefinitions(SelectedLocale=$selectedLocale, Locales=$locales, TotalResults=$totalResults, StartIndex=$startIndex, Count=$count, List=$items)"
    }
}
