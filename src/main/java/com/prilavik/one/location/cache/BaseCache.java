/*
 * Shared base for the table caches. Each subclass names its table and inherits a clear method plus
 * encrypt-to-bytes and bytes-to-decrypt helpers built on CipherTools. Errors in these helpers are
 * logged rather than thrown.
 */
package com.prilavik.one.location.cache;

import com.briribex.one.logging.CrashLogger;
import com.prilavik.one.utils.CipherTools;

import net.sqlcipher.database.SQLiteDatabase;

public abstract class BaseCache {

    /**
     * Package-private, so only classes in this package can extend it.
     */
    BaseCache() { }

    public void clear() {
        SQLiteDatabase db = CacheDatabase.getInstance().getWritableDatabase(CacheDatabase.encryptionKey);
        try {
            // The where clause "1" is always true, so every row of the subclass's table is
            // deleted.
            db.delete(getTableName(), "1", null);
        } catch (Exception e) {
            CrashLogger.logMessage(e.getMessage());
        }
    }

    byte[] encodeValue(String value) {
        String result = null;
        try {
            // Null or empty input is not encrypted and yields null; an exception also yields null
            // after being logged.
            if (value != null && !value.isEmpty()) {
                result = CipherTools.encryptString(value);
            }
        } catch (Exception exception) {
            CrashLogger.logException(exception.getMessage(), exception);
        }
        return (result != null) ? result.getBytes() : null;
    }

    String decodeValue(byte[] bytes) {
        String result = null;
        try {
            // Null or empty blobs give null without calling CipherTools.
            if (bytes != null && bytes.length > 0) {
                result = CipherTools.decryptString(new String(bytes));
            }
        } catch (Exception exception) {
            CrashLogger.logException(exception.getMessage(), exception);
        }
        return result;
    }

    protected abstract String getTableName();
}
