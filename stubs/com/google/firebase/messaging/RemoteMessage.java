// Stand-in for Firebase Cloud Messaging's RemoteMessage: a message built from a Bundle.
package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * The Bundle's "notification.title" and "notification.body" strings make up the notification
 * payload; a message with neither has no notification.
 */
public class RemoteMessage {
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        String title = bundle.getString("notification.title");
        String body = bundle.getString("notification.body");
        notification = title != null || body != null ? new Notification(title, body) : null;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        private Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
