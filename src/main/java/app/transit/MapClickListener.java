package app.transit;

import android.media.MediaPlayer;

import com.calrevex.ka_live_monitor_prime.MainActivity;
import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.gestures.OnMapClickListener;

import o5.p_2;
import s9.d_2;

/**
 * Logs map taps only.
 */
public final class MapClickListener implements OnMapClickListener {
   @Override
   public final boolean onMapClick(Point point) {
      MediaPlayer player = MainActivity.gongPlayer;
      p_2.k("point", point);
      d_2.a.a("MAPCLICK: %s", point.toString());
      // Returning true consumes the tap, so no later click listener receives it.
      return true;
   }
}
