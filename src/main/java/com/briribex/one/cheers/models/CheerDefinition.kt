/*
 * A serializable cheer definition read from JSON whose keys are capitalized, mapped onto six
 * nullable properties. Equality and hashing use all six fields, including the private description
 * and localizations, while toString shows only the name.
 */
package com.briribex.one.cheers.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CheerDefinition(
    @SerialName("Id") val id: Int?,
    @SerialName("Name") val name: String?,
    @SerialName("Description") private val description: String?,
    @SerialName("ImageUrl") val imageUrl: String?,
    @SerialName("LanguageCode") val languageCode: String?,
    @SerialName("Localizations") private val localizations: String?
) {
    override fun toString(): String {
        // Returns the name alone, and an empty string when the name is null.
        return name ?: ""
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true;

        if (other !is CheerDefinition) return false
        val cheerDefinition: CheerDefinition = other
        // Two definitions are equal only when all six fields match, and a null field matches only
        // another null.
        if (id == cheerDefinition.id && name == cheerDefinition.name && description == cheerDefinition.description && imageUrl == cheerDefinition.imageUrl
            && languageCode == cheerDefinition.languageCode && localizations == cheerDefinition.localizations
        ) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Starts from the id hash and folds in each later field as 31 * result + hash, with null
        // counting as 0. It uses the same six fields as equals, so equal objects always hash
        // alike.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (languageCode?.hashCode() ?: 0)
        result = 31 * result + (localizations?.hashCode() ?: 0)
        return result
    }
}
