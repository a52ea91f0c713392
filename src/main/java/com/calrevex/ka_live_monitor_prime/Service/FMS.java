/*
 * Receives Firebase Cloud Messaging pushes and turns each one that carries a notification payload
 * into a system notification that opens MainActivity. onMessageReceived logs the sender and any
 * data payload, then builds a one-shot PendingIntent. It next tries to download the payload's
 * image synchronously with Glide: on success the notification shows the image as its large icon
 * and as a big picture, and on any exception a text-only notification is built instead. Finally it
 * creates the channel and posts the notification. onNewToken only logs that a token arrived.
 */
package com.calrevex.ka_live_monitor_prime.Service;

import androidx.core.app.NotificationCompat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BaseBundle;

import androidx.core.graphics.drawable.IconCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.calrevex.ka_live_monitor_prime.MainActivity;
import com.calrevex.ka_live_monitor_prime.R;

import java.util.Objects;

import timber.log.Timber;

public class FMS extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages without a notification payload are only logged; nothing is shown for them,
        // because everything that builds and posts a notification sits inside the branch below.
        Timber.d("From: %s", remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Timber.d("Message data payload: %s", remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Timber.d("Message Notification Body: %s", remoteMessage.getNotification().getBody());

            // Create an Intent for the activity you want to start
            Intent resultIntent = new Intent(this, MainActivity.class);
            // Activities above an existing MainActivity in the task are closed instead of a new
            // copy being stacked on top of them.
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets this pending intent fire only once.
            // FLAG_IMMUTABLE is required from Android 12 on.
            PendingIntent resultPendingIntent =
                    PendingIntent.getActivity(
                            this,
                            0,
                            resultIntent,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
                    );


            // The same channel id is used both to build the notification and to create the channel
            // further down, so the two stay linked.
            String channelId = getString(R.string.default_notification_channel_id);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder;
            try {
                RequestBuilder<Bitmap> manager = Glide.with(this).asBitmap();
                RemoteMessage.Notification o = remoteMessage.getNotification();
                Objects.requireNonNull(o);
                // Glide treats Integer.MIN_VALUE as its original-size marker, so the image is
                // loaded unscaled. get() blocks until loading ends, and any failure surfaces here
                // as an exception.
                Bitmap bitmap = (Bitmap) manager.load(o.getImageUrl()).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                notificationBuilder =
                        new NotificationCompat.Builder(this, channelId);
                notificationBuilder.setSmallIcon(R.drawable.ic_launcher_foreground);
                notificationBuilder.setContentTitle(remoteMessage.getNotification().getTitle());
                notificationBuilder.setContentText(remoteMessage.getNotification().getBody());
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setSound(defaultSoundUri);
                notificationBuilder.setContentIntent(resultPendingIntent);
                // The one bitmap serves both as the collapsed large icon and as the expanded
                // big-picture image.
                notificationBuilder.setLargeIcon(bitmap);
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.bigPicture(bitmap);
                notificationBuilder.setStyle(bigPictureStyle);
            } catch (Exception ex) {

                // Any exception from the image path lands here, including a failed load or the
                // requireNonNull check. The same notification is then built without an image.
                notificationBuilder =
                        new NotificationCompat.Builder(this, channelId);
                notificationBuilder.setSmallIcon(R.drawable.ic_launcher_foreground);
                RemoteMessage.Notification o = remoteMessage.getNotification();
                Objects.requireNonNull(o);
                notificationBuilder.setContentTitle(o.getTitle());
                notificationBuilder.setContentText(remoteMessage.getNotification().getBody());
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setSound(defaultSoundUri);
                notificationBuilder.setContentIntent(resultPendingIntent);
            }

            // The channel is created on every message; the platform does not duplicate a channel
            // whose id already exists.
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);

            Timber.d("msg id %s", remoteMessage.getMessageId());

            Timber.d("msg send time %s", remoteMessage.getSentTime());

            Timber.d("msg from %s", remoteMessage.getFrom());

            Timber.d("msg sender id %s", remoteMessage.getSenderId());

            // The sent time in milliseconds, cast to int, becomes the notification id. The cast
            // keeps only the low 32 bits. Messages with different sent times usually get separate
            // notifications, while a repeated sent time replaces the earlier notification.
            notificationManager.notify((int) remoteMessage.getSentTime(), notificationBuilder.build());
        }
    }

    @Override
    public final void onNewToken(String token) {
        // Only the event is logged; the token value itself is neither logged nor passed on here.
        Timber.d("Refreshed token received");
    }
}
