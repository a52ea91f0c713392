/*
 * Checks three behaviours of MainActivity under Robolectric: decoding an encoded polyline into map
 * points, chaining three audio clips into one announcement, and falling back to bundled data when
 * the API answers in an unexpected format. Each test builds its own activity. The third test
 * starts a local HTTP server and passes its address to AppHarness.launch as the API base, so no
 * outside network is reached.
 */
package com.calrevex.ka_live_monitor_prime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mapbox.geojson.Point;
import com.mapbox.maps.StyleProbe;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The rules the app rests on: the trip path's polyline, the chain of an announcement, and what a
 * malformed answer from the API leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void polylineDecodesRunningDeltasAndRefusesATruncatedValue() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        // The third point only comes out as 43.252, -126.453 if each decoded pair is added to the
        // running total of the pairs before it, so a decoder that treated the values as absolute
        // would fail here.
        List<Point> points = MainActivity.decodePolyline(activity, "_p~iF~ps|U_ulLnnqC_mqNvxq`@");
        assertEquals(3, points.size());
        assertEquals(38.5, points.get(0).latitude(), 1e-9);
        assertEquals(-120.2, points.get(0).longitude(), 1e-9);
        assertEquals(43.252, points.get(2).latitude(), 1e-9);
        assertEquals(-126.453, points.get(2).longitude(), 1e-9);
        // An empty string yields an empty list. A string holding only the first latitude makes the
        // decoder read past the end while looking for the longitude.
        assertEquals(0, MainActivity.decodePolyline(activity, "").size());
        assertThrows(StringIndexOutOfBoundsException.class, () -> MainActivity.decodePolyline(activity, "_p~iF"));
    }

    @Test
    public void announcementPlaysTheGongThenTheStopsClipThenTheHygieneClip() {
        String[] clips = {"https://api.transit-audio.example/announce/gong.mp3",
                "https://api.announcements.example/announce/de:08212:1001.mp3",
                "https://api.announcements.example/announce/hygiene.mp3"};
        // Each clip URL is registered with a 1000 ms duration and no preparation delay, so the
        // shadow media players can prepare and finish it. This has to happen before
        // playAnnouncement sets the URLs as data sources.
        for (String clip : clips) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        MainActivity.playAnnouncement(activity, "de:08212:1001");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainActivity.gongPlayer.isPlaying());

        // each clip lasts a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(MainActivity.gongPlayer);
        assertEquals(DataSource.toDataSource(clips[1]), shadowOf(MainActivity.secondPlayer).getDataSource());
        assertTrue(MainActivity.secondPlayer.isPlaying());

        // Another second brings the clock to 2500 ms, past the end of the stop clip that began
        // once the one-second gong finished, so the third player has taken over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(MainActivity.secondPlayer);
        assertEquals(DataSource.toDataSource(clips[2]), shadowOf(MainActivity.thirdPlayer).getDataSource());
    }

    @Test
    public void aMalformedAnswerFallsBackToTheBundledStopsAndLeavesTheDeparturesEmpty() throws Exception {
        // Port 0 lets the system pick a free port. Every path answers 200 with an HTML body, so
        // the request itself succeeds but does not carry the data the app expects.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", exchange -> {
            byte[] body = "<html>maintenance</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        broken.start();
        try {
            MainActivity activity = AppHarness.launch("http://127.0.0.1:" + broken.getAddress().getPort()).get();
            // The stops layer still shows 11 features, and the first suggestion's third
            // pipe-separated field is Marktplatz; both come from the data bundled with the app.
            assertEquals(11, StyleProbe.features(AppHarness.style(activity), "stops").size());
            assertEquals("Marktplatz", activity.stopSuggestions.get(0).split("\\|")[2]);

            activity.showDepartures("1001");
            // settle waits until the departures request is no longer active, so the empty list is
            // checked only after the bad answer has been handled.
            AppHarness.settle(() -> !activity.isDeparturesActive);
            ListAdapter departures = ((ListView) activity.findViewById(R.id.departures_list)).getAdapter();
            assertEquals(0, departures.getCount());
        } finally {
            // stop(0) shuts the server down at once. It sits in the finally block so the server's
            // thread does not outlive a failing assertion.
            broken.stop(0);
        }
    }
}
