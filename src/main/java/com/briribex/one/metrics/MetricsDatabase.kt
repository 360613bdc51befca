package com.briribex.one.metrics

import com.briribex.one.metrics.db.newDatabase
import com.briribex.one.metrics.db.schema
import com.briribex.one.metrics.store.AppQueries
import com.briribex.one.metrics.store.EventAdapters
import com.briribex.one.metrics.store.EventQueries

/**
 * Both factory functions work from this interface's class, so the schema and each new instance
 * describe the same database type.
 */
interface MetricsDatabase: d.f.a.g_2 {
    fun getEvents(): EventQueries
    fun getStats(): AppQueries

    companion object {
        fun getSchema() = MetricsDatabase::class.schema
        fun newInstance(driver: d.f.a.m.b_2, eventAdapter: EventAdapters): MetricsDatabase =
            MetricsDatabase::class.newDatabase(driver, eventAdapter)
    }
}
