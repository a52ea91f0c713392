/*
 * Finishes map setup once a Mapbox style has loaded. It matches the basemap's lightPreset to the
 * system night mode, registers two stop icons under fixed image IDs, creates the route polyline
 * manager on the activity, places the compass and hides the scale bar. Only then does it start
 * location tracking. Both mode branches run these same steps, and the default branch also logs the
 * raw uiMode first. The activity's mapView must be set when the callback fires, and
 * annotationPlugin and routeLineManager are overwritten on every call.
 */
package app.transit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;

import com.calrevex.ka_live_monitor_prime.MainActivity;
import com.calrevex.ka_live_monitor_prime.R;
import com.mapbox.bindgen.Value;
import com.mapbox.maps.MapView;
import com.mapbox.maps.Style;
import com.mapbox.maps.plugin.annotation.AnnotationConfig;
import com.mapbox.maps.plugin.annotation.AnnotationPlugin;
import com.mapbox.maps.plugin.annotation.AnnotationsUtils;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManagerKt;
import com.mapbox.maps.plugin.compass.CompassUtils;
import com.mapbox.maps.plugin.scalebar.ScaleBarUtils;

import support.Checks;
import timber.log.Timber;

public final class StyleLoadedListener implements Style.OnStyleLoaded {
   public final int mode;
   public final MainActivity activity;

   public StyleLoadedListener(MainActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onStyleLoaded(Style style) {
      int mode = this.mode;
      MainActivity activity = this.activity;
      switch (mode) {
         case 0: {
            MediaPlayer player = MainActivity.gongPlayer;
            Checks.paramNotNull("this$0", activity);
            Checks.paramNotNull("it", style);
            // Match the basemap light preset to the system night mode
            int nightMode = activity.getResources().getConfiguration().uiMode & 0x30;
            // Masking with 0x30 keeps the night-mode bits. uiMode 0x21 gives 0x20 = 32
            // (UI_MODE_NIGHT_YES, night preset), and 16 is UI_MODE_NIGHT_NO (day preset). A result
            // of 0 (undefined) leaves lightPreset untouched.
            if (nightMode != 16) {
               if (nightMode == 32) {
                  Value value = Value.valueOf("night");
                  Checks.expressionNotNull("valueOf(...)", value);
                  style.setStyleImportConfigProperty("basemap", "lightPreset", value);
               }
            } else {
               Value value = Value.valueOf("day");
               Checks.expressionNotNull("valueOf(...)", value);
               style.setStyleImportConfigProperty("basemap", "lightPreset", value);
            }
            // The icons are registered on this style object, so a newly loaded style needs this
            // callback again before layers can use the two IDs.
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.stop_sign);
            Checks.expressionNotNull("decodeResource(...)", bitmap);
            style.addImage("STOP_ICON_ID", bitmap);
            Bitmap bitmap1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.stop_sign_empty);
            Checks.expressionNotNull("decodeResource(...)", bitmap1);
            style.addImage("STOP_ICON_EMPTY_ID", bitmap1);
            MapView view = activity.mapView;
            if (view == null) {
               Checks.throwUninitialized("mapView");
               throw null;
            }
            AnnotationPlugin annotations = AnnotationsUtils.getAnnotations(view);
            // The plugin is stored on the activity before the manager is built from it.
            activity.annotationPlugin = annotations;
            Checks.notNull(annotations);
            // AnnotationConfig puts the manager's layer line_layer and source line_source below
            // the layer pitch-outline. The null last argument leaves the source options at their
            // defaults.
            activity.routeLineManager = PolylineAnnotationManagerKt.createPolylineAnnotationManager(annotations,
                  new AnnotationConfig("pitch-outline", "line_layer", "line_source", null));
            MapView view1 = activity.mapView;
            if (view1 == null) {
               Checks.throwUninitialized("mapView");
               throw null;
            }
            // Only the top and right margins are non-zero, moving the compass 220 down from the
            // top and 20 in from the right.
            CompassUtils.getCompass(view1).setMarginLeft(0.0F);
            MapView view2 = activity.mapView;
            if (view2 == null) {
               Checks.throwUninitialized("mapView");
               throw null;
            }
            CompassUtils.getCompass(view2).setMarginTop(220.0F);
            MapView view3 = activity.mapView;
            if (view3 == null) {
               Checks.throwUninitialized("mapView");
               throw null;
            }
            CompassUtils.getCompass(view3).setMarginRight(20.0F);
            MapView view4 = activity.mapView;
            if (view4 == null) {
               Checks.throwUninitialized("mapView");
               throw null;
            }
            CompassUtils.getCompass(view4).setMarginBottom(0.0F);
            MapView view5 = activity.mapView;
            if (view5 == null) {
               Checks.throwUninitialized("mapView");
               throw null;
            }
            ScaleBarUtils.getScaleBar(view5).setEnabled(false);
            // Location tracking starts only at the end, after every earlier step of this style
            // setup has run.
            activity.setupLocationTracking();
            return;
         }
         // Runs the same setup as mode 0, preceded by a debug log of the full uiMode value.
         default: {
            MediaPlayer player = MainActivity.gongPlayer;
            Checks.paramNotNull("this$0", activity);
            Checks.paramNotNull("it", style);
            Timber.d("UI MODE: %s", activity.getResources().getConfiguration().uiMode);
            // Match the basemap light preset to the system night mode
            int nightMode = activity.getResources().getConfiguration().uiMode & 0x30;
            // Same masking as mode 0: 32 selects night, 16 selects day, and any other value leaves
            // lightPreset alone.
            if (nightMode != 16) {
               if (nightMode == 32) {
                  Value value = Value.valueOf("night");
                  Checks.expressionNotNull("valueOf(...)", value);
                  style.setStyleImportConfigProperty("basemap", "lightPreset", value);
               }
            } else {
               Value value = Value.valueOf("day");
               Checks.expressionNotNull("valueOf(...)", value);
               style.setStyleImportConfigProperty("basemap", "lightPreset", value);
            }
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.stop_sign);
            Checks.expressionNotNull("decodeResource(...)", bitmap);
            // These are the same image IDs as in mode 0, so the stop icons are addressed the same
            // way whichever branch loaded the style.
            style.addImage("STOP_ICON_ID", bitmap);
            Bitmap bitmap1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.stop_sign_empty);
            Checks.expressionNotNull("decodeResource(...)", bitmap1);
            style.addImage("STOP_ICON_EMPTY_ID", bitmap1);
            MapView view = activity.mapView;
            if (view == null) {
               Checks.throwUninitialized("mapView");
               throw null;
            }
            AnnotationPlugin annotations = AnnotationsUtils.getAnnotations(view);
            activity.annotationPlugin = annotations;
            Checks.notNull(annotations);
            // Replaces any routeLineManager from an earlier call with one bound to the new plugin.
            activity.routeLineManager = PolylineAnnotationManagerKt.createPolylineAnnotationManager(annotations,
                  new AnnotationConfig("pitch-outline", "line_layer", "line_source", null));
            MapView view1 = activity.mapView;
            if (view1 == null) {
               Checks.throwUninitialized("mapView");
               throw null;
            }
            // Same compass placement as mode 0.
            CompassUtils.getCompass(view1).setMarginLeft(0.0F);
            MapView view2 = activity.mapView;
            if (view2 == null) {
               Checks.throwUninitialized("mapView");
               throw null;
            }
            CompassUtils.getCompass(view2).setMarginTop(220.0F);
            MapView view3 = activity.mapView;
            if (view3 == null) {
               Checks.throwUninitialized("mapView");
               throw null;
            }
            CompassUtils.getCompass(view3).setMarginRight(20.0F);
            MapView view4 = activity.mapView;
            if (view4 == null) {
               Checks.throwUninitialized("mapView");
               throw null;
            }
            CompassUtils.getCompass(view4).setMarginBottom(0.0F);
            MapView view5 = activity.mapView;
            if (view5 == null) {
               Checks.throwUninitialized("mapView");
               throw null;
            }
            ScaleBarUtils.getScaleBar(view5).setEnabled(false);
            // Starts after setup completes, as in mode 0.
            activity.setupLocationTracking();
            return;
         }
      }
   }
}
