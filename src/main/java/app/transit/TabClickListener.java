/*
 * Handles the bottom sheet's tab buttons. mode picks the tab, records its name in
 * activity.defaultMode and shows only that tab's layout while hiding the others, including the
 * scooter layout, which no branch shows. Mode 0 is departures, mode 1 is route, and any other
 * value is ticker. Each branch ends by lifting a collapsed sheet to half-expanded and leaves it
 * alone in any other state.
 */
package app.transit;

import android.media.MediaPlayer;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.calrevex.ka_live_monitor_prime.MainActivity;

import support.Checks;

public final class TabClickListener implements View.OnClickListener {
   public final int mode;
   public final MainActivity activity;
   /**
    * These are the four panels whose visibility every click rewrites.
    */
   public final ConstraintLayout departuresLayout;
   public final ConstraintLayout routeLayout;
   public final ConstraintLayout tickerLayout;
   public final ConstraintLayout scooterLayout;

   public TabClickListener(MainActivity activity, ConstraintLayout departuresLayout, ConstraintLayout routeLayout, ConstraintLayout tickerLayout, ConstraintLayout scooterLayout, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.departuresLayout = departuresLayout;
      this.routeLayout = routeLayout;
      this.tickerLayout = tickerLayout;
      this.scooterLayout = scooterLayout;
   }

   @Override
   public final void onClick(View view) {
      int mode = this.mode;
      View scooterLayout = this.scooterLayout;
      View tickerLayout = this.tickerLayout;
      View routeLayout = this.routeLayout;
      View departuresLayout = this.departuresLayout;
      MainActivity activity = this.activity;
      switch (mode) {
         case 0: {
            MediaPlayer player = MainActivity.gongPlayer;
            Checks.paramNotNull("this$0", activity);
            Checks.paramNotNull("$departures_layout", departuresLayout);
            Checks.paramNotNull("$route_layout", routeLayout);
            Checks.paramNotNull("$ticker_layout", tickerLayout);
            Checks.paramNotNull("$scooter_layout", scooterLayout);
            activity.defaultMode = "departures";
            // The departures list is reloaded only when selectedRouteId differs from the empty
            // string; otherwise the panel is shown without calling showDepartures.
            if (!Checks.areEqual(activity.selectedRouteId, "")) {
               activity.showDepartures(activity.selectedRouteId);
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so the hidden panels take no layout space.
            departuresLayout.setVisibility(0);
            routeLayout.setVisibility(8);
            tickerLayout.setVisibility(8);
            scooterLayout.setVisibility(8);
            BottomSheetBehavior behavior = activity.bottomSheetBehavior;
            Checks.notNull(behavior);
            // 4 is STATE_COLLAPSED and 6 is STATE_HALF_EXPANDED. An expanded, dragging or hidden
            // sheet keeps its state, so switching tabs never shrinks it.
            if (behavior.getState() == 4) {
               BottomSheetBehavior behavior1 = activity.bottomSheetBehavior;
               Checks.notNull(behavior1);
               behavior1.setState(6);
            }
            return;
         }
         case 1: {
            MediaPlayer player = MainActivity.gongPlayer;
            Checks.paramNotNull("this$0", activity);
            Checks.paramNotNull("$departures_layout", departuresLayout);
            Checks.paramNotNull("$route_layout", routeLayout);
            Checks.paramNotNull("$ticker_layout", tickerLayout);
            Checks.paramNotNull("$scooter_layout", scooterLayout);
            // The route tab starts no task; it only switches the visible panel.
            activity.defaultMode = "route";
            departuresLayout.setVisibility(8);
            routeLayout.setVisibility(0);
            tickerLayout.setVisibility(8);
            scooterLayout.setVisibility(8);
            BottomSheetBehavior behavior = activity.bottomSheetBehavior;
            Checks.notNull(behavior);
            // Same collapsed-to-half-expanded step as the departures tab.
            if (behavior.getState() == 4) {
               BottomSheetBehavior behavior1 = activity.bottomSheetBehavior;
               Checks.notNull(behavior1);
               behavior1.setState(6);
            }
            return;
         }
         default: {
            MediaPlayer player = MainActivity.gongPlayer;
            Checks.paramNotNull("this$0", activity);
            Checks.paramNotNull("$departures_layout", departuresLayout);
            Checks.paramNotNull("$route_layout", routeLayout);
            Checks.paramNotNull("$ticker_layout", tickerLayout);
            Checks.paramNotNull("$scooter_layout", scooterLayout);
            activity.defaultMode = "ticker";
            // selectedStopName is read at click time, so the ticker task gets whichever stop was
            // selected last. The task is created with mode 1 and executed with an empty parameter
            // array.
            String stopName = activity.selectedStopName;
            new ImageTickerTask(activity, stopName, 1).execute(new String[0]);
            departuresLayout.setVisibility(8);
            routeLayout.setVisibility(8);
            tickerLayout.setVisibility(0);
            scooterLayout.setVisibility(8);
            BottomSheetBehavior behavior = activity.bottomSheetBehavior;
            Checks.notNull(behavior);
            // Sheet handling matches the other tabs.
            if (behavior.getState() == 4) {
               BottomSheetBehavior behavior1 = activity.bottomSheetBehavior;
               Checks.notNull(behavior1);
               behavior1.setState(6);
            }
            return;
         }
      }
   }
}
