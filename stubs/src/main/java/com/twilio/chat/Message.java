/*
 * Stand-in for the Twilio Programmable Chat SDK (com.twilio:chat-android), which can't be had here.
 * Only the members the app calls, with simple in-process behaviour: callbacks run on the main looper,
 * channels, members and messages are kept in memory, and what this client sends is delivered back
 * through the registered listeners.
 */
package com.twilio.chat;

import org.json.JSONObject;

import java.util.Date;
import java.util.UUID;

/** One message of a channel. */
public class Message {
    private final String sid;
    private final Channel channel;
    private final long messageIndex;
    private final String author;
    private final String messageBody;
    private final JSONObject attributes;
    private final Date dateCreated;

    Message(Channel channel, long messageIndex, String author, String messageBody, JSONObject attributes) {
        this.sid = "IM" + UUID.randomUUID().toString().replace("-", "");
        this.channel = channel;
        this.messageIndex = messageIndex;
        this.author = author;
        this.messageBody = messageBody;
        this.attributes = attributes != null ? attributes : new JSONObject();
        this.dateCreated = new Date();
    }

    public String getSid() {
        return sid;
    }

    public String getChannelSid() {
        return channel.getSid();
    }

    public Channel getChannel() {
        return channel;
    }

    public long getMessageIndex() {
        return messageIndex;
    }

    public String getAuthor() {
        return author;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public Attributes getAttributes() {
        return new Attributes(attributes);
    }

    public Date getDateCreatedAsDate() {
        return dateCreated;
    }

    /** Options for a message to send. */
    public static Options options() {
        return new Options();
    }

    /** Body and attributes of a message to send. */
    public static class Options {
        String body;
        JSONObject attributes;

        public Options withBody(String body) {
            this.body = body;
            return this;
        }

        public Options withAttributes(JSONObject attributes) {
            this.attributes = attributes;
            return this;
        }
    }

    /** What changed in a message update. */
    public enum UpdateReason {
        BODY(0),
        ATTRIBUTES(1);

        private final int value;

        UpdateReason(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
