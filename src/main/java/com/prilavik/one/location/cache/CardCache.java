/*
 * Keeps dashboard cards in the Card table as encrypted JSON and rebuilds the list for callers.
 * replaceAll clears the table, then inserts each object of the input's "List" array, keyed by its
 * "Id", in one transaction. loadAll joins Card with Action and decrypts each card. It marks cards
 * that have a matching Action row with "IsDirty": true and wraps them in an object of the form
 * {"List": [...]}. Errors are logged rather than thrown.
 */
package com.prilavik.one.location.cache;

import android.content.ContentValues;

import com.briribex.one.logging.CrashLogger;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardCache extends BaseCache {

    @Override
    protected String getTableName() {
        return "Card";
    }

    // Load all from cache, and add the IsDirty flag for cards that have pending Actions
    public String loadAll() {
        SQLiteDatabase db = CacheDatabase.getInstance().getReadableDatabase(CacheDatabase.encryptionKey);
        Cursor cursor = null;
        JSONArray jsonCardArray = null;

        try {
            // The LEFT OUTER JOIN keeps every card; Action.Id is null unless an Action row shares
            // the card's Id, which is how pending actions are detected.
            String queryString = "SELECT " +
                    "Action.Id, " +
                    "Card.JsonData " +
                    "FROM Card " +
                    "LEFT OUTER JOIN Action ON Card.Id = Action.Id;";
            cursor = db.rawQuery(queryString, null);
            // With no rows the array stays null and the method returns null rather than an empty
            // list.
            if (cursor.moveToFirst() && cursor.getCount() > 0) {
                jsonCardArray = new JSONArray();
                while (!cursor.isAfterLast()) {
                    String actionId = cursor.getString(0);
                    String jsonString = decodeValue(cursor.getBlob(1));
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(jsonString);
                        // For example, a card with Id "a" and an Action row with Id "a" gets
                        // IsDirty true, while a card without a matching row keeps its stored JSON
                        // unchanged.
                        if (actionId != null &&
                                !actionId.isEmpty()) {
                            jsonObject.put("IsDirty", true);
                        }
                    } catch (Exception e) {
                        // A blob that cannot be decrypted or parsed is logged and that card is
                        // left out, while the loop goes on to the next row.
                        CrashLogger.logException("CardDal - Could not create JsonObject from JsonString: " +
                                jsonString, e);
                    }
                    if (jsonObject != null)
                        jsonCardArray.put(jsonObject);
                    cursor.moveToNext();
                }
            }
        }
        catch (Exception e) {
            CrashLogger.logException("CardDal - Error getting cards", e);
        }
        finally {
            if(cursor != null)
                cursor.close();
        }
        String result = null;
        if(jsonCardArray != null)
            result = buildJsonList(jsonCardArray);
        return result;
    }

    // Delete current cards and insert new from JSON
    public void replaceAll(String dashboardJson) {
        try {
            // Existing rows are deleted in a separate statement before the JSON is parsed, so
            // malformed input leaves the Card table empty.
            clear();
            SQLiteDatabase db = CacheDatabase.getInstance().getWritableDatabase(CacheDatabase.encryptionKey);
            JSONObject rootJsonObject = new JSONObject(dashboardJson);
            JSONArray jsonArray = rootJsonObject.getJSONArray("List");
            try {
                db.beginTransaction();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String id = jsonObject.getString("Id");
                    byte[] blob = encodeValue(jsonObject.toString());
                    ContentValues cardInsertValues = new ContentValues();
                    cardInsertValues.put("Id", id);
                    cardInsertValues.put("JsonData", blob);
                    // Duplicate Ids within the list overwrite each other, so the last one wins.
                    db.insertWithOnConflict("Card", "Id", cardInsertValues, SQLiteDatabase.CONFLICT_REPLACE);
                }
                // Without this call endTransaction rolls back, so an exception on any element
                // discards every insert made by this call.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            CrashLogger.logMessage(e.getMessage());
        }
    }

    /**
     * Wraps the cards under the same "List" key that replaceAll reads.
     */
    private String buildJsonList(JSONArray cards) {
        JSONObject root = new JSONObject();
        try {
            root.put("List", cards);
        } catch (JSONException e) {
            CrashLogger.logException("Error creating SyncData from DB", e);
        }
        return root.toString();
    }
}
