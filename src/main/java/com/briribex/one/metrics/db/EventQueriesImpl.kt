package com.briribex.one.metrics.db

import com.briribex.one.metrics.store.Event
import com.briribex.one.metrics.store.EventQueries
import com.briribex.one.metrics.store.EventType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import java.util.GregorianCalendar

internal class EventQueriesImpl(
  private val database: MetricsDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), EventQueries {
  private val queries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Shorter form that maps each row straight to Event.
   */
  override fun getEvents(
    app_id: String,
    category_id: Long?,
    card_id: Long?
  ): Query<Event> = getEvents(app_id, category_id, card_id) { id, metricsId, type, controlId, start, end, id_,
      appId, categoryAppId, cardId, id__, type_ ->
    Event(id, metricsId, type, controlId, start, end, id_, appId, categoryAppId, cardId, id__, type_)
  }

  fun <T : Any> getEvents(
    app_id: String,
    category_id: Long?,
    card_id: Long?,
    mapper: (Long, Long, EventType, String?, GregorianCalendar, GregorianCalendar, Long, String,
        Long?, Long?, String?, String?) -> T
  ): Query<T> {
    // Type, start and end are decoded through the database's adapters; non-null columns are
    // unwrapped with !!, so a stored null throws.
    return GetEventsQuery(app_id, category_id, card_id) { cursor ->
      mapper(
        cursor.getLong(0)!!,
        cursor.getLong(1)!!,
        database.eventAdapter.typeAdapter.decode(cursor.getString(2)!!),
        cursor.getString(3),
        database.eventAdapter.startAdapter.decode(cursor.getLong(4)!!),
        database.eventAdapter.endAdapter.decode(cursor.getLong(5)!!),
        cursor.getLong(6)!!,
        cursor.getString(7)!!,
        cursor.getLong(8),
        cursor.getLong(9),
        cursor.getString(10),
        cursor.getString(11)
      )
    }
  }

  private inner class GetEventsQuery<out T : Any>(
    private val app_id: String,
    private val category_id: Long?,
    private val card_id: Long?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queries, mapper) {
    /**
     * LIKE lets app_id carry % and _ wildcards; IS makes a null category or card id match only
     * null columns, e.g. ("a", null, 7) needs a null category_app_id and card_id 7.
     */
    override fun execute(): SqlCursor = driver.executeQuery(
      376383321,
      """
      |SELECT *
      |FROM control
      |JOIN event ON event.control_id == control.id
      |JOIN app ON event.metrics_id == app.id
      |WHERE app_id LIKE ?
      |   AND category_app_id IS ?
      |   AND card_id IS ?
      """.trimMargin(),
      3
    ) {
      // Bind indexes are 1-based and follow the placeholder order.
      bindString(1, app_id)
      bindLong(2, category_id)
      bindLong(3, card_id)
    }

    override fun toString(): String = "Event.sq:getEvents"
  }
}
