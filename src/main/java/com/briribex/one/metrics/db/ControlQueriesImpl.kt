/*
 * Gives the control table a query holder that shares the database's driver and transactions, but
 * it declares no queries of its own.
 */
package com.briribex.one.metrics.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class ControlQueriesImpl(
  private val database: MetricsDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), Transacter {
  private val queries: MutableList<Query<*>> = copyOnWriteList()
}
