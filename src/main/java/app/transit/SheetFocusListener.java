/*
 * Expands MainActivity's bottom sheet when the watched view gains focus. Only the collapsed and
 * half-expanded states are promoted, and every mode value takes the same steps.
 */
package app.transit;

import android.media.MediaPlayer;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.calrevex.ka_live_monitor_prime.MainActivity;

import support.Checks;

public final class SheetFocusListener implements View.OnFocusChangeListener {
   public final int mode;
   public final MainActivity activity;

   public SheetFocusListener(MainActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      int mode = this.mode;
      MainActivity activity = this.activity;
      switch (mode) {
         case 0: {
            MediaPlayer player = MainActivity.gongPlayer;
            Checks.paramNotNull("this$0", activity);
            // Losing focus does nothing. States 4 and 6 are STATE_COLLAPSED and
            // STATE_HALF_EXPANDED; any other state, such as dragging, settling, hidden or already
            // expanded, returns without a change.
            if (hasFocus) {
               BottomSheetBehavior behavior = activity.bottomSheetBehavior;
               Checks.notNull(behavior);
               if (behavior.getState() != 4) {
                  BottomSheetBehavior behavior1 = activity.bottomSheetBehavior;
                  Checks.notNull(behavior1);
                  if (behavior1.getState() != 6) {
                     return;
                  }
               }
               BottomSheetBehavior behavior1 = activity.bottomSheetBehavior;
               Checks.notNull(behavior1);
               // 3 is STATE_EXPANDED, so a collapsed or half-expanded sheet opens fully.
               behavior1.setState(3);
            }
            return;
         }
         default: {
            MediaPlayer player = MainActivity.gongPlayer;
            Checks.paramNotNull("this$0", activity);
            // Same focus rule as mode 0: a collapsed or half-expanded sheet becomes expanded, and
            // other states stay as they are.
            if (hasFocus) {
               BottomSheetBehavior behavior = activity.bottomSheetBehavior;
               Checks.notNull(behavior);
               if (behavior.getState() != 4) {
                  BottomSheetBehavior behavior1 = activity.bottomSheetBehavior;
                  Checks.notNull(behavior1);
                  if (behavior1.getState() != 6) {
                     return;
                  }
               }
               BottomSheetBehavior behavior1 = activity.bottomSheetBehavior;
               Checks.notNull(behavior1);
               behavior1.setState(3);
            }
            return;
         }
      }
   }
}
