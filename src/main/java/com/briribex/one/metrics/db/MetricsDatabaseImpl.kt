/*
 * Binds one driver and the event column adapters to a query object per table, and holds the schema
 * that creates those tables. Each query object receives this instance so it can reach eventAdapter
 * when decoding rows, and all of them share the driver.
 */
package com.briribex.one.metrics.db

import com.briribex.one.metrics.MetricsDatabase
import com.briribex.one.metrics.store.EventAdapters
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class MetricsDatabaseImpl(
  driver: SqlDriver,
  val eventAdapter: EventAdapters
) : TransacterImpl(driver), MetricsDatabase {
  private val appQueries: AppQueriesImpl = AppQueriesImpl(this, driver)

  private val controlQueries: ControlQueriesImpl = ControlQueriesImpl(this, driver)

  private val eventQueriesImpl: EventQueriesImpl = EventQueriesImpl(this, driver)

  override val stats: AppQueriesImpl
    get() = appQueries

  override val events: EventQueriesImpl
    get() = eventQueriesImpl

  object Schema : SqlDriver.Schema {
    override val version: Int
      get() = 1

    override fun create(driver: SqlDriver) {
      // Tables are created in the order event, control, app. The foreign keys in event name tables
      // that do not exist yet, which SQLite allows when a table is created.
      driver.execute(null, """
          |CREATE TABLE event(
          |    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    metrics_id INTEGER NOT NULL,
          |    type TEXT NOT NULL,
          |    control_id TEXT,
          |    start INTEGER NOT NULL,
          |    end INTEGER NOT NULL,
          |    FOREIGN KEY (metrics_id) REFERENCES app(id),
          |    FOREIGN KEY (control_id) REFERENCES control(id)
          |)
          """.trimMargin(), 0)

      driver.execute(null, """
          |CREATE TABLE control(
          |    id TEXT NOT NULL PRIMARY KEY,
          |    type TEXT NOT NULL
          |)
          """.trimMargin(), 0)

      // SQLite treats NULLs as distinct under UNIQUE, so rows with the same app_id and null
      // category and card ids are not rejected as duplicates.
      driver.execute(null, """
          |CREATE TABLE app (
          |    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    app_id TEXT NOT NULL,
          |    category_app_id INTEGER,
          |    card_id INTEGER,
          |    UNIQUE(app_id, category_app_id, card_id)
          |)
          """.trimMargin(), 0)
    }

    /**
     * Has no steps, so a version change leaves the tables as they are.
     */
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ) {
    }
  }
}
