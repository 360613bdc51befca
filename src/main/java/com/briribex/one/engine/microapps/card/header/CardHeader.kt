/*
 * Pairs a nullable card type label with a nullable, private action label.
 */
package com.briribex.one.engine.microapps.card.header

data class CardHeader(val cardTypeLabel: String?, private val cardActionLabel: String?) {

}
