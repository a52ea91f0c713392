// Stand-in for Firebase's com.google.firebase.messaging.RemoteMessage (not served by any registry
// here): a push message read from the extras that Firebase delivers it in ("from",
// "google.message_id", "google.sent_time", "google.c.sender.id", the notification in
// "gcm.notification.title" / ".body" / ".image", and the data pairs under their own keys).
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public String getMessageId() {
        String id = bundle.getString("google.message_id");
        return id != null ? id : bundle.getString("message_id");
    }

    public String getSenderId() {
        return bundle.getString("google.c.sender.id");
    }

    public long getSentTime() {
        Object sentTime = bundle.get("google.sent_time");
        try {
            return sentTime == null ? 0 : Long.parseLong(sentTime.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !Arrays.asList("from", "message_id", "message_type", "collapse_key").contains(key)) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** The notification part, or null when the message has none. */
    public Notification getNotification() {
        String title = bundle.getString("gcm.notification.title");
        String body = bundle.getString("gcm.notification.body");
        String image = bundle.getString("gcm.notification.image");
        return title == null && body == null && image == null ? null : new Notification(title, body, image);
    }

    /**
     * This stub's Notification holds only a title, body and image URL, whereas Firebase's
     * RemoteMessage.Notification also exposes fields such as the channel id, icon and click
     * action.
     */
    public static final class Notification {
        private final String title;
        private final String body;
        private final String imageUrl;

        Notification(String title, String body, String imageUrl) {
            this.title = title;
            this.body = body;
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getImageUrl() {
            return imageUrl == null ? null : Uri.parse(imageUrl);
        }
    }
}
