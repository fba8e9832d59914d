/*
 * Tests the messaging service: a received notification message becomes a custom-layout
 * notification at id 0, and a new token is saved to preferences and posted as a form to a local
 * HTTP server. Messages are built from a Bundle holding the notification keys that RemoteMessage
 * reads, so no messaging backend is involved. The notification test feeds three messages to one
 * service and reads id 0 after each, so each later message replaces the one before.
 */
package com.valdalor.videoreverse.features.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;
import com.valdalor.videoreverse.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * A null title leaves the title key set to null, which the test below expects to be shown as
     * the app's name.
     */
    private static RemoteMessage message(String title, String body) {
        Bundle b = new Bundle();
        b.putString("gcm.n.e", "1");
        b.putString("gcm.n.title", title);
        b.putString("gcm.n.body", body);
        return new RemoteMessage(b);
    }

    /**
     * Reads the text of a TextView in an inflated notification view; the cast fails if the id
     * names another kind of view.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void notificationShowsTitleOrAppName() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // A message with an empty bundle has no notification part, and nothing is posted at id 0.
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        assertNull(shadowOf(nm).getNotification(0));

        service.onMessageReceived(message(null, "Body"));
        Notification n = shadowOf(nm).getNotification(0);
        assertEquals(R.layout.layout_noti, n.contentView.getLayoutId());
        // apply inflates the RemoteViews into a real view tree so its TextViews can be read.
        View shown = n.contentView.apply(service, null);
        assertEquals("Video Reverse", text(shown, R.id.title_notification));
        assertEquals("Body", text(shown, R.id.content_notification));

        service.onMessageReceived(message("Hello", "Body"));
        assertEquals("Hello", text(shadowOf(nm).getNotification(0).contentView.apply(service, null), R.id.title_notification));
    }

    @Test
    public void newTokenIsStoredAndPostedAsForm() throws Exception {
        AtomicReference<String> type = new AtomicReference<>();
        AtomicReference<String> body = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler records the Content-Type header and the first line of the body, then answers
        // 200 with a length of -1, which means no response body.
        server.createContext("/token", ex -> {
            type.set(ex.getRequestHeaders().getFirst("Content-Type"));
            body.set(new BufferedReader(new InputStreamReader(ex.getRequestBody(), "UTF-8")).readLine());
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        try {
            // The service's post URL is pointed at the local server before the token arrives; the
            // assertions below read the captured values after onNewToken returns, so they rely on
            // the request having arrived within that call.
            service.postUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/token";
            service.onNewToken("tok123");
        } finally {
            // Stopping in finally with no delay frees the port even when onNewToken throws.
            server.stop(0);
        }
        // The token is kept in the preferences file named after the package, under the key
        // FCM_TOKEN.
        assertEquals("tok123", service.getSharedPreferences(service.getPackageName(), Context.MODE_PRIVATE)
                .getString("FCM_TOKEN", null));
        // startsWith allows a charset parameter after the media type.
        assertTrue(type.get(), type.get().startsWith("application/x-www-form-urlencoded"));
        // contains is used for each field since their order in the form is not checked.
        assertTrue(body.get(), body.get().contains("token=tok123"));
        assertTrue(body.get(), body.get().contains("package_name=com.valdalor.videoreverse"));
    }
}
