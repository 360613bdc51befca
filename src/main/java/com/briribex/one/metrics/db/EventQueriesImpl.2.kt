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
  val queries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Column indices follow SELECT *: 0-5 are event, 6-9 app, 10-11 control; control columns may be
   * null because that join is outer.
   */
  fun <T : kotlin.Any> getEvents(appId: String, categoryAppId: Long?, cardId: Long?,
      mapper: (id: Long, metrics: Long, type: EventType, control: String?, start: GregorianCalendar, end: GregorianCalendar, metricsId: Long, appId: String, categoryAppId: Long?, cardId: Long?, name: String?, typeName: String?) -> T): Query<T> = GetEventsPerAppQuery(appId, categoryAppId, cardId) { cursor ->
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

  override fun getEvents(appId: String, categoryAppId: Long?, cardId: Long?): Query<Event> =
      getEvents(appId, categoryAppId, cardId, Mapper)

  /**
   * SQL "x = NULL" never matches, so a null filter with "=" would drop rows whose column is null.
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

  /**
   * Arguments are positional and pass straight into Event in the same order; the trailing
   * underscores mark joined columns sharing a name.
   */
  private object Mapper : (Long, Long, EventType, String?, GregorianCalendar, GregorianCalendar, Long, String, Long?, Long?, String?, String?) -> Event {
    override fun invoke(
      id: Long,
      metrics_id: Long,
      type: EventType,
      control_id: String?,
      start: GregorianCalendar,
      end: GregorianCalendar,
      app_id: Long,
      app_id_: String,
      category_app_id: Long?,
      card_id: Long?,
      control_id_: String?,
      control_type: String?
    ): Event = Event(
      id,
      metrics_id,
      type,
      control_id,
      start,
      end,
      app_id,
      app_id_,
      category_app_id,
      card_id,
      control_id_,
      control_type
    )
  }
}
