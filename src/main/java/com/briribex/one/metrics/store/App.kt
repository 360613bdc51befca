/*
 * One app-table row. id is private, yet data-class equality and toString still include it.
 */
package com.briribex.one.metrics.store

data class App(
  private val id: Long,
  val app_id: String,
  val categoryAppId: Long?,
  val cardId: Long?
) {
  override fun toString(): String = """
  |App [
  |  id: $id
  |  app_id: $app_id
  |  category_app_id: $categoryAppId
  |  card_id: $cardId
  |]
  """.trimMargin()
}
