/*
 * Stores and reads encrypted string values keyed by Id in the ApplicationData table. saveData
 * encrypts through encodeValue and inserts or replaces the row; loadData reads the blob back and
 * decrypts it through decodeValue.
 */
package com.prilavik.one.location.cache;

import android.content.ContentValues;
import android.database.Cursor;

import com.briribex.one.logging.CrashLogger;

import net.sqlcipher.database.SQLiteDatabase;

public class ApplicationDataCache extends BaseCache{

    @Override
    protected String getTableName() {
        return "ApplicationData";
    }

    // Save data
    public void saveData(String id, String data) {
        SQLiteDatabase db = CacheDatabase.getInstance().getWritableDatabase(CacheDatabase.encryptionKey);
        try {
            byte[] value = encodeValue(data);
            ContentValues values = new ContentValues();
            values.put("Id", id);
            values.put("Data", value);
            // CONFLICT_REPLACE turns a second save with the same Id into an overwrite. A null or
            // empty data string encodes to null, which the NOT NULL Data column does not accept.
            db.insertWithOnConflict("ApplicationData", "Id", values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            try {
                CrashLogger.logMessage(e.getMessage());
            } catch (Exception e1) {
                CrashLogger.logMessage(e1.getMessage());
            }
        }
    }

    // Load data
    public String loadData(String id) {
        SQLiteDatabase db = CacheDatabase.getInstance().getReadableDatabase(CacheDatabase.encryptionKey);
        String[] projection = {"Data"};
        String selection = "Id = ?";
        String[] selectionArgs = {id};
        Cursor cursor = null;
        try {
            cursor = db.query("ApplicationData", projection, selection, selectionArgs, null, null, null);
            // Id is the primary key, so only the first row matters; with no row, or if decryption
            // fails, the method returns null.
            if (cursor.moveToFirst()) {
                byte[] bytes = cursor.getBlob(cursor.getColumnIndexOrThrow("Data"));
                return decodeValue(bytes);
            }
        }
        finally {
            // The cursor is closed on every path, including the early return inside the try.
            if(cursor != null)
                cursor.close();
        }
        return null;
    }
}
