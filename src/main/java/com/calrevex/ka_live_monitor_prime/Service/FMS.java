package com.calrevex.ka_live_monitor_prime.Service;

import a0.r_2;
import notifications.NotificationBuilder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BaseBundle;

import androidx.core.graphics.drawable.IconCompat;

import com.bumptech.glide.b_2;
import com.bumptech.glide.n_2;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.calrevex.ka_live_monitor_prime.MainActivity;
import com.calrevex.ka_live_monitor_prime.R;

import java.util.Objects;

import messaging.RemoteMessageNotification;
import n7.t_2;

import collection.SearchSuggestionItem;

import logging.AppLog;

/**
 * Only messages with a notification payload produce a notification. Data-only messages are just
 * logged.
 */
public class FMS extends FirebaseMessagingService {
    @Override
    public final void c(t_2 remoteMessage) {
        AppLog.debug("From: %s", remoteMessage.s.getString("from"));

        // Check if message contains a data payload.
        if (((SearchSuggestionItem) remoteMessage.b()).size > 0) {
            AppLog.debug("Message data payload: %s", remoteMessage.b());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.d() != null) {
            AppLog.debug("Message Notification Body: %s", remoteMessage.d().body);

            // Create an Intent for the activity you want to start
            Intent resultIntent = new Intent(this, MainActivity.class);
            // If MainActivity is already in the task, the activities above it are closed rather
            // than a new copy being stacked.
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets this pending intent fire only once.
            PendingIntent resultPendingIntent =
                    PendingIntent.getActivity(
                            this,
                            0,
                            resultIntent,
                            PendingIntent.FLAG_ONE_SHOT
                    );


            String channelId = getString(R.string.default_notification_channel_id);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationBuilder notificationBuilder;
            // Any exception in this block, including from the image load, falls back to the same
            // notification without the large icon or picture style.
            try {
                n_2 manager = b_2.c(this).f(this).f();
                RemoteMessageNotification o = remoteMessage.d();
                Objects.requireNonNull(o);
                IconCompat icon = null;
                Bitmap bitmap = (Bitmap) manager.w((o.imageUrl != null ? Uri.parse(o.imageUrl) : null)).x(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                notificationBuilder =
                        new NotificationBuilder(this, channelId);
                notificationBuilder.notification.icon = R.drawable.ic_launcher_foreground;
                notificationBuilder.contentTitle = NotificationBuilder.toText(remoteMessage.d().title);
                notificationBuilder.contentText = NotificationBuilder.toText(remoteMessage.d().body);
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setSound(defaultSoundUri);
                notificationBuilder.contentIntent = resultPendingIntent;
                notificationBuilder.setLargeIcon(bitmap);
                r_2 bigPictureStyle = new r_2();
                // Without a bitmap, the picture style gets a null icon.
                if (bitmap != null) {
                    icon = new IconCompat(1);
                    icon.b = bitmap;
                }
                bigPictureStyle.b = icon;
                notificationBuilder.setStyle(bigPictureStyle);
            } catch (Exception ex) {

                notificationBuilder =
                        new NotificationBuilder(this, channelId);
                notificationBuilder.notification.icon = R.drawable.ic_launcher_foreground;
                RemoteMessageNotification o = remoteMessage.d();
                Objects.requireNonNull(o);
                notificationBuilder.contentTitle = NotificationBuilder.toText(o.title);
                notificationBuilder.contentText = NotificationBuilder.toText(remoteMessage.d().body);
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setSound(defaultSoundUri);
                notificationBuilder.contentIntent = resultPendingIntent;
            }

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The channel is created on every message. Creating one with an id that already exists
            // keeps the user's settings for it.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);

            BaseBundle data = remoteMessage.s;
            // Falls back to the "message_id" key when "google.message_id" is absent.
            String messageId = data.getString("google.message_id");
            AppLog.debug("msg id %s", messageId == null ? data.getString("message_id") : messageId);

            AppLog.debug("msg send time %s", remoteMessage.g());

            AppLog.debug("msg from %s", remoteMessage.s.getString("from"));

            AppLog.debug("msg sender id %s", data.getString("google.c.sender.id"));

            // The id is the value logged as send time, narrowed to its low 32 bits. Messages that
            // give the same id replace each other's notification.
            notificationManager.notify((int) remoteMessage.g(), notificationBuilder.build());
        }
    }

    /**
     * The token is only logged, never stored or sent anywhere.
     */
    @Override
    public final void d(String token) {
        AppLog.debug("Refreshed token received");
    }
}
