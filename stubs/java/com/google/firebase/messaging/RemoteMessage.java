/*
 * Stand-in for Firebase's RemoteMessage (firebase-messaging is served only in versions built on
 * androidx, none for the support library): a message built by a run from a data map, an optional
 * message id and an optional notification body.
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;
    private final String messageId;
    private final Notification notification;

    /**
     * A null notification body gives a data-only message, whose getNotification() is null.
     */
    public RemoteMessage(Map<String, String> data, String messageId, String notificationBody) {
        this.data = Collections.unmodifiableMap(new HashMap<String, String>(data));
        this.messageId = messageId;
        this.notification = notificationBody != null ? new Notification(notificationBody) : null;
    }

    public String getMessageId() {
        return messageId;
    }

    public Notification getNotification() {
        return notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    /**
     * Holds only a body; Firebase's Notification also gives a title, an icon and other fields.
     */
    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
