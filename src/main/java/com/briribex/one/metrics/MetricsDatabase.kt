/*
 * Describes the metrics database as a SQLDelight Transacter that exposes event queries and
 * app-stats queries. Its companion forwards the schema and construction to extension functions on
 * the interface's KClass, and newInstance also takes the event column adapters.
 */
package com.briribex.one.metrics

import com.briribex.one.metrics.db.newInstance
import com.briribex.one.metrics.db.schema
import com.briribex.one.metrics.store.AppQueries
import com.briribex.one.metrics.store.EventAdapters
import com.briribex.one.metrics.store.EventQueries
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

interface MetricsDatabase: Transacter {
    val events: EventQueries
    val stats: AppQueries

    companion object {
        val schema: SqlDriver.Schema get() = MetricsDatabase::class.schema
        fun newInstance(driver: SqlDriver, eventAdapter: EventAdapters): MetricsDatabase =
            MetricsDatabase::class.newInstance(driver, eventAdapter)
    }
}
