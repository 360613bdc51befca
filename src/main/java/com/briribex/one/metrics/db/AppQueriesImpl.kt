/*
 * Reads the app table into App objects, or into whatever a caller's mapper builds. The apps getter
 * fixes the mapper to the App constructor and hands off to selectApps, which wraps SELECT * in a
 * SqlDelight Query that reads the four columns by position.
 */
package com.briribex.one.metrics.db

import com.briribex.one.metrics.store.App
import com.briribex.one.metrics.store.AppQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class AppQueriesImpl(
  private val database: MetricsDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), AppQueries {
  private val appQueries: MutableList<Query<*>> = copyOnWriteList()

  private val appByIdQueries: MutableList<Query<*>> = copyOnWriteList()

  private val appByAppIdQueries: MutableList<Query<*>> = copyOnWriteList()

  private val insertAppQueries: MutableList<Query<*>> = copyOnWriteList()

  private val deleteAppQueries: MutableList<Query<*>> = copyOnWriteList()

  private val updateAppQueries: MutableList<Query<*>> = copyOnWriteList()

  override val apps: Query<App> get() = selectApps { id, app_id, categoryAppId, cardId ->
    App(id, app_id, categoryAppId, cardId)
  }

  /**
   * Indexes follow the app table's column order. id and app_id are NOT NULL and are forced
   * non-null, while category_app_id and card_id can be null and pass through as they are.
   */
  fun <T : Any> selectApps(mapper: (Long, String, Long?, Long?) -> T): Query<T> =
    Query(
      486862900,
      updateAppQueries,
      driver,
      "App.sq",
      "getApps",
      "SELECT * FROM app",
      { cursor ->
        mapper(
          cursor.getLong(0)!!,
          cursor.getString(1)!!,
          cursor.getLong(2),
          cursor.getLong(3)
        )
      }
    )
}
