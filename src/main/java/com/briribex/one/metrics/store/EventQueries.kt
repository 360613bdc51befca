/*
 * Contract to fetch one app entry's events, where null ids match null columns.
 */
package com.briribex.one.metrics.store

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface EventQueries : Transacter {
  fun getEvents(
    app_id: String,
    category_id: Long?,
    card_id: Long?
  ): Query<Event>
}
