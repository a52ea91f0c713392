/*
 * Robolectric tests for ResultCreator and for the CREATORs of a few parcelable records;
 * SwitchingParcelCreatorTest.written writes each object and rewinds it. ResultCreator picks the
 * type from the index passed to its constructor, mostly named by its constants. The tests read
 * back typed lists, records written by static writers, a result whose reader rejects missing
 * activities and a stop suggestion, and check the array type newArray builds.
 */
package app.parcel.creator;

import static app.parcel.SwitchingParcelCreatorTest.written;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.departure.StopSuggestion;
import parcelio.ParcelWriter;
import service.ClientInfo;
import measurement.Bundled;
import measurement.EventRecord;
import measurement.SampleRecord;

@RunWith(RobolectricTestRunner.class)
public class ResultCreatorTest {

    @Test
    public void typedListsOfNestedObjectsReadBack() {
        // Two StatusInfo entries in order; reading must keep that order, so entry 1 has kind 3 and
        // value 1, and the label written as null comes back null.
        SuggestionHolder sent = new SuggestionHolder(Arrays.asList(new StatusInfo(7, 0), new StatusInfo(3, 1)), "tag",
                Collections.singletonList(new ClientInfo(1, "p")), null);
        SuggestionHolder read = (SuggestionHolder) new ResultCreator(ResultCreator.SUGGESTION_HOLDER).createFromParcel(written(sent));

        assertEquals(2, read.statuses.size());
        assertEquals(3, ((StatusInfo) read.statuses.get(1)).kind);
        assertEquals(1, ((StatusInfo) read.statuses.get(1)).value);
        assertEquals("tag", read.tag);
        assertEquals("p", ((ClientInfo) read.tags.get(0)).packageName);
        assertNull(read.label);
    }

    @Test
    public void staticWritersOutputReadsBack() {
        Bundle params = new Bundle();
        params.putLong("n", 5L);
        // The long inside the Bundle must survive being wrapped in Bundled.
        EventRecord event = (EventRecord) EventRecord.CREATOR.createFromParcel(
                written(new EventRecord("open", new Bundled(params), "app", 1234L)));
        assertEquals("open", event.name);
        assertEquals(5L, event.params.bundle.getLong("n"));
        assertEquals("app", event.origin);
        assertEquals(1234L, event.timestamp);

        SampleRecord sample = (SampleRecord) SampleRecord.CREATOR.createFromParcel(
                written(new SampleRecord(2, "speed", 99L, null, null, "s", "auto", 1.5)));
        assertEquals(2, sample.version);
        assertEquals("speed", sample.name);
        assertEquals(99L, sample.timestamp);
        assertNull(sample.longValue);
        assertEquals("s", sample.stringValue);
        assertEquals("auto", sample.origin);
        assertEquals(1.5, sample.doubleValue, 0.0);
    }

    @Test
    public void activityRecognitionResultNeedsActivitiesAndTimes() {
        Parcel parcel = Parcel.obtain();
        // Built by hand: field 1 is a typed list of two DetectedActivity, fields 2 and 3 are
        // 8-byte longs.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeTypedList(parcel, 1,
                Arrays.asList(new DetectedActivity(DetectedActivity.WALKING, 80), new DetectedActivity(DetectedActivity.STILL, 20)), false);
        ParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeLong(1000L);
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(2000L);
        ParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        ResultCreator creator = new ResultCreator(ResultCreator.ACTIVITY_RECOGNITION_RESULT);
        ActivityRecognitionResult result = (ActivityRecognitionResult) creator.createFromParcel(parcel);
        // WALKING at confidence 80 beats STILL at 20, and the elapsed realtime comes from field
        // 3's 2000, not field 2's 1000.
        assertEquals(DetectedActivity.WALKING, result.getMostProbableActivity().getType());
        assertEquals(2000L, result.getElapsedRealtimeMillis());

        // With no activities at all, the IllegalArgumentException about needing at least one
        // activity must reach the caller with its message intact.
        Parcel empty = Parcel.obtain();
        ParcelWriter.finishObjectHeader(empty, ParcelWriter.beginObjectHeader(empty, 20293));
        empty.setDataPosition(0);
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class, () -> creator.createFromParcel(empty));
        assertEquals("Must have at least 1 detected activity", error.getMessage());
    }

    @Test
    public void defaultBranchReadsStopSuggestion() {
        // a stop without a stateless id: its last field is empty
        StopSuggestion sent = new StopSuggestion("Marktplatz|Marktplatz|stop|1001|49.009|8.404|");
        sent.enabled = true;
        StopSuggestion read = (StopSuggestion) StopSuggestion.CREATOR.createFromParcel(written(sent));
        assertEquals(sent.getBody(), read.getBody());
        assertEquals("49.009", read.lat);
        assertEquals("", read.stateless);
        assertTrue(read.enabled);
    }

    @Test
    public void newArrayMatchesTheTypeOfEachIndex() {
        assertTrue(new ResultCreator(ResultCreator.STATUS_INFO).newArray(1) instanceof StatusInfo[]);
        assertTrue(new ResultCreator(ResultCreator.DETECTED_ACTIVITY).newArray(1) instanceof DetectedActivity[]);
        assertTrue(new ResultCreator(ResultCreator.SAMPLE_RECORD).newArray(1) instanceof SampleRecord[]);
        // Index 29 has no named constant here but is expected to build a StopSuggestion[].
        assertTrue(new ResultCreator(29).newArray(1) instanceof StopSuggestion[]);
    }
}
