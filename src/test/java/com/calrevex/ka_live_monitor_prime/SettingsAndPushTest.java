/*
 * Drives the settings screen and the push-message service through Robolectric. The first test
 * opens settings from the stop search menu and turns the vehicle layer off. It then checks that
 * the map drops the vehicle source and layers once the main activity comes back, which relies on
 * the order pause, stop, then restart and resume. The second test feeds intents to the FMS
 * service, either directly through handleIntent or as a started command that runs on a worker
 * thread. It checks the notifications that are posted and the log line for a new token.
 */
package com.calrevex.ka_live_monitor_prime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.calrevex.ka_live_monitor_prime.Service.FMS;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.mapbox.maps.Style;
import com.mapbox.maps.StyleProbe;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import timber.log.Timber;

/** The settings screen and push messages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndPushTest {
    @Test
    public void settingsFromTheSearchMenuTurnTheVehicleLayerOff() {
        ActivityController<MainActivity> main = AppHarness.launch();
        MainActivity activity = main.get();
        Style style = AppHarness.style(activity);
        // Waiting for vehicle features first makes the later removal a real change, not a source
        // that never loaded.
        AppHarness.settle(() -> !StyleProbe.features(style, "veh").isEmpty());

        ((MenuItemImpl) MainActivity.stopSearchView.getCurrentMenuItems().get(0)).invoke();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        // The main activity is paused and stopped as it would be when settings covers it, so
        // resuming it later runs its return path.
        main.pause().stop();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, started).setup();
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) settings.get().getSupportFragmentManager().findFragmentById(R.id.settings);
        assertEquals(6, screen.getPreferenceScreen().getPreferenceCount());
        SwitchPreferenceCompat vehicles = screen.findPreference("map_layer_vehicles");
        assertTrue(vehicles.isChecked());
        // Idling lets the preference list lay out its rows; before that,
        // findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();
        // The first row is the vehicle switch, as the next check shows. Clicking it flips the
        // value from true to false.
        screen.getListView().findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(vehicles.isChecked());
        settings.pause().stop().destroy();

        main.restart().resume();
        AppHarness.settle(() -> !AppHarness.style(activity).styleSourceExists("veh"));
        // Six more seconds of main-looper time let any later posted work run, so the checks hold
        // after it and not only at the moment the source first disappeared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Style now = AppHarness.style(activity);
        assertFalse(now.styleSourceExists("veh"));
        assertFalse(now.styleLayerExists("unclustered-veh"));
        assertFalse(now.styleLayerExists("veh-count"));
        assertTrue(now.styleSourceExists("stops"));
    }

    @Test
    public void pushWithANotificationPartIsPostedAndANewTokenLogged() throws Exception {
        FMS service = Robolectric.buildService(FMS.class).create().get();
        service.handleIntent(new Intent().putExtra("from", "/topics/all").putExtra("google.message_id", "m-1")
                .putExtra("google.sent_time", 1700000000123L).putExtra("gcm.notification.title", "Works")
                .putExtra("gcm.notification.body", "Line 2 runs by bus tonight").putExtra("line", "2"));
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The notification id is the sent time cast to int, which keeps the low 32 bits:
        // 1700000000123 minus 395 × 4294967296 is 3487918203, which as a signed int is -807049093.
        Notification posted = shadowOf(manager).getNotification((int) 1700000000123L);
        assertNotNull(posted);
        assertEquals("Works", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Line 2 runs by bus tonight", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(service.getString(R.string.default_notification_channel_id), posted.getChannelId());
        assertNotNull(posted.contentIntent);

        // A message with data but no gcm.notification keys posts nothing, so the count stays at
        // one.
        service.handleIntent(new Intent().putExtra("from", "/topics/all").putExtra("line", "2"));
        assertEquals(1, shadowOf(manager).size());

        File png = File.createTempFile("push", ".png");
        png.deleteOnExit();
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        // Started as a command, the service handles the intent on its own worker thread, so the
        // test polls with settle until notification 7 appears instead of checking at once.
        Robolectric.buildService(FMS.class, new Intent().putExtra("google.sent_time", 7L).putExtra("gcm.notification.title", "Pic")
                .putExtra("gcm.notification.image", Uri.fromFile(png).toString())).create().startCommand(0, 1);
        AppHarness.settle(() -> shadowOf(manager).getNotification(7) != null);
        Notification pictured = shadowOf(manager).getNotification(7);
        assertEquals(Notification.BigPictureStyle.class.getName(), pictured.extras.getString(Notification.EXTRA_TEMPLATE));
        // A width of 40 shows the picture was loaded from the 40 × 20 temporary PNG named by the
        // image URI.
        assertEquals(40, ((Bitmap) pictured.extras.getParcelable(Notification.EXTRA_PICTURE)).getWidth());

        Timber.Tree tree = new Timber.DebugTree(); // as the app's start plants it
        // The debug tree sends Timber's lines to android.util.Log, which ShadowLog records.
        // Uprooting the tree afterwards keeps it from leaking into other tests in the same
        // process.
        Timber.plant(tree);
        // An intent with the new-token action goes to onNewToken with its token extra, not to
        // onMessageReceived.
        service.handleIntent(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "t-1"));
        Timber.uproot(tree);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("Refreshed token received")));
    }
}
