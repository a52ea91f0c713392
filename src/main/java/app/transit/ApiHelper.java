/*
 * Turns the configured service host and API version into an ordered list of endpoint URL
 * templates, and turns a scheduled timestamp plus a delay in minutes into display text. The
 * templates keep their {PLACEHOLDER} tokens for callers to fill in, and the departures template
 * sits at index 0, the value DEPARTURES holds. Both formatters parse the same "yyyy-MM-dd
 * HH:mm:ss" pattern in the default locale and time zone and add the delay before formatting, so
 * they agree on the shifted clock time. Every member is static, so no instance of this abstract
 * Application subclass is needed.
 */
package app.transit;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.calrevex.ka_live_monitor_prime.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public abstract class ApiHelper extends Application {
   /**
    * Index of the departures template in the list returned by buildApiUrls.
    */
   public static final int DEPARTURES;

   static {
      DEPARTURES = 0;
   }

   // Endpoint URL templates built from the configured host and API version
   public static ArrayList buildApiUrls(Context context) {
      // Both keys fall back to the literal defaults when they have never been stored.
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      String host = prefs.getString("api_host", "https://api.transit.example");
      String version = prefs.getString("api_version", "v4");
      ArrayList urls = new ArrayList<>();
      urls.add(host + "/" + version + "/departures/byStop/{STOPID}/?filter={EXCLUDED}");
      urls.add(host + "/" + version + "/stops/byID/{STOPID}/");
      urls.add(host + "/" + version + "/stops/byLatLng/{LAT}/{LNG}/");
      urls.add(host + "/" + version + "/stops/byName/{NAME}/");
      urls.add(host + "/" + version + "/stops/all/");
      urls.add(host + "/" + version + "/trip/byID/{TRIPID}/{NETWORK}/{VEHKEY}/");
      urls.add(host + "/" + version + "/trip/line-path/{FROM}/{TRIPLINE}/{TRIPPART}/{NETWORK}");
      // The simulation endpoint is the only template built without the version segment.
      urls.add(host + "/simulate/vehicle-live-simulation.php?tripID={TRIPID}");
      urls.add(host + "/" + version + "/vehicles/bounding/{MAX_X}/{MAX_Y}/{MIN_X}/{MIN_Y}");
      urls.add(host + "/" + version + "/vehicle/byNumber/{VEHID}/");
      urls.add(host + "/" + version + "/vehicle/getType/{VEHID}/");
      urls.add(host + "/" + version + "/vehicle/number/{VEHID}/");
      urls.add(host + "/" + version + "/search/all/");
      urls.add(host + "/" + version + "/route/{ORIGIN}/{DESTINATION}/{DATE}/{TIME}");
      urls.add(host + "/" + version + "/ticker/");
      urls.add(host + "/" + version + "/ticker/byStop/{STOPID}");
      urls.add(host + "/" + version + "/ticker/byID/{ID}");
      urls.add(host + "/" + version + "/bikes/getCities/");
      urls.add(host + "/" + version + "/bikes/byPlace/{PLACEID}");
      urls.add(host + "/" + version + "/bikes/getBike/{BIKEID}");
      urls.add(host + "/" + version + "/scooter/vehicles/{LAT}/{LON}/{RADIUS}");
      urls.add(host + "/" + version + "/scooter/vehicle/{PROVIDER}/{LAT}/{LON}/{RADIUS}/{ID}");
      urls.add(host + "/" + version + "/stops/bounding/{MAX_X}/{MAX_Y}/{MIN_X}/{MIN_Y}");
      urls.add(host + "/" + version + "/stops/search/name/{NAME}/");
      return urls;
   }

   // Departure time plus delay; within the next 9 minutes shown as minutes (or "now") when limited
   public static String formatDepartureLabel(String time, String delay, Boolean limitDisplayTime, Context context) throws ParseException {
      // delay is whole minutes as text. A non-numeric delay throws NumberFormatException before
      // time is parsed, and a time that does not match the pattern throws ParseException.
      int delaySeconds = Integer.parseInt(delay) * 60;
      long now = System.currentTimeMillis() / 1000L;
      long departure = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime() / 1000L + delaySeconds;
      String label = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(1000L * departure));
      // Integer division truncates toward zero. With the shifted departure at 14:32:00 and now at
      // 14:25:30, the 390 s gap gives 6, so the label becomes "6 min". A gap under 60 s gives 0,
      // which shows the "now" string.
      int minutes = Integer.parseInt(String.valueOf((departure - now) / 60L));
      // limitDisplayTime is unboxed only when the departure is still ahead. Past departures, and
      // calls with limiting off, keep the HH:mm label.
      if (now < departure && limitDisplayTime) {
         if (minutes <= 0) {
            return context.getResources().getString(R.string.now);
         }
         if (minutes <= 9) {
            label = minutes + " min";
         }
      }
      return label;
   }

   /**
    * Applies the same delay shift as formatDepartureLabel, but always returns HH:mm and never
    * relative minutes or "now".
    */
   public static String formatDepartureTime(String time, String delay) throws ParseException {
      int delaySeconds = Integer.parseInt(delay) * 60;
      long departure = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime() / 1000L + delaySeconds;
      return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(departure * 1000L));
   }
}
