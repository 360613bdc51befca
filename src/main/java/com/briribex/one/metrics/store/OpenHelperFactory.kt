/*
 * Lets the SqlDelight Android driver open its database through SecureOpenHelper, passing the
 * configuration's context and name along with the given version and secret.
 */
package com.briribex.one.metrics.store

import androidx.sqlite.db.SupportSQLiteOpenHelper

internal class OpenHelperFactory(
    private val secret: CharArray,
    private val version: Int
) : SupportSQLiteOpenHelper.Factory {

  override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
    with(configuration) {
      return SecureOpenHelper(
          context,
          name,
          null,
          version,
          secret
      )
    }
  }
}
