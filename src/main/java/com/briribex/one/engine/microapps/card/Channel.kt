/*
 * Holds a channel's numeric id and title as an immutable value.
 */
package com.briribex.one.engine.microapps.card

data class Channel(val id: Long, val title: String)
