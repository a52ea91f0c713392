package com.calrevex.ka_live_monitor_prime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.mapbox.geojson.Point;
import com.mapbox.maps.StyleProbe;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the jobs rest on: the trip path's polyline, and the map's offline fallback. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void polylineDecodesRunningDeltasAndRefusesATruncatedValue() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        List<Point> points = MainActivity.decodePolyline(activity, "_p~iF~ps|U_ulLnnqC_mqNvxq`@");
        assertEquals(3, points.size());
        assertEquals(38.5, points.get(0).latitude(), 1e-9);
        assertEquals(-120.2, points.get(0).longitude(), 1e-9);
        assertEquals(43.252, points.get(2).latitude(), 1e-9);
        assertEquals(-126.453, points.get(2).longitude(), 1e-9);
        assertEquals(0, MainActivity.decodePolyline(activity, "").size());
        assertThrows(StringIndexOutOfBoundsException.class, () -> MainActivity.decodePolyline(activity, "_p~iF"));
    }

    @Test
    public void stopsComeFromTheBundledListWhenTheApiCannotBeReached() {
        MainActivity activity = AppHarness.launch("http://127.0.0.1:9").get();
        assertEquals(11, StyleProbe.features(AppHarness.style(activity), "stops").size());
        assertEquals("Marktplatz", activity.stopSuggestions.get(0).split("\\|")[2]);
    }
}
