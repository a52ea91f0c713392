package app.transit;

import android.media.MediaPlayer;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.calrevex.ka_live_monitor_prime.MainActivity;

import o5.p_2;

/**
 * When a field gains focus, raises the bottom sheet to fully expanded, so the keyboard does not
 * hide the field.
 */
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
            p_2.k("this$0", activity);
            if (hasFocus) {
               BottomSheetBehavior behavior = activity.bottomSheetBehavior;
               p_2.h(behavior);
               // Only a collapsed (4) or half-expanded (6) sheet is expanded (3); other states are
               // left unchanged.
               if (behavior.getState() != 4) {
                  BottomSheetBehavior behavior1 = activity.bottomSheetBehavior;
                  p_2.h(behavior1);
                  if (behavior1.getState() != 6) {
                     return;
                  }
               }
               BottomSheetBehavior behavior1 = activity.bottomSheetBehavior;
               p_2.h(behavior1);
               behavior1.setState(3);
            }
            return;
         }
         default: {
            MediaPlayer player = MainActivity.gongPlayer;
            p_2.k("this$0", activity);
            if (hasFocus) {
               BottomSheetBehavior behavior = activity.bottomSheetBehavior;
               p_2.h(behavior);
               if (behavior.getState() != 4) {
                  BottomSheetBehavior behavior1 = activity.bottomSheetBehavior;
                  p_2.h(behavior1);
                  if (behavior1.getState() != 6) {
                     return;
                  }
               }
               BottomSheetBehavior behavior1 = activity.bottomSheetBehavior;
               p_2.h(behavior1);
               behavior1.setState(3);
            }
            return;
         }
      }
   }
}
