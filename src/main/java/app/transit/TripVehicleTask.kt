/*
 * Fetches one vehicle's live data off the main thread, then updates the trip screen and the Mapbox
 * map with it. onPreExecute raises the activity's isStyleLoading flag, and onPostExecute lowers it
 * as its last step. doInBackground loads a line icon and the vehicle JSON, and packs the vehicle
 * into a pipe-delimited string in vehicleInfo. onPostExecute reads that string, the icon list and
 * the returned JSON to do four things: set the icon, maybe play a next-stop announcement, show the
 * next stop, and add a map Feature before redrawing the vehicle layers. The two list fields carry
 * data from the background step to the main-thread step, so they are only valid after
 * doInBackground has run.
 */
package app.transit

import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import timber.log.Timber
import network.BackgroundTask
import network.JsonFetcher
import com.bumptech.glide.Glide
import com.calrevex.ka_live_monitor_prime.MainActivity
import com.calrevex.ka_live_monitor_prime.R
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.animation.flyTo
import java.util.Locale
import org.json.JSONObject

/**
 * Holds the activity for its whole run and reads its route, stop and mode fields. It also writes
 * back isStyleLoading, lastSelectedIndex and vehicleFeatures.
 */
class TripVehicleTask(
        val activity: MainActivity,
    ) : BackgroundTask<String?, Any?>() {

    /**
     * Each entry has 11 pipe-separated fields whose order is fixed by doInBackground and read back
     * positionally in onPostExecute. It gets at most one entry per run.
     */
    var vehicleInfo: ArrayList<String>? = null
    /**
     * Holds at most one bitmap. It stays empty if the icon download throws.
     */
    var tramIcons: ArrayList<Bitmap?>? = null

    override fun onPreExecute() {
        activity.isStyleLoading = true
        Timber.d("started")
    }

    override fun doInBackground(vararg params: String?): JSONObject? {
        Timber.d("do in bg")
        val jsonFetcher = JsonFetcher()

        // Both lists are recreated on every run, so entries from a previous execution are never
        // reused.
        vehicleInfo = ArrayList()
        tramIcons = ArrayList()
        try {
            if (activity.routeQuery.lowercase(Locale.getDefault()).contains("bus")
            ) {
                // Glide's submit().get() blocks until the 100x100 bitmap is decoded, so this must
                // stay on the background thread. Both branches load the same URL.
                tramIcons!!.add(Glide.with(activity)
                        .asBitmap()
                        .load("https://app.tram-monitor.example/tramIcon/" +
                                activity.destinationStopId + "/" + activity.originStopId + "/" +
                                activity.destinationStopName + ".png")
                        .submit(100, 100)
                        .get())
            } else {
                tramIcons!!.add(Glide.with(activity)
                        .asBitmap()
                        .load("https://app.tram-monitor.example/tramIcon/" +
                                activity.destinationStopId + "/" + activity.originStopId + "/" +
                                activity.destinationStopName + ".png")
                        .submit(100, 100)
                        .get())
            }

        } catch (e: Exception) {
            // Only the icon is lost on failure. The JSON fetch below still runs.
            Timber.d("Cant load image: %s", e.toString())
        }

        val json: JSONObject
        try {
            val apiUrls = ApiHelper.buildApiUrls(activity.baseContext)
            // Entry 9 of the URL list is treated as a template, and its {VEHID} placeholder is
            // filled with originStopName.
            var str = apiUrls[9] as String
            val vehUrl = str.replace("{VEHID}", activity.originStopName)

            // Get JSON from API
            json = jsonFetcher.getJSONFromUrl(
                activity.baseContext,
                false, vehUrl
            )

            val veh = json.getJSONObject("vehicles")
            val vehLineText = veh.getString("Line")
            // org.json's getString returns the text "null" for a JSON null, so a vehicle without a
            // line adds no entry. The JSON is still returned for onPostExecute.
            if (vehLineText != "null") {
                // Field order: id, lat, lon, name, the literal NOTSUBMITTED, Line, nextStop,
                // destination, network, product, vehKey. The reader in onPostExecute depends on
                // this order.
                vehicleInfo!!.add(
                        veh.getString("id") + "|" +
                        veh.getString("lat") + "|" + veh.getString("lon") + "|" +
                        veh.getString("name") + "|NOTSUBMITTED|" + veh.getString("Line") + "|" +
                        veh.getString("nextStop") + "|" + veh.getString("destination") + "|" +
                        veh.getString("network") + "|" + veh.getString("product") + "|" +
                        veh.getString("vehKey"))
            }
        } catch (e: Exception) {
            Timber.d("Error: %s", e.toString())
            // A null result tells onPostExecute that no vehicle JSON is available.
            return null
        }

        return json
    }

    override fun onPostExecute(result: Any?) {

        // This is null whenever doInBackground hit an exception.
        val jsonResult = result as JSONObject?
        val featuresList: ArrayList<Feature> = activity.vehicleFeatures

        val tripLineIcon = activity.findViewById<ImageView>(R.id.tripLineIcon)
        // getOrNull gives null when the icon failed, which clears the ImageView instead of
        // throwing.
        tripLineIcon.setImageBitmap(tramIcons!!.getOrNull(0))

        try {
            // Announcements require both trip mode and the voice_mode preference, which defaults
            // to off.
            if (activity.currentMode.contains("trip")) {
                Timber.d("stop voice: in trip mode")
                val sharedPreferences =
                    activity.getSharedPreferences("${activity.packageName}_preferences", Context.MODE_PRIVATE)
                val voiceMode = sharedPreferences.getBoolean("voice_mode",false)

                if (voiceMode) {
                    Timber.d("stop voice: enabled")
                    var hasVoice: String? = null

                    if (jsonResult != null) {
                        val json2 = jsonResult!!.getJSONObject("vehicles")
                        val json2b = json2.getJSONObject("nextStop")
                        hasVoice = json2b.getString("has_voice")
                    }

                    // hasVoice stays null when jsonResult is null, so this test also covers a
                    // failed fetch.
                    if (hasVoice == "true") {
                        var lineCodeFiltered = jsonResult!!.getJSONObject("vehicles").getString("Line")

                        val voiceStopStateless = jsonResult.getJSONObject("vehicles").getJSONObject("curStop").getString("stateless")
                        val voiceStopNextStateless = jsonResult.getJSONObject("vehicles").getJSONObject("nextStop").getString("stateless")

                        val location = Location("")
                        location.setLatitude(jsonResult.getJSONObject("vehicles").getString("lat").toDouble())
                        location.setLongitude(jsonResult.getJSONObject("vehicles").getString("lon").toDouble())

                        val stopLoc = Location("")
                        stopLoc.setLatitude(jsonResult.getJSONObject("vehicles").getJSONObject("curStop").getString("lat").toDouble())
                        stopLoc.setLongitude(jsonResult.getJSONObject("vehicles").getJSONObject("curStop").getString("lon").toDouble())

                        val nextStopLoc = Location("")
                        nextStopLoc.setLatitude(jsonResult.getJSONObject("vehicles").getJSONObject("nextStop").getString("lat").toDouble())
                        nextStopLoc.setLongitude(jsonResult.getJSONObject("vehicles").getJSONObject("nextStop").getString("lon").toDouble())

                        val totalDistance = stopLoc.distanceTo(nextStopLoc)
                        val currentDistance = location.distanceTo(nextStopLoc)
                        // This is the share of the segment from the current stop to the next stop
                        // that is still ahead of the vehicle. Example: stops 1000 m apart with the
                        // vehicle 600 m from the next stop gives 60. If both stops share a
                        // location, the float division gives Infinity or NaN, and neither passes
                        // the test below.
                        val percDist = (currentDistance / totalDistance) * 100
                        Timber.d("stop voice: distance to next stop - $percDist% ($currentDistance)")
                        Timber.d("stop voice: voicePlayedFor - %s", activity.lastSelectedIndex)
                        Timber.d("stop voice: voiceStopNextStateless - %s", voiceStopNextStateless)
                        Timber.d("stop voice: voiceStopStateless - %s", voiceStopStateless)
                        // lastSelectedIndex remembers the stateless id of the last stop announced,
                        // so each next stop is played once per approach.
                        if (activity.lastSelectedIndex != voiceStopNextStateless) {
                            // The announcement plays only once at least 35% of the segment has
                            // been covered. The log below runs even when this condition is false.
                            if (percDist <= 65.0) {
                                MainActivity.playAnnouncement(activity, voiceStopNextStateless)
                                Timber.d("stop voice: play announce ${lineCodeFiltered}_$voiceStopNextStateless.mp3")
                                activity.lastSelectedIndex = voiceStopNextStateless
                            }
                            Timber.d("stop voice: has not played for next stop")
                        } else {
                            Timber.d("stop voice: voice was already played",)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.d("ERROR - MESSAGE: %s", e.toString())
        }

        val nextStopText = activity.findViewById<TextView>(R.id.tripNextStop)
        try {
            nextStopText.visibility = View.VISIBLE
            // When jsonResult is null the label stays visible with its previous text. When
            // vehicles is missing or null, the label is hidden.
            if (jsonResult != null) {
                if (jsonResult.has("vehicles") && !jsonResult.isNull("vehicles")) {
                    nextStopText.text = activity.resources.getString(R.string.trip_next_stop,
                            jsonResult.getJSONObject("vehicles").getJSONObject("nextStop").getString("name"))
                } else {
                    nextStopText.visibility = View.GONE
                }
            }

            // A missing entry or a parse error in this loop jumps to the outer catch, which hides
            // the next-stop label.
            for (vehicleEntry in vehicleInfo!!) {

                // Kotlin's split with a String delimiter matches "|" literally. Fewer than 11
                // fields makes next() throw NoSuchElementException.
                val st = vehicleEntry.split("|").iterator()
                val vehId       = st.next()
                val vehLat      = st.next()
                val vehLon      = st.next()
                // vehicle name, not used here
                st.next()
                val vehShouldSt = st.next()
                val lineCode    = st.next()
                // Going by position, this is the sixth field after the id, which doInBackground
                // filled from nextStop. The vehKey value itself lands in vehKeyS.
                val vehKey      = st.next()
                var destinationName = st.next()
                var networkName = st.next()
                val productName = st.next()
                val vehKeyS   = st.next()

                // This inner try lets a bad coordinate skip only this entry.
                try {
                    val packageName = activity.packageName
                    val sharedPrefs = activity.getSharedPreferences(
                            "${packageName}_preferences",
                            Context.MODE_PRIVATE
                    )
                    // Camera tracking defaults to on when the preference is unset.
                    val vehTracking = sharedPrefs.getBoolean("vehTracking",true)

                    if (vehTracking) {
                        // The camera recenters on the vehicle while keeping the current zoom.
                        activity.mapView.mapboxMap.flyTo(
                                CameraOptions.Builder()
                                        .center(Point.fromLngLat(vehLon.toDouble(), vehLat.toDouble()))
                                        .zoom(activity.mapView.mapboxMap.cameraState.zoom)
                                        .build()
                        )
                    }

                    val vehStop = Feature.fromGeometry(Point.fromLngLat(vehLon.toDouble(), vehLat.toDouble()))

                    // veh_line carries line|network|product. vehProp carries eight fields in the
                    // order built here.
                    vehStop.addStringProperty("veh_line", lineCode + "|" + networkName + "|" + productName)
                    vehStop.addStringProperty("vehProp",
                            vehId + "|" + vehShouldSt + "|" + vehKey + "|" + destinationName + "|" + lineCode + "|" + networkName + "|" + productName + "|" + vehKeyS)

                    Timber.d("tripVeh vehProp: " + vehId + "|" + vehShouldSt + "|" + vehKey + "|" + destinationName + "|" + lineCode + "|" + networkName + "|" + productName + "|" + vehKeyS)

                    // This appends to the activity's shared list. Nothing here clears it first.
                    featuresList.add(vehStop)
                } catch (e: Exception) {
                    Timber.d("ERROR = %s", e.message)
                }
            }
        } catch (e: Exception) {
            Timber.d("ERROR - MESSAGE: %s", e.toString())
            nextStopText.visibility = View.GONE
        }

        try {
            val style = activity.mapView.mapboxMap.getStyle()
            // The layers are redrawn only when the map already has a loaded style.
            if (style != null) {
                MainActivity.addVehicleLayers(activity, style, featuresList)
            }
        } catch (e: Exception) {
            Timber.d("cant load vehicles cluster: %s", e.toString())
        }

        // This is reached after every guarded step, so the loading flag set in onPreExecute is
        // cleared even when a stage above failed.
        activity.isStyleLoading = false
    }
}
