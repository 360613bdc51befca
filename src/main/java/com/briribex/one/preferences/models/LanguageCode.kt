/*
 * Holds one language code in two forms, a local one and the one exchanged with the server.
 * Equality and hashing cover both fields. `parse` lowercases only to pick a branch and keeps the
 * caller's original spelling in what it stores.
 */
package com.briribex.one.preferences.models

import com.briribex.one.utils.LocaleInfoProvider
import java.util.Locale
import kotlinx.serialization.Serializable

@Serializable(with = LanguageCodeSerializer::class)
class LanguageCode(
  val localCode: String,
  val serverCode: String,
) {
  /**
   * The serializer writes this value. Parsing it back gives an equal object, so
   * `LanguageCode("zh", "zh-Hans")` round-trips through "zh-Hans".
   */
  override fun toString(): String = serverCode

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LanguageCode) return false
    if (localCode != other.localCode) return false
    if (serverCode != other.serverCode) return false
    return true
  }

  override fun hashCode(): Int {
    var result = localCode.hashCode()
    result = 31 * result + serverCode.hashCode()
    return result
  }

  companion object {
    // Maps server language codes to local ones; a missing code falls back to the device's
    fun parse(languageCode: String?): LanguageCode = when (languageCode?.toLowerCase(Locale.US)) {
      // Both fields take the device language, so a device language of "de" yields
      // `LanguageCode("de", "de")`.
      null -> LanguageCode(LocaleInfoProvider.localeInfo.language, LocaleInfoProvider.localeInfo.language)
      "zh-hans" -> LanguageCode("zh", languageCode)
      "es-la" -> LanguageCode("es-419", languageCode)
      else -> LanguageCode(languageCode, languageCode)
    }
  }
}
