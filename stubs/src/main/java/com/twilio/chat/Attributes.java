/*
 * Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android), which can't be had here, nor its service.
 * Only the members the app calls. It signs in with the token the app gets from chat/token/1 (a JWT: grants.identity,
 * and "sync", where the backend stand-in serves this stand-in's protocol, backend/Chat.java /twilio/...), reads channel
 * state from there and follows its event feed; callbacks and events run on the main looper.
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
