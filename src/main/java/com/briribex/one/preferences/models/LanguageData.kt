/*
 * Wraps a list of language entries decoded from JSON. `parse` decodes with a shared Json
 * configuration; on malformed input it logs through the injected `Logger` and returns null instead
 * of throwing. Equality delegates to the list, so entry order matters.
 */
package com.briribex.one.preferences.models

import com.briribex.one.common.Logger
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

@Serializable
class LanguageData(
  val languages: List<LanguageDataItem>
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LanguageData) return false
    if (languages != other.languages) return false
    return true
  }

  override fun hashCode(): Int = languages.hashCode()

  override fun toString(): String = "LanguageData(languages=$languages)"

  companion object {
    private val json = Json {
      // Extra fields in the payload are skipped instead of failing the decode.
      ignoreUnknownKeys = true
    }

    /**
     * The `json` parameter shadows the companion property, hence `this.json`. Only
     * `SerializationException` is caught, and the logger is resolved from `di` only on that path.
     */
    fun parse(json: String, di: DI): LanguageData? = try {
      this.json.decodeFromString<LanguageData>(json)
    } catch (e: SerializationException) {
      di.direct.instance<Logger>().error("Could not parse language data", e)
      null
    }
  }
}
