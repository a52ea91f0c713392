package app.transit;

import android.media.MediaPlayer;

import com.calrevex.ka_live_monitor_prime.MainActivity;
import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.gestures.OnMapClickListener;

import o5.p_2;
import timber.log.Timber;

/**
 * Logs map taps only.
 */
public final class MapClickListener implements OnMapClickListener {
   @Override
   public final boolean onMapClick(Point point) {
      MediaPlayer player = MainActivity.gongPlayer;
      p_2.k("point", point);
      Timber.d("MAPCLICK: %s", point.toString());
      // Returning true consumes the tap, so no later click listener receives it.
      return true;
   }
}
