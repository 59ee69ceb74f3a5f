/*
 * Turns incoming Firebase data messages into system notifications that open SplashActivity.
 * onMessageReceived copies TYPE, TITLE, DESC and ID from the data payload into fields, then
 * showNotification uses them to pick a notification code, build a pending intent carrying the id
 * and type, and post a high-priority notification on channel "sa_channel_01". The fields keep
 * their values between messages. If a key is missing, getString throws at that key, and every
 * later field keeps the previous message's value or stays empty.
 */
package com.evrivik.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evrivik.sa.view.SplashActivity;

import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private String notificationType = "";
    private String notificationTitle = "";
    private String notificationDesc = "";
    private String notificationId = "";
    /**
     * Reassigned on every showNotification call; it serves as both the PendingIntent request code
     * and the notification id.
     */
    private int notificationCode = 0;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFMService", "FCM Message Id: " + remoteMessage.getMessageId());
        Log.d("MyFMService", "FCM Notification Message: " + remoteMessage.getNotification());
        Log.d("MyFMService", "FCM Data Message: " + remoteMessage.getData());

        if (remoteMessage.getNotification() != null) {
            Log.d("MyFMService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
        // new JSONObject(Map) wraps the data payload, and getString throws JSONException at the
        // first key that is absent.
        try {
            Map<String, String> newNotif = remoteMessage.getData();
            JSONObject notifData = new JSONObject(newNotif);
            notificationType = notifData.getString("TYPE");
            notificationTitle = notifData.getString("TITLE");
            notificationDesc = notifData.getString("DESC");
            notificationId = notifData.getString("ID");
            System.out.println("MyFMService : "+notificationId+notificationDesc+notificationType+notificationTitle);
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("MyFMService", "ada error saat parse - " + e.getMessage());
        }
        // Runs even after a parse error, using whatever values the fields hold at that point.
        showNotification(notificationId, notificationDesc, notificationType, notificationTitle);
    }

    public void showNotification(String notifId, String notifDesc, String notifType, String notifTitle) {
        System.out.println("FM_SENDNOTIF : "+notifId+notifDesc+notifType+notifTitle);
        // A null or empty id falls back to a random code: nextInt(8998) + 1000 lies between 1000
        // and 9997.
        if (notifId != null && !notifId.isEmpty()) {
            notificationCode =  parseNotificationCode(notifId);
        } else {
            notificationCode = new Random().nextInt(9000 - 1) + 1000;
        }
        Intent orIntent = new Intent(this, SplashActivity.class);
        // Tapping the notification starts SplashActivity in a new task and clears any activities
        // already in that task.
        orIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        orIntent.putExtra("id", notifId);
        orIntent.putExtra("type", notifType);
        Uri notifUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with the same
        // request code, so each notification code keeps its own id and type.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, notificationCode, orIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, "sa_channel_01")
                        .setContentTitle(notifTitle)
                        .setContentText(notifDesc)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(notifDesc))
                        .setPriority(2)
                        .setContentIntent(resultPendingIntent)
                        .setSound(notifUri)
                        .setAutoCancel(true);
        // From Lollipop on, the transparent launcher drawable is used for both icons; older
        // versions use the plain launcher drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.drawable.ic_launcher_otomotosa_transparent);
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher_otomotosa_transparent));
        } else {
            mBuilder.setSmallIcon(R.drawable.ic_launcher_otomotosa);
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher_otomotosa));
        }
        // Gets an instance of the NotificationManager service
        NotificationManager mNotifyMgr =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android O on, a notification needs a channel. Creating a channel whose id already
        // exists does not create a second one, so this can run for every message.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel("sa_channel_01", "GENERAL", importance);
            if (mNotifyMgr != null)
                mNotifyMgr.createNotificationChannel(mChannel);
        }
        // Builds the notification and issues it.
        if (mNotifyMgr != null)
            mNotifyMgr.notify(notificationCode, mBuilder.build());
    }

    // the notification code is taken from the last five digits of the id
    public int parseNotificationCode(String strId) {
        // Only the id's digits count, at most the last five, and an id without digits gives 0:
        // "A1234567" gives 34567, "9900042" gives 42 and "BK12" gives 12.
        String digits = strId.replaceAll("\\D", "");
        // Taking at most five digits caps the value at 99999, so Integer.parseInt cannot overflow
        // here.
        String regStrId = digits.substring(Math.max(0, digits.length() - 5));
        return regStrId.isEmpty() ? 0 : Integer.parseInt(regStrId);
    }
}
