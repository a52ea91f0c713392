/*
 * Starts MainActivity under Robolectric with a preset API host preference, both location
 * permissions granted and a fixed GPS fix, then runs the main looper until stop features are on
 * the map and no trip or style load is pending. The transit server is started on first use and
 * kept in a static field for later calls. Remote-config text must be written before a launch,
 * since it reaches the app only through a system property. settle is the waiting loop every test
 * uses between an action and its assertions.
 */
package com.calrevex.ka_live_monitor_prime;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mapbox.maps.Style;
import com.mapbox.maps.StyleProbe;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import transitserver.TransitServer;

/**
 * Test helper: starts the app as its host does, against the stand-in transit server on 127.0.0.1,
 * with the location permission granted and the device placed at Marktplatz.
 */
public final class AppHarness {
    public static final double LAT = 49.00937;
    public static final double LON = 8.40377;
    /**
     * Created lazily by server(), whose synchronized lock keeps two callers from starting two
     * servers.
     */
    private static TransitServer server;

    private AppHarness() {
    }

    public static synchronized TransitServer server() {
        if (server == null) {
            try {
                // Port 0 lets the system choose a free port; baseUrl() reports the port actually
                // bound.
                server = TransitServer.start(0);
            } catch (IOException e) {
                // The checked IOException becomes an AssertionError, so callers fail the test
                // without declaring it.
                throw new AssertionError(e);
            }
        }
        return server;
    }

    /** Remote-config values as the console would hold them. */
    public static void remoteConfig(String properties) throws IOException {
        File file = File.createTempFile("remote-config", ".properties");
        file.deleteOnExit();
        try (FileWriter out = new FileWriter(file)) {
            out.write(properties);
        }
        // The property stays set for the rest of the JVM until cleared, so later launches see the
        // same values unless a test clears it.
        System.setProperty(FirebaseRemoteConfig.SOURCE_PROPERTY, file.getPath());
    }

    public static ActivityController<MainActivity> launch() {
        return launch(server().baseUrl());
    }

    public static ActivityController<MainActivity> launch(String apiHost) {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the host is stored before the activity reads it during
        // setup.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("api_host", apiHost).commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(LAT);
        location.setLongitude(LON);
        location.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        // setup() drives the activity through create, start and resume, so the permissions and
        // location must already be in place.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        settle(() -> !StyleProbe.features(style(activity), "stops").isEmpty()
                && !activity.isTripActive && !activity.isStyleLoading);
        return controller;
    }

    public static Style style(MainActivity activity) {
        return activity.mapView.getMapboxMap().getStyle();
    }

    /**
     * Runs the main looper, letting the device's clock pass half a second a round while the
     * background tasks work, until done holds (at most 15 s of real time).
     */
    public static void settle(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Each round advances the looper clock by 500 ms and runs what falls due, so a
            // 5-second timer fires after ten rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The condition is checked only after a round, so even a condition that already holds
            // costs 500 ms of looper time.
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there in time");
            }
            try {
                // The short real sleep lets background threads post their results before the next
                // round.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
