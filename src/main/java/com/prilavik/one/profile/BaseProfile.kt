/*
 * Sealed base for profiles, holding id, name, description, image and banner.
 */
package com.prilavik.one.profile

sealed class BaseProfile(
    open val id: Long,
    open val name: String,
    open val description: String?,
    open val image: String?,
    open val banner: String?
)
