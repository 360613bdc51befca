/*
 * Extensions on MetricsDatabase's KClass let callers build the database and reach its schema
 * without naming the internal implementation.
 */
package com.briribex.one.metrics.db

import com.briribex.one.metrics.MetricsDatabase
import com.briribex.one.metrics.store.EventAdapters
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

fun KClass<MetricsDatabase>.newInstance(driver: SqlDriver, eventAdapter: EventAdapters): MetricsDatabase =
  MetricsDatabaseImpl(driver, eventAdapter)

val KClass<MetricsDatabase>.schema: SqlDriver.Schema
  get() = MetricsDatabaseImpl.Schema
