/*
 * Opens the single encrypted SQLCipher database behind the caches and owns its schema of four
 * tables: Card, Action, ApplicationData and Image. The one instance is built when the class loads.
 * Its constructor derives the passphrase that every cache passes, through the static encryptionKey
 * field, to getReadableDatabase or getWritableDatabase. Any schema version change, up or down, and
 * recreate all drop and rebuild the tables, so cached contents are discarded.
 */
package com.prilavik.one.location.cache;

import android.util.Base64;

import com.briribex.one.metrics.Metrics;
import com.prilavik.one.PrilavikOne;
import com.prilavik.one.utils.CipherTools;
import com.prilavik.one.utils.SecurePreferences;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public final class CacheDatabase extends SQLiteOpenHelper {

    // Passphrase of the encrypted database, derived from the app's encryption key
    static public char[] encryptionKey;
    /**
     * Declared after encryptionKey, which has no initializer, so the value the constructor assigns
     * is not overwritten later in static initialization.
     */
    private static final CacheDatabase instance = new CacheDatabase();

    private CacheDatabase() {
        // The file name and schema version 6 are fixed here; onUpgrade or onDowngrade runs when
        // the version stored in the file differs.
        super(PrilavikOne.getInstance(), "PrilavikOne_v6.db", null, 6);
        SecurePreferences sp = SecurePreferences.INSTANCE;
        if (sp.contains("SECUREPREFERENCES_SECRETKEY")) {
            sp.edit().remove("SECUREPREFERENCES_SECRETKEY").apply();
        }
        // The passphrase is the Base64 text of the raw key bytes from CipherTools, kept as a char
        // array.
        encryptionKey = Base64.encodeToString(CipherTools.INSTANCE.getEncryptionKey().getEncoded(), Base64.DEFAULT).toCharArray();
        Metrics.secret = encryptionKey;
    }

    public static CacheDatabase getInstance() {
        return instance;
    }

    // Drops and recreates all tables
    public void recreate() {
        SQLiteDatabase db = getWritableDatabase(encryptionKey);
        // Passing the same old and new version simply runs the drop-and-create path.
        onUpgrade(db, 6, 6);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Card (Id TEXT PRIMARY KEY NOT NULL," +
                "JsonData BLOB NOT NULL)");
        db.execSQL("CREATE TABLE Action (Id TEXT PRIMARY KEY NOT NULL," +
                "Url TEXT NOT NULL," +
                "Action BLOB NOT NULL)");
        db.execSQL("CREATE TABLE ApplicationData (Id TEXT PRIMARY KEY NOT NULL," +
                "Data BLOB NOT NULL)");
        db.execSQL("CREATE TABLE Image (Id TEXT PRIMARY KEY NOT NULL," +
                "DateAdded INTEGER NOT NULL," +
                "Image BLOB NOT NULL)");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade goes through the same drop-and-recreate path as an upgrade.
        onUpgrade(db, oldVersion, newVersion);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS lets the drops succeed on a file that lacks some of the tables.
        db.execSQL("DROP TABLE IF EXISTS Card");
        db.execSQL("DROP TABLE IF EXISTS Action");
        db.execSQL("DROP TABLE IF EXISTS Image");
        db.execSQL("DROP TABLE IF EXISTS ApplicationData");
        onCreate(db);
    }

}
