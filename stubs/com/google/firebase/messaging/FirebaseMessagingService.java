// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a plain Service whose callbacks
// do nothing by default. No push server can be reached here, so only code that calls the callbacks
// delivers a message or token.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    public void onDeletedMessages() {
    }
}
