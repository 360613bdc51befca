/*
 * One row of the events query: event columns, then its app, then its control if there is one.
 * Field order matches the select. id_ through cardId come from app, and id__ and type_ come from
 * control, which are null when the left join finds no match.
 */
package com.briribex.one.metrics.store

import java.util.GregorianCalendar

data class Event(
  private val id: Long,
  private val metricsId: Long,
  val type: EventType,
  val controlId: String?,
  val start: GregorianCalendar,
  val end: GregorianCalendar,
  private val id_: Long,
  private val app_id: String,
  private val categoryAppId: Long?,
  private val cardId: Long?,
  private val id__: String?,
  val type_: String?
) {
  override fun toString(): String = """
  |GetEventsPerApp [
  |  id: $id
  |  metrics_id: $metricsId
  |  type: $type
  |  control_id: $controlId
  |  start: $start
  |  end: $end
  |  id_: $id_
  |  app_id: $app_id
  |  category_app_id: $categoryAppId
  |  card_id: $cardId
  |  id__: $id__
  |  type_: $type_
  |]
  """.trimMargin()
}
