/*
 * Logs each tapped map point at debug level through Timber and returns true for every click,
 * reporting it to the gesture plugin as handled.
 */
package app.transit;

import android.media.MediaPlayer;

import com.calrevex.ka_live_monitor_prime.MainActivity;
import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.gestures.OnMapClickListener;

import support.Checks;
import timber.log.Timber;

public final class MapClickListener implements OnMapClickListener {
   @Override
   public final boolean onMapClick(Point point) {
      MediaPlayer player = MainActivity.gongPlayer;
      Checks.paramNotNull("point", point);
      Timber.d("MAPCLICK: %s", point.toString());
      return true;
   }
}
