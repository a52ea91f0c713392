// Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessagingService (not served by any
// registry here; no messages come from a server). As the real one does, it takes each intent it is
// started with on a background thread: a "com.google.firebase.messaging.NEW_TOKEN" intent goes to
// onNewToken with its "token" extra, any other to onMessageReceived as a RemoteMessage of its
// extras. handleIntent does the same on the caller's thread.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    public final void handleIntent(Intent intent) {
        if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        } else {
            // Any other action, even none, counts as a message here, while Firebase handles only
            // its receive actions.
            Bundle extras = intent.getExtras();
            onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            stopSelf(startId);
        } else {
            executor.execute(() -> {
                handleIntent(intent);
                stopSelf(startId);
            });
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
