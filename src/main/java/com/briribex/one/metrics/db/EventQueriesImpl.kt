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

/**
 * Runs the event queries against the driver and maps joined rows into Event objects.
 */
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
    return GetEventsPerAppQuery(app_id, category_id, card_id) { cursor ->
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

  /**
   * The select lists event, app and control columns in that order, which is the order the mapper
   * reads them in. SQL "x = NULL" never matches, so a null filter with "=" would drop rows whose
   * column is null; control columns may be null because that join is outer.
   */
  private inner class GetEventsPerAppQuery<out T : kotlin.Any>(
    public val appId: String,
    public val categoryAppId: Long?,
    public val cardId: Long?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queries, mapper) {
    // Null parameters are compared with IS, non-null ones with =
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT * FROM event
    |INNER JOIN app ON event.metrics_id = app.id
    |LEFT OUTER JOIN control ON event.control_id = control.id
    |WHERE app.app_id = ? AND app.category_app_id ${if (categoryAppId == null) "IS" else "="} ? AND app.card_id ${if (cardId != null) "=" else "IS"} ?
    """.trimMargin(), 3) {
      // Bind indices must follow placeholder order: app_id, category_app_id, card_id.
      bindString(1, appId)
      bindLong(2, categoryAppId)
      bindLong(3, cardId)
    }

    // Label for this query, naming its source file and query.
    override fun toString(): String = "Event.sq:getEventsPerApp"
  }
}
