/*
 * Robolectric test of ApiHelper's departure label and time, using times offset from the current
 * clock so the relative labels are predictable.
 */
package app.transit;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiHelperTest {
    /**
     * Formats now plus the offset in the "yyyy-MM-dd HH:mm:ss" pattern the helper takes as input.
     */
    private static String at(long offsetMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    @Test
    public void departureLabelIsNowMinutesOrClockTimeWithDelay() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Twenty seconds ahead with no delay counts as "now".
        assertEquals("now", ApiHelper.formatDepartureLabel(at(20_000), "0", true, context));
        // Three and a half minutes ahead plus a delay of "2" is shown as "5 min".
        assertEquals("5 min", ApiHelper.formatDepartureLabel(at(3 * 60_000 + 30_000), "2", true, context));
        String later = at(30 * 60_000);
        // Thirty minutes ahead is shown as the clock time, the HH:mm part at characters 11 to 16
        // of the input.
        assertEquals(later.substring(11, 16), ApiHelper.formatDepartureLabel(later, "0", true, context));
        // With the flag false the label is the plain departure time.
        assertEquals(ApiHelper.formatDepartureTime(at(5 * 60_000), "0"),
                ApiHelper.formatDepartureLabel(at(5 * 60_000), "0", false, context));
        // The delay is added in minutes to the clock time: 14:05 plus 2 gives 14:07.
        assertEquals("14:07", ApiHelper.formatDepartureTime("2024-01-01 14:05:00", "2"));
    }
}
