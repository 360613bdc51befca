/*
 * One language entry, pairing a code decoded by `LanguageCodeSerializer` with a display name. Two
 * entries are equal only when both the code and the name match.
 */
package com.briribex.one.preferences.models

import kotlinx.serialization.Serializable

@Serializable
class LanguageDataItem(
  val code: LanguageCode,
  val name: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LanguageDataItem) return false
    if (code != other.code) return false
    if (name != other.name) return false
    return true
  }

  /**
   * Combines both field hashes so that equal entries always hash the same.
   */
  override fun hashCode(): Int {
    var result = code.hashCode()
    result = 31 * result + name.hashCode()
    return result
  }

  override fun toString(): String = "LanguageDataItem(code=$code, name=$name)"
}
