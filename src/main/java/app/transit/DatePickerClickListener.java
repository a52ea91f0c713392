/*
 * Click handler that opens a DatePickerDialog preset to the year, month and day captured at
 * construction. A DatePickerHandler bound to the same activity is passed as the dialog's date-set
 * listener.
 */
package app.transit;

import android.app.DatePickerDialog;
import android.media.MediaPlayer;
import android.view.View;

import com.calrevex.ka_live_monitor_prime.MainActivity;

import support.Checks;

public final class DatePickerClickListener implements View.OnClickListener {
   public final MainActivity activity;
   public final int year;
   public final int month;
   public final int day;

   public DatePickerClickListener(MainActivity activity, int year, int month, int day) {
      this.activity = activity;
      this.year = year;
      this.month = month;
      this.day = day;
   }

   @Override
   public final void onClick(View view) {
      int year = this.year;
      int month = this.month;
      int day = this.day;
      MediaPlayer player = MainActivity.gongPlayer;
      MainActivity activity = this.activity;
      Checks.paramNotNull("this$0", activity);
      // DatePickerDialog takes a zero-based month, so month must already be in that form.
      new DatePickerDialog(activity, new DatePickerHandler(activity), year, month, day).show();
   }
}
