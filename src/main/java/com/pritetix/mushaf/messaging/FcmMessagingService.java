/*
 * Receives Firebase Cloud Messaging pushes and turns a JSON string in the data payload's body
 * entry into a system notification with a custom layout. onMessageReceived takes that body and
 * hands it to showNotification. showNotification parses title, message and data.link, shows them
 * in a toast, and posts a notification that opens FbMessageActivity with the link as an extra. On
 * Android O and later, the channel the notification names is created just before posting.
 */
package com.pritetix.mushaf.messaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.util.Map;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.pritetix.mushaf.R;

import androidx.core.app.NotificationCompat;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.firebase.messaging.RemoteMessage;

public class FcmMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage message)
    {
        Log.w("onMessageReceived", "remoteMessage");
        // If the message contains data payload
        // It is a map of custom keys and values
        Map<String, String> msgData = message.getData();
        // Any non-empty data map takes this path. A missing body key yields an empty string, which
        // then makes JSON parsing in showNotification throw.
        if (msgData.size() > 0)
        {
            String body = msgData.getOrDefault("body", "");
            showNotification(body);
        }

        // If the message contains the notification payload handle it, unless the data map above
        // already did.
        if (message.getNotification() != null && msgData.size() == 0) {
            String body = msgData.getOrDefault("body", "");
            showNotification(body);
        }
    }

    @Override
    public final void onDeletedMessages()
    {

    }

    public final void showNotification(String msg)
    {
        try {
            // Each getString and getJSONObject read throws JSONException when its key is missing.
            // A body lacking title, message or data.link therefore ends in the catch below, and
            // nothing is posted.
            JSONObject jsonObject = new JSONObject(msg);
            Intent intent = new Intent(this, FbMessageActivity.class);
            String title = jsonObject.getString("title");
            String message = jsonObject.getString("message");
            JSONObject data = jsonObject.getJSONObject("data");
            String link = data.getString("link");
            // Pushes arrive on a worker thread without a looper, so the toast is made on the main one.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this, title + " " + message + " " + link, Toast.LENGTH_LONG).show());
            Log.e("FcmMessagingService", "FcmMessagingService " + title + " " + message + " " + link );
            intent.putExtra("link", link);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets this pending intent fire only once, and request code 0 is used
            // for every notification.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,PendingIntent.FLAG_ONE_SHOT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // This channel id must equal CHANNEL_ID below, because on O and later a notification
            // is delivered through the channel it names.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "web_app_channel");
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round);
            notificationBuilder.setSound(defaultSoundUri);
            notificationBuilder.setAutoCancel(true);
            // Timings are in milliseconds and start with a delay: wait 1 s, vibrate 1 s, wait 1 s,
            // vibrate 1 s, wait 1 s.
            notificationBuilder.setVibrate(new long[] { 1000L, 1000L, 1000L, 1000L, 1000L });
            // With the fixed id passed to notify, a newer push replaces one that is still shown
            // without sounding or vibrating again.
            notificationBuilder.setOnlyAlertOnce(true);
            notificationBuilder.setContentIntent(pendingIntent);
            int sdkVer = android.os.Build.VERSION.SDK_INT;
            // Will specify own layout for notification
            final RemoteViews remoteView = new RemoteViews(getApplicationContext()
                    .getPackageName(), R.layout.notification);
            remoteView.setTextViewText(R.id.title, title);
            remoteView.setTextViewText(R.id.message, message);
            notificationBuilder.setContent(remoteView);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only from API 26, and below that the sound and vibration set on the
            // builder apply. Creating an existing channel again does not change its importance.
            if (sdkVer  >= Build.VERSION_CODES.O) {
                // setup app notification sound
                String CHANNEL_ID = "web_app_channel";
                CharSequence name = "web_app";
                int importance = NotificationManager.IMPORTANCE_HIGH;

                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
                channel.setSound(defaultSoundUri, null);

                notificationManager.createNotificationChannel(channel);
            }

            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
