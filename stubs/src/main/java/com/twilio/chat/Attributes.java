/*
 * Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android), which can't be had here.
 * Only the members the app calls, with simple in-process behaviour: callbacks run on the main looper,
 * channels, members and messages are kept in memory, and what this client sends is delivered back
 * through the registered listeners.
 */
package com.twilio.chat;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON attributes of a channel or message. */
public class Attributes {
    private final JSONObject jsonObject;

    public Attributes(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /** The attributes as a JSON object, or null when they are not an object. */
    public JSONObject getJSONObject() {
        if (jsonObject == null) {
            return null;
        }
        try {
            // A copy, so callers can't change the stored attributes.
            return new JSONObject(jsonObject.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return String.valueOf(jsonObject);
    }
}
