/*
 * Checks the push flow end to end by invoking the Firebase services the manifest declares, the way
 * the platform would. A booking reminder message must post one notification on the app's channel,
 * and tapping it goes through the splash screen to Home on the In progress tab with that booking's
 * card marked. A refreshed token must be stored in preferences and reach the backend's employee
 * record at the next sign-in.
 */
package com.evrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evrivik.sa.dialog.AppPreferences;
import com.evrivik.sa.view.HomeActivity;
import com.evrivik.sa.view.SplashActivity;
import com.evrivik.ui.MyFirebaseInstanceIdService;
import com.evrivik.ui.MyFirebaseMessagingService;
import com.evrivik.ui.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends JobTestBase {

    /** The service the manifest declares for an action, started as Android starts it. */
    @SuppressWarnings("unchecked")
    private static <T extends Service> T serviceFor(String action) throws Exception {
        // The package is set so the query matches only this app's manifest entries.
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        // Takes the first service matching the action. If none is declared, get(0) throws.
        String name = context.getPackageManager().queryIntentServices(intent, 0).get(0).serviceInfo.name;
        // setupService creates the service, so it is called as it would be on a device.
        return Robolectric.setupService((Class<T>) Class.forName(name));
    }

    @Test
    public void bookingReminderOpensHomeOnInProgressWithTheCardMarked() throws Exception {
        // Signs in first, so the screens opened from the notification have a session and bookings
        // to show.
        signIn("sa@bengkel.test");
        Map<String, String> data = new HashMap<>();
        data.put("TYPE", "REMINDER_BOOKING");
        data.put("TITLE", "Pengingat booking");
        data.put("DESC", "Booking BK00006 sedang dikerjakan");
        data.put("ID", "BK00006");
        MyFirebaseMessagingService service = serviceFor("com.google.firebase.MESSAGING_EVENT");
        service.onMessageReceived(new RemoteMessage(data, "pesan-1", null));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        // The notification id is the booking id's digits: BK00006 posts under 6.
        Notification notification = shadowOf(manager).getNotification(6);
        assertNotNull(notification);
        assertEquals("sa_channel_01", notification.getChannelId());
        assertNotNull(manager.getNotificationChannel("sa_channel_01"));
        assertEquals(R.drawable.ic_launcher_otomotosa_transparent, notification.getSmallIcon().getResId());
        assertEquals("Pengingat booking", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // The tap's PendingIntent must target the splash screen, not Home directly.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        SplashActivity splash = open(SplashActivity.class, tap);
        // Moves the clock ahead 3000 ms so the splash's delayed start of Home runs.
        idleFor(3000);
        Intent next = nextStarted(splash);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The booking id and message type travel from the notification through the splash to Home
        // as extras.
        assertEquals("BK00006", next.getStringExtra("id"));
        assertEquals("REMINDER_BOOKING", next.getStringExtra("type"));
        HomeActivity home = openHome(next);
        // Item 1 is the In progress tab, the one the reminder's booking sits in.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.home_view_pager)).getCurrentItem());
        assertEquals(View.VISIBLE, card(home, 1, "BK00006").findViewById(R.id.iv_notification_indicator).getVisibility());
        // Only the booking named in the message gets the indicator. Its neighbour in the same tab
        // stays without one.
        assertEquals(View.GONE, card(home, 1, "BK00005").findViewById(R.id.iv_notification_indicator).getVisibility());

        // A shorter id is shown as well, under its digits.
        data.put("ID", "BK12");
        // A new message id with the same service instance, so the second notification is built the
        // same way as the first.
        service.onMessageReceived(new RemoteMessage(data, "pesan-2", null));
        // BK12 posts under 12, so the digits are taken whatever the id's length.
        assertNotNull(shadowOf(manager).getNotification(12));

        // A type the app does not handle opens Home as a plain launch.
        SplashActivity other = open(SplashActivity.class, new Intent(tap).putExtra("type", "PROMO"));
        idleFor(3000);
        Intent plain = nextStarted(other);
        assertEquals(HomeActivity.class.getName(), plain.getComponent().getClassName());
        // The unhandled type is not passed on to Home.
        assertNull(plain.getStringExtra("type"));
    }

    @Test
    public void refreshedTokenIsStoredAndSentAtTheNextSignIn() throws Exception {
        MyFirebaseInstanceIdService service = serviceFor("com.google.firebase.INSTANCE_ID_EVENT");
        // Called directly, as when the platform reports a new token.
        service.onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        // The token is kept in preferences until a sign-in can send it. The singleton was reset
        // before this test, so the stored value comes from this refresh.
        assertEquals(token, AppPreferences.getInstance().getFcmToken());

        signIn("sa@bengkel.test");
        // The sign-in request carried the stored token into the employee's record on the server.
        assertEquals(token, server.employee().get("NOTIFICATION_TOKEN").getAsString());
    }
}
