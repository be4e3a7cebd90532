/*
 * Turns incoming Firebase Cloud Messaging messages into high-priority system notifications.
 * onMessageReceived checks the data payload and the notification body separately and passes each
 * non-empty one to showNotification. That method formats the text into a string template, builds a
 * notification that opens JobByCategoryActivity when tapped, and makes sure the "General-01"
 * channel exists on Android 8.0 and later. It then posts the notification under a time-based id;
 * errors in either method are logged rather than thrown.
 */
package com.brilezo.allgovernmentjob.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brilezo.allgovernmentjob.R;
import com.brilezo.allgovernmentjob.activities.JobByCategoryActivity;

import java.util.Objects;

public class MessagingService extends FirebaseMessagingService {
    private void showNotification(String data) {
        try {

            String message = getResources().getString(R.string.new_message_notification_placeholder_text_template, data);

            Intent mainActivityIntent = new Intent(this, JobByCategoryActivity.class);
            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse one
            // PendingIntent, refreshed each time; FLAG_IMMUTABLE gives the explicit mutability
            // that Android 12 and later require.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, mainActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            String channelId = "General-01";

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setColor(ContextCompat.getColor(this, R.color.primary))
                    .setSmallIcon(R.drawable.ic_notify)
                    .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.mipmap.ic_app_icon))//Set big icon (notification panel)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText(message)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent);


            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Since android Oreo notification channel is needed.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                // Re-creating an existing channel id keeps the settings the user chose for it, so
                // this can run on every message.
                NotificationChannel channel = new NotificationChannel(channelId,
                        "general",
                        NotificationManager.IMPORTANCE_HIGH);

                notificationManager.createNotificationChannel(channel);
            }

            Notification notification = notificationBuilder.build();
            // The cast keeps only the low 32 bits of the millisecond clock, so messages from
            // different milliseconds get different ids and do not replace each other's
            // notification.
            int notificationId = (int) System.currentTimeMillis();
            if (notificationManager != null) {
                notificationManager.notify(notificationId, notification);
            }

        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        try {
            // The whole data map is shown through its toString, so a map holding title=Exam
            // becomes the text "{title=Exam}".
            if (message.getData().size() > 0) {
                showNotification(message.getData().toString());
            }
            // When the message has no notification payload, requireNonNull throws and the catch
            // below logs it; because the data check ran first, a data-only message is still shown.
            // A message carrying both payloads produces two notifications.
            if (Objects.requireNonNull(message.getNotification()).getBody() != null && Objects.requireNonNull(message.getNotification().getBody()).length() > 0) {
                showNotification(message.getNotification().getBody());
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }

    }

    @Override
    public void onNewToken(@NonNull String token) {
        // Only delegates to the base class; the token is not stored or sent anywhere here.
        super.onNewToken(token);
    }
}
