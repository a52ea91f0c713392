package app.transit;

import android.app.TimePickerDialog;
import android.media.MediaPlayer;
import android.widget.TextView;
import android.widget.TimePicker;

import com.calrevex.ka_live_monitor_prime.MainActivity;

import java.util.Locale;

import support.Checks;

/**
 * Stores the user-selected time as the zero-padded 24-hour hour followed by
 * the zero-padded minute ("0905" for 9:05), and updates the time text with
 * the same digits (e.g. "09:05").
 */
public final class TimePickerHandler implements TimePickerDialog.OnTimeSetListener {
    private final MainActivity activity;

    public TimePickerHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        MediaPlayer mediaPlayer = MainActivity.gongPlayer;
        MainActivity mainActivity = this.activity;

        TextView textView = mainActivity.timeInput;
        Checks.notNull(textView);
        Locale locale = Locale.getDefault();
        // Hour and minute are zero-padded, so 9:05 is stored as "0905" and shown as "09:05".
        String format = com.mapbox.common.Helpers.format(new Object[]{Integer.valueOf(hourOfDay)}, 1, locale, "%02d", "format(locale, format, *args)");
        Locale locale2 = Locale.getDefault();
        String format2 = com.mapbox.common.Helpers.format(new Object[]{Integer.valueOf(minute)}, 1, locale2, "%02d", "format(locale, format, *args)");
        mainActivity.setSelectedTime(format + format2);
        // Shown in 24-hour form, for example "09:05".
        textView.setText(format + ":" + format2);
    }
}
