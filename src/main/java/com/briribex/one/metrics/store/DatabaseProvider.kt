/*
 * Builds the metrics database once and returns the cached instance on later calls. The first call
 * removes the metrics.db and metrics_v2.db files and opens metrics_enc.db through the secret-keyed
 * open helper. It creates tables only for a newly made file, then caches the driver and the
 * database.
 */
package com.briribex.one.metrics.store

import android.content.Context
import com.briribex.one.metrics.MetricsDatabase
import com.briribex.one.metrics.store.adapter.TimestampAdapter
import com.squareup.sqldelight.EnumColumnAdapter
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver

object DatabaseProvider {
  private var cachedDatabase: MetricsDatabase? = null
  private var driver: SqlDriver? = null

  private fun buildDatabase(driver: SqlDriver): MetricsDatabase {
    return MetricsDatabase.newInstance(
        driver,
        EventAdapters(
            EnumColumnAdapter<EventType>(),
            TimestampAdapter(),
            TimestampAdapter()
        )
    )
  }

  private fun cacheDatabase(driver: SqlDriver) =
      buildDatabase(driver).also { database ->
        this.driver = driver
        this.cachedDatabase = database
      }

  fun getDatabase(context: Context, secretKey: CharArray): MetricsDatabase {
    // secretKey matters only on the first call. After that, the cached database is returned
    // whatever key is passed.
    return cachedDatabase ?: run {
      context.deleteDatabase("metrics.db")
      context.deleteDatabase("metrics_v2.db")

      MetricsDatabase.schema.run {
        val driver =
          AndroidSqliteDriver(this, context, "metrics_enc.db", factory = OpenHelperFactory(secretKey, 3))

        // Opening the database lets the open helper run onCreate before the check below.
        driver.executeQuery(null, "PRAGMA user_version;", 0, null).close()

        // The helper's onCreate only sets a flag, so the tables are made here. On an existing
        // file, CREATE TABLE would fail on tables that are already there.
        if (SecureOpenHelper.isCreated) {
          create(driver)
        }

        cacheDatabase(driver)
      }
    }
  }
}
