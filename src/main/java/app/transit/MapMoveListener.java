/*
 * Reacts to map pan gestures for MainActivity. Every stage of a move refreshes the activity's
 * viewport bounds, and the end of a move also records the camera centre and decides which map data
 * to reload. When the "trip" mode check fails and the scooter preference is on, a mode-0
 * MapDataLoader starts unless route search is open; otherwise the scooter layers and source are
 * stripped from the current style. Separately, a mode-1 MapDataLoader starts once zoom reaches 8.5
 * outside trip mode. All state lives on the activity, whose mapView must be set before a move
 * ends.
 */
package app.transit;

import android.content.SharedPreferences;

import com.calrevex.ka_live_monitor_prime.MainActivity;
import com.mapbox.maps.MapView;
import com.mapbox.maps.Style;
import com.mapbox.maps.plugin.gestures.OnMoveListener;

import support.Checks;
import timber.log.Timber;
import com.mapbox.android.gestures.MoveGestureDetector;
import text.DebugUtils;

public final class MapMoveListener implements OnMoveListener {
   /**
    * Activity whose viewport fields, mode flags and mapView the gesture callbacks read and write.
    */
   public final MainActivity activity;

   public MapMoveListener(MainActivity activity) {
      this.activity = activity;
   }

   /**
    * Returning false leaves the pan itself to the map's default gesture handling.
    */
   @Override
   public final boolean onMove(MoveGestureDetector detector) {
      Checks.paramNotNull("detector", detector);
      this.activity.updateViewportBounds();
      return false;
   }

   @Override
   public final void onMoveBegin(MoveGestureDetector detector) {
      Checks.paramNotNull("detector", detector);
      this.activity.updateViewportBounds();
   }

   @Override
   public final void onMoveEnd(MoveGestureDetector detector) {
      Checks.paramNotNull("detector", detector);
      Timber.Tree logger = Timber.Forest;
      logger.d("move end event triggered");
      MainActivity activity = this.activity;
      activity.updateViewportBounds();
      MapView view = activity.mapView;
      // mapView is re-read from the activity and checked before every use. The throw null ends the
      // path even if throwUninitialized were to return.
      if (view == null) {
         Checks.throwUninitialized("mapView");
         throw null;
      }
      // The camera centre latitude goes into viewportWidth and its longitude into viewportHeight,
      // both read after updateViewportBounds has run.
      activity.viewportWidth = view.getMapboxMap().getCameraState().getCenter().latitude();
      MapView view1 = activity.mapView;
      if (view1 == null) {
         Checks.throwUninitialized("mapView");
         throw null;
      }
      activity.viewportHeight = view1.getMapboxMap().getCameraState().getCenter().longitude();
      if (!DebugUtils.contains(activity.currentMode, "trip", false)) {
         // This is a private preferences file named after the package, the same store that
         // PreferenceManager.getDefaultSharedPreferences reads.
         SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0);
         Checks.expressionNotNull("getSharedPreferences(...)", prefs);
         // The scooter layer counts as enabled when the key has never been written.
         if (prefs.getBoolean("map_layer_scooter", true)) {
            // While route search is open no load starts, and the scooter layers are not removed
            // either.
            if (!activity.isRouteSearchOpen) {
               new MapDataLoader(activity, 0).execute(new String[0]);
            }
         } else {
            // Scooter layer disabled: drop its layers and source from the map
            MapView view2 = activity.mapView;
            if (view2 == null) {
               Checks.throwUninitialized("mapView");
               throw null;
            }
            // getStyle is null while no style is loaded, and in that case this removal is skipped.
            Style style = view2.getMapboxMap().getStyle();
            if (style != null) {
               style.removeStyleLayer("unclustered-scooter");
            }
            MapView view3 = activity.mapView;
            if (view3 == null) {
               Checks.throwUninitialized("mapView");
               throw null;
            }
            Style style1 = view3.getMapboxMap().getStyle();
            if (style1 != null) {
               style1.removeStyleLayer("scooter-cluster-0");
            }
            MapView view4 = activity.mapView;
            if (view4 == null) {
               Checks.throwUninitialized("mapView");
               throw null;
            }
            Style style2 = view4.getMapboxMap().getStyle();
            if (style2 != null) {
               style2.removeStyleLayer("scooter-cluster-1");
            }
            MapView view5 = activity.mapView;
            if (view5 == null) {
               Checks.throwUninitialized("mapView");
               throw null;
            }
            Style style3 = view5.getMapboxMap().getStyle();
            if (style3 != null) {
               style3.removeStyleLayer("scooter-cluster-2");
            }
            MapView view6 = activity.mapView;
            if (view6 == null) {
               Checks.throwUninitialized("mapView");
               throw null;
            }
            Style style4 = view6.getMapboxMap().getStyle();
            if (style4 != null) {
               style4.removeStyleLayer("scooter-count");
            }
            MapView view7 = activity.mapView;
            if (view7 == null) {
               Checks.throwUninitialized("mapView");
               throw null;
            }
            Style style5 = view7.getMapboxMap().getStyle();
            if (style5 != null) {
               // The source is removed after the five layers before it, because Mapbox will not
               // drop a source that a layer still uses.
               style5.removeStyleSource("scooter");
            }
         }
      } else {
         // Trip mode: scooters are never shown
         MapView view2 = activity.mapView;
         if (view2 == null) {
            Checks.throwUninitialized("mapView");
            throw null;
         }
         // Runs the same removal sequence as the disabled-preference branch, here whenever the
         // trip check matches.
         Style style = view2.getMapboxMap().getStyle();
         if (style != null) {
            style.removeStyleLayer("unclustered-scooter");
         }
         MapView view3 = activity.mapView;
         if (view3 == null) {
            Checks.throwUninitialized("mapView");
            throw null;
         }
         Style style1 = view3.getMapboxMap().getStyle();
         if (style1 != null) {
            style1.removeStyleLayer("scooter-cluster-0");
         }
         MapView view4 = activity.mapView;
         if (view4 == null) {
            Checks.throwUninitialized("mapView");
            throw null;
         }
         Style style2 = view4.getMapboxMap().getStyle();
         if (style2 != null) {
            style2.removeStyleLayer("scooter-cluster-1");
         }
         MapView view5 = activity.mapView;
         if (view5 == null) {
            Checks.throwUninitialized("mapView");
            throw null;
         }
         Style style3 = view5.getMapboxMap().getStyle();
         if (style3 != null) {
            style3.removeStyleLayer("scooter-cluster-2");
         }
         MapView view6 = activity.mapView;
         if (view6 == null) {
            Checks.throwUninitialized("mapView");
            throw null;
         }
         Style style4 = view6.getMapboxMap().getStyle();
         if (style4 != null) {
            style4.removeStyleLayer("scooter-count");
         }
         MapView view7 = activity.mapView;
         if (view7 == null) {
            Checks.throwUninitialized("mapView");
            throw null;
         }
         Style style5 = view7.getMapboxMap().getStyle();
         if (style5 != null) {
            style5.removeStyleSource("scooter");
         }
      }
      MapView view2 = activity.mapView;
      if (view2 == null) {
         Checks.throwUninitialized("mapView");
         throw null;
      }
      // Zoom 9.0 loads mode-1 data and 8.0 does not. The trip check is repeated here, so in trip
      // mode this listener never starts this loader.
      if (view2.getMapboxMap().getCameraState().getZoom() >= 8.5 && !DebugUtils.contains(activity.currentMode, "trip", false)) {
         new MapDataLoader(activity, 1).execute(new String[0]);
      }
      Object[] args = new Object[1];
      MapView view3 = activity.mapView;
      if (view3 == null) {
         Checks.throwUninitialized("mapView");
         throw null;
      }
      // The zoom is boxed into a one-element array to match Timber's varargs formatting.
      args[0] = view3.getMapboxMap().getCameraState().getZoom();
      logger.d("zoom: %s", args);
   }
}
