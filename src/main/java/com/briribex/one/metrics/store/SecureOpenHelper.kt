/*
 * Lets SQLCipher's open helper serve as an androidx SupportSQLiteOpenHelper, opening the database
 * with the secret on every get call. onCreate only records that the file was new. DatabaseProvider
 * reads isCreated after opening and creates the tables itself.
 */
package com.briribex.one.metrics.store

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteOpenHelper

internal class SecureOpenHelper(
  private val context: Context,
  name: String?,
  factory: SQLiteDatabase.CursorFactory?,
  version: Int,
  private val secret: CharArray
) : SQLiteOpenHelper(context, name, factory, version), SupportSQLiteOpenHelper {

  override fun getWritableDatabase(): SupportSQLiteDatabase = getWritableDatabase(secret)

  override fun getReadableDatabase(): SupportSQLiteDatabase = getReadableDatabase(secret)

  override fun onCreate(db: SQLiteDatabase?) {
    created = true
  }

  override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

  }

  /**
   * The flag lives in the companion, so every instance shares it, and nothing resets it to false.
   */
  companion object {
    // Set once the database file has been newly created by this helper.
    private var created = false

    val isCreated: Boolean
      get() = created
  }
}
