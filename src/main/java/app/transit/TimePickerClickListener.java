/*
 * Opens a 24-hour TimePickerDialog on click, preset to the hour and minute given at construction,
 * and routes the chosen time to TimePickerHandler.
 */
package app.transit;

import android.app.TimePickerDialog;
import android.media.MediaPlayer;
import android.view.View;

import com.calrevex.ka_live_monitor_prime.MainActivity;

import support.Checks;

public final class TimePickerClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final int hour;
    private final int minute;

    public TimePickerClickListener(MainActivity activity, int hour, int minute) {
        this.activity = activity;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public final void onClick(View view) {
        int hour = this.hour;
        // The preset is fixed per listener, so the dialog reopens at the constructed time rather
        // than the last chosen one.
        int minute = this.minute;

        MediaPlayer mediaPlayer = MainActivity.gongPlayer;
        MainActivity mainActivity = this.activity;
        Checks.paramNotNull("this$0", mainActivity);
        new TimePickerDialog(mainActivity, new TimePickerHandler(mainActivity), hour, minute, true).show();
    }
}
