/*
 * Receives the DatePickerDialog result and writes it to MainActivity twice, once through
 * setSelectedDate and once into the dateInput view. Each part is formatted separately with the
 * default locale: the year with %04d, and the month and day with %02d.
 */
package app.transit;

import android.app.DatePickerDialog;
import android.media.MediaPlayer;
import android.widget.DatePicker;
import android.widget.TextView;

import com.calrevex.ka_live_monitor_prime.MainActivity;

import java.util.Locale;

import support.Checks;

/**
 * Stores the user-selected date as a YYYYMMDD digit string and updates
 * the date text using the DD.MM.YYYY display format.
 */
public final class DatePickerHandler implements DatePickerDialog.OnDateSetListener {
    private final MainActivity activity;

    public DatePickerHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        MediaPlayer mediaPlayer = MainActivity.gongPlayer;
        MainActivity mainActivity = this.activity;

        Locale locale = Locale.getDefault();
        String format = com.mapbox.common.Helpers.format(new Object[]{Integer.valueOf(year)}, 1, locale, "%04d", "format(locale, format, *args)");
        Locale locale2 = Locale.getDefault();
        // DatePicker months run 0 to 11, so one is added: month index 0 becomes "01" and index 11
        // becomes "12".
        String format2 = com.mapbox.common.Helpers.format(new Object[]{Integer.valueOf(month + 1)}, 1, locale2, "%02d", "format(locale, format, *args)");
        Locale locale3 = Locale.getDefault();
        String format3 = com.mapbox.common.Helpers.format(new Object[]{Integer.valueOf(dayOfMonth)}, 1, locale3, "%02d", "format(locale, format, *args)");

        // The key is ordered year, month, day, so keys of equal length compare in date order as
        // plain strings.
        mainActivity.setSelectedDate(format + format2 + format3);

        TextView textView = mainActivity.dateInput;
        // dateInput must already be bound; a null view fails this check before the label is set,
        // after the date has already been stored.
        Checks.notNull(textView);
        Locale locale4 = Locale.getDefault();
        String format4 = com.mapbox.common.Helpers.format(new Object[]{Integer.valueOf(dayOfMonth)}, 1, locale4, "%02d", "format(locale, format, *args)");
        Locale locale5 = Locale.getDefault();
        String format5 = com.mapbox.common.Helpers.format(new Object[]{Integer.valueOf(month + 1)}, 1, locale5, "%02d", "format(locale, format, *args)");
        Locale locale6 = Locale.getDefault();
        String format6 = com.mapbox.common.Helpers.format(new Object[]{Integer.valueOf(year)}, 1, locale6, "%04d", "format(locale, format, *args)");

        textView.setText(format4 + "." + format5 + "." + format6);
    }
}
