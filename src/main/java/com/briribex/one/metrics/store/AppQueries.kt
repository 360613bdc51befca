/*
 * Public contract for reading every app row, with transactions from Transacter.
 */
package com.briribex.one.metrics.store

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface AppQueries : Transacter {
  val apps: Query<App>
}
