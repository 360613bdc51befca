/*
 * Stand-in for SQLCipher's net.sqlcipher.Cursor (SQLCipher's native library can't load here). This
 * replacement stores unencrypted through the framework's SQLite (android.database.sqlite), which
 * Robolectric runs. Only what the app uses is declared.
 */
package net.sqlcipher;

/**
 * A result cursor of {@link net.sqlcipher.database.SQLiteDatabase}; the framework cursor's methods.
 */
public interface Cursor extends android.database.Cursor {
}
