/*
 * Fetches scooters, stops or vehicles as JSON and turns them into Mapbox point features on the
 * given MainActivity's map, with mode choosing the kind. onPreExecute raises a busy flag on the
 * activity, and doInBackground runs fetchData, which flattens each JSON record into a pipe-joined
 * string in items. onPostExecute runs applyToMap, which splits those strings back into fields,
 * appends features to the activity's list, passes the list to the matching MainActivity layer
 * builder and lowers the flag. items is the only state passed between the halves, so both must
 * keep the same field order. Errors are logged and swallowed at each step, never reported through
 * the result.
 */
package app.transit

import com.calrevex.ka_live_monitor_prime.MainActivity
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import timber.log.Timber
import network.BackgroundTask
import network.JsonFetcher
import java.util.Arrays
import java.util.concurrent.CountDownLatch
import org.json.JSONObject

/**
 * Writes its results straight into fields of the activity it holds; any mode other than
 * MODE_SCOOTERS or MODE_STOPS takes the vehicle path in both fetchData and applyToMap.
 */
class MapDataLoader(
    val activity: MainActivity,
    val mode: Int
) : BackgroundTask<String, Boolean>() {

    // Pipe-separated records of scooters, stops or vehicles, depending on the mode
    var items: ArrayList<String>? = null

    /**
     * Each mode raises its own activity flag, and the same branch of applyToMap lowers it, so the
     * flag stays up for the whole load.
     */
    override fun onPreExecute() {
        when (mode) {
            MODE_SCOOTERS -> activity.isRouteSearchOpen = true
            MODE_STOPS -> activity.isTripActive = true
            else -> activity.isStyleLoading = true
        }
    }

    override fun doInBackground(vararg params: String): Boolean? {
        return fetchData(*params)
    }

    override fun onPostExecute(result: Boolean?) {
        // The fetch result is not checked; applyToMap runs on whatever items holds, which may be
        // an empty list after a failed request.
        applyToMap()
    }

    fun fetchData(vararg params: String): Boolean? {
        val fetcher = JsonFetcher()
        // A fresh list on every call, so records from an earlier run of this instance are never
        // carried into applyToMap.
        items = ArrayList()

        when (mode) {
            MODE_SCOOTERS -> {
                try {
                    // The template at index 20 of buildApiUrls gets its {LAT}, {LON} and {RADIUS}
                    // placeholders filled from activity fields; a placeholder absent from the
                    // template leaves the string unchanged.
                    val request = (ApiHelper.buildApiUrls(activity.baseContext)[20] as String)
                        .replace("{LAT}", activity.viewportWidth.toString())
                        .replace("{LON}", activity.viewportHeight.toString())
                        .replace("{RADIUS}", activity.refreshIntervalMillis.toString())
                    Timber.d("Load url scooter: %s", request)
                    // requestNew is built the same way as request and is the one actually sent;
                    // request only feeds the log line above.
                    val requestNew = (ApiHelper.buildApiUrls(activity.baseContext)[20] as String)
                        .replace("{LAT}", activity.viewportWidth.toString())
                        .replace("{LON}", activity.viewportHeight.toString())
                        .replace("{RADIUS}", activity.refreshIntervalMillis.toString())

                    val importedObject = fetcher.getJSONFromUrl(activity.baseContext, false, requestNew)

                    // getJSONArray throws when the response has no vehicles array, which jumps to
                    // the catch with items still empty.
                    val jsonArray = importedObject.getJSONArray("vehicles")
                    for (i in 0 until jsonArray.length()) {
                        // Each element is read as a string and parsed again, so an element that is
                        // not an object throws and ends the loop, leaving the records added before
                        // it in items.
                        val jsonObject = JSONObject(jsonArray.getString(i))
                        // Fourteen fields joined in this fixed order, which applyToMap reads back
                        // by position. getString throws on a missing key, so one incomplete
                        // scooter stops the rest of the array. A scooter with id s1 and
                        // batteryLevel 80 gives a record starting s1|provider|state|80|.
                        items!!.add(
                            jsonObject.getString("id") + "|" + jsonObject.getString("provider") + "|" +
                                    jsonObject.getString("state") + "|" + jsonObject.getString("batteryLevel") + "|" +
                                    jsonObject.getString("lat") + "|" + jsonObject.getString("lng") + "|" +
                                    jsonObject.getString("maxSpeed") + "|" + jsonObject.getString("zoneId") + "|" +
                                    jsonObject.getString("code") + "|" + jsonObject.getString("licencePlate") + "|" +
                                    jsonObject.getString("isRentable") + "|" + jsonObject.getString("vehicleType") + "|" +
                                    jsonObject.getString("number") + "|" + jsonObject.getString("name")
                        )
                    }
                } catch (e: Exception) {
                    // This branch has no fallback; a failure leaves items with whatever was added
                    // before it.
                    Timber.d("Error: %s", e.toString())
                }
            }
            MODE_STOPS -> {
                try {
                    // While isLocationPending is false, the query is bounded by the activity's min
                    // and max longitude and latitude; while it is true, the query is centred on
                    // one point. applyToMap clears the flag after each stops load, so later loads
                    // use the box until something sets it again.
                    val stopUrl = if (!activity.isLocationPending) {
                        val request = (ApiHelper.buildApiUrls(activity.baseContext)[22] as String)
                            .replace("{MAX_X}", activity.maxLongitude.toString())
                            .replace("{MAX_Y}", activity.maxLatitude.toString())
                            .replace("{MIN_X}", activity.minLongitude.toString())
                            .replace("{MIN_Y}", activity.minLatitude.toString())
                        request
                    } else {
                        // Fixed default position, replaced by the last known location if the provider reports one
                        var location = Point.fromLngLat(8.403725, 49.0092151)
                        // The provider answers on the main thread; this worker waits for the
                        // answer before the URL below reads location.
                        val located = CountDownLatch(1)
                        // When deviceLocationProvider is null, the safe call gives null and the
                        // elvis branch counts the latch down, so await returns at once with the
                        // default point.
                        activity.deviceLocationProvider?.getLastLocation { lastLocation ->
                            if (lastLocation != null) {
                                // Only a non-null location replaces the default, and the callback
                                // counts down either way, so a null answer still releases the
                                // worker.
                                location = Point.fromLngLat(lastLocation.longitude, lastLocation.latitude)
                            }
                            located.countDown()
                        } ?: located.countDown()
                        // Blocks until one countDown has happened; no timeout is given, so the
                        // load waits as long as the provider takes to call back.
                        located.await()
                        (ApiHelper.buildApiUrls(activity.baseContext)[2] as String)
                            .replace("{LAT}", location.latitude().toString())
                            .replace("{LNG}", location.longitude().toString())
                    }

                    Timber.d("stops url: %s", stopUrl)
                    val importedObject = fetcher.getJSONFromUrl(activity.baseContext, false, stopUrl)

                    // A missing stops array, a network error or a bad record all throw into the
                    // catch below, which switches to the bundled data.
                    val jsonArray = importedObject.getJSONArray("stops")
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = JSONObject(jsonArray.getString(i))
                        // An empty stopLines string is stored as the literal "null".
                        val stopLines = if (jsonObject.getString("stopLines") != "") {
                            jsonObject.getString("stopLines")
                        } else "null"

                        // Eight fields in the order applyToMap's stops branch reads them; a stop
                        // with id 7, lat 49.0 and lon 8.4 gives
                        // 7|stateless|name|49.0|8.4|info|stopLines|has_voice.
                        items!!.add(
                            jsonObject.getString("id") + "|" + jsonObject.getString("stateless") + "|" +
                                    jsonObject.getString("name") + "|" + jsonObject.getString("lat") + "|" +
                                    jsonObject.getString("lon") + "|" + jsonObject.getString("info") + "|" +
                                    stopLines + "|" + jsonObject.getString("has_voice")
                        )
                    }
                } catch (e: Exception) {
                    // Any failure in the online path, including a malformed record partway
                    // through, lands here. Records already added before the failure are dropped,
                    // so the offline asset records replace them.
                    Timber.d("Couldn't load stops from online, fallback to offline version: %s", e.toString())
                    items!!.clear()
                    try {
                        // The asset JSON is parsed with the same keys, the same empty stopLines
                        // rule and the same field order as the online branch, so applyToMap
                        // handles both sources alike.
                        val jsonObject = JsonFetcher.readAssetJson(activity)
                        val jsonArray = jsonObject.getJSONArray("stops")
                        for (i in 0 until jsonArray.length()) {
                            val jsonObjectStops = JSONObject(jsonArray.getString(i))
                            val stopLines = if (jsonObjectStops.getString("stopLines") != "") {
                                jsonObjectStops.getString("stopLines")
                            } else "null"

                            items!!.add(
                                jsonObjectStops.getString("id") + "|" + jsonObjectStops.getString("stateless") + "|" +
                                        jsonObjectStops.getString("name") + "|" + jsonObjectStops.getString("lat") + "|" +
                                        jsonObjectStops.getString("lon") + "|" + jsonObjectStops.getString("info") + "|" +
                                        stopLines + "|" + jsonObjectStops.getString("has_voice")
                            )
                        }
                    } catch (e2: Exception) {
                        // When the asset also fails, items holds only the asset records added
                        // before the failure, possibly none.
                        Timber.d("Error: %s", e2.toString())
                    }
                }
            }
            else -> {
                try {
                    // Fills the same four bounding-box placeholders as the stops query, in the
                    // template at index 8.
                    val request = (ApiHelper.buildApiUrls(activity.baseContext)[8] as String)
                        .replace("{MAX_X}", activity.maxLongitude.toString())
                        .replace("{MAX_Y}", activity.maxLatitude.toString())
                        .replace("{MIN_X}", activity.minLongitude.toString())
                        .replace("{MIN_Y}", activity.minLatitude.toString())
                    val importedObject = fetcher.getJSONFromUrl(activity.baseContext, false, request)

                    // The URL is rebuilt here only for logging, after the request has already been
                    // made.
                    Timber.d("load vehicle url: %s",
                        (ApiHelper.buildApiUrls(activity.baseContext)[8] as String)
                            .replace("{MAX_X}", activity.maxLongitude.toString())
                            .replace("{MAX_Y}", activity.maxLatitude.toString())
                            .replace("{MIN_X}", activity.minLongitude.toString())
                            .replace("{MIN_Y}", activity.minLatitude.toString())
                    )

                    val jsonArray = importedObject.getJSONArray("vehicles")
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = JSONObject(jsonArray.getString(i))
                        val tripID = jsonObject.getString("tripID")
                        val line = jsonObject.getString("Line")
                        // Vehicles whose Line field is the text null are left out of items, so
                        // they never reach the map.
                        if (line != "null") {
                            // Eleven fields, read back in this order by applyToMap's vehicle
                            // branch.
                            items!!.add(
                                jsonObject.getString("id") + "|" + jsonObject.getString("lat") + "|" +
                                        jsonObject.getString("lon") + "|" + jsonObject.getString("name") + "|" +
                                        jsonObject.getString("tripID") + "|" + jsonObject.getString("Line") + "|" +
                                        jsonObject.getString("nextStop") + "|" + jsonObject.getString("destination") + "|" +
                                        jsonObject.getString("network") + "|" + jsonObject.getString("product") + "|" +
                                        jsonObject.getString("vehKey")
                            )
                        }
                    }
                } catch (e: Exception) {
                    Timber.d("Error: %s", e.toString())
                }
            }
        }

        // Always true; failures show only as a short or empty items list.
        return true
    }

    /**
     * Must run after fetchData has set items; if items is still null, the !! in each outer try
     * throws and is logged, and no features are added. Each branch appends to the activity's
     * feature list without clearing it, then passes the whole list to the layer builder.
     */
    fun applyToMap() {
        when (mode) {
            MODE_SCOOTERS -> {
                try {
                    // index counts every record, even those whose feature failed, so scooterIndex
                    // equals the record's position in items. With three records and a bad latitude
                    // in the second, the features carry indices 0 and 2.
                    var index = 0
                    for (item in items!!) {
                        // Fields are read back by position, so this token order must match the
                        // order the scooter record was joined in fetchData. Empty fields keep
                        // their place; a record that runs short throws here, which ends the whole
                        // loop in the outer catch.
                        val st = item.split("|").iterator()
                        val id = st.next()
                        val provider = st.next()
                        val state = st.next()
                        val batteryLevel = st.next()
                        val lat = st.next()
                        val lng = st.next()
                        val maxSpeed = st.next()
                        val zoneId = st.next()
                        val code = st.next()
                        val licencePlate = st.next()
                        val isRentable = st.next()
                        val vehicleType = st.next()
                        val number = st.next()
                        val name = st.next()

                        try {
                            // Point.fromLngLat takes longitude first, the reverse of the record's
                            // lat then lng order; a non-numeric value throws here and skips only
                            // this record.
                            val f = Feature.fromGeometry(Point.fromLngLat(lng.toDouble(), lat.toDouble()))
                            f.addStringProperty("scooter_provider", provider)
                            f.addStringProperty("scooterIndex", index.toString())
                            // Carries the first thirteen fields, without name, in the same order
                            // as the record.
                            f.addStringProperty(
                                "scooterProp",
                                "$id|$provider|$state|$batteryLevel|$lat|$lng|$maxSpeed|$zoneId|$code|$licencePlate|$isRentable|$vehicleType|$number"
                            )
                            activity.scooterFeatures.add(f)
                        } catch (e: Exception) {
                            Timber.d("ERROR = %s", e.message)
                        }
                        index++
                    }
                } catch (e: Exception) {
                    Timber.d("ERROR - MESSAGE: %s", e.toString())
                }

                try {
                    // With no style loaded yet, no layers are built, but the new features stay in
                    // scooterFeatures.
                    val styleS = activity.mapView.mapboxMap.style
                    if (styleS != null) {
                        MainActivity.addScooterLayers(activity, styleS, activity.scooterFeatures)
                    }
                } catch (e: Exception) {
                    Timber.d("Cant load vehicles cluster: %s", e.toString())
                }

                // The activity gets the items list itself, so a scooterIndex value can be used
                // directly as an index into destinationSuggestions.
                activity.destinationSuggestions = items
                // Lowers the flag raised in onPreExecute, even when fetching or parsing failed.
                activity.isRouteSearchOpen = false
            }
            MODE_STOPS -> {
                try {
                    var index = 0
                    for (item in items!!) {
                        // Reads the eight-field stop record by position, matching the join order
                        // in fetchData.
                        val st = item.split("|").iterator()
                        val stopId = st.next()
                        val stateless = st.next()
                        val name = st.next()
                        val lat = st.next()
                        val lon = st.next()
                        val info = st.next()
                        val stopLines = st.next()
                        val hasVoice = st.next()

                        try {
                            val f = Feature.fromGeometry(Point.fromLngLat(lon.toDouble(), lat.toDouble()))
                            // Counts every record, so stopIndex matches the record's position in
                            // stopSuggestions, set below.
                            f.addStringProperty("stopIndex", index.toString())
                            // Prefixes the value, so a record whose has_voice is true gives
                            // stop_voice_true.
                            f.addStringProperty("has_voice", "stop_voice_$hasVoice")
                            activity.stopFeatures.add(f)
                        } catch (e: Exception) {
                            Timber.d("ERROR = %s", e.toString())
                        }
                        index++
                    }

                    try {
                        val styleS = activity.mapView.mapboxMap.style
                        if (styleS != null) {
                            MainActivity.addStopLayers(activity, styleS, activity.stopFeatures)
                        }
                    } catch (e: Exception) {
                        Timber.d("Cant load stops cluster: %s", e.toString())
                    }

                    // Unlike the scooter branch, this assignment sits inside the outer try, so a
                    // record too short to split skips it and stopSuggestions keeps its earlier
                    // value.
                    activity.stopSuggestions = items
                } catch (e: Exception) {
                    Timber.d("ERROR - MESSAGE: %s", Arrays.toString(e.stackTrace))
                }

                activity.isTripActive = false
                // Clearing this makes the next stops load use the bounding-box query in fetchData
                // instead of a location lookup.
                activity.isLocationPending = false
            }
            else -> {
                try {
                    // Vehicle features carry no index, so nothing ties them back to a position in
                    // items.
                    for (item in items!!) {
                        val st = item.split("|").iterator()
                        val vehicleId = st.next()
                        val lat = st.next()
                        val lon = st.next()
                        val name = st.next()
                        val tripId = st.next()
                        val line = st.next()
                        val nextStop = st.next()
                        val destination = st.next()
                        val network = st.next()
                        val product = st.next()
                        val vehKey = st.next()

                        try {
                            val f = Feature.fromGeometry(Point.fromLngLat(lon.toDouble(), lat.toDouble()))
                            // veh_line packs line, network and product; vehProp repeats them after
                            // the trip fields and leaves out the coordinates and name.
                            f.addStringProperty("veh_line", "$line|$network|$product")
                            f.addStringProperty("vehProp", "$vehicleId|$tripId|$nextStop|$destination|$line|$network|$product|$vehKey")
                            activity.vehicleFeatures.add(f)
                        } catch (e: Exception) {
                            Timber.d("ERROR = %s", e.message)
                        }
                    }
                } catch (e: Exception) {
                    Timber.d("ERROR - MESSAGE: %s", e.toString())
                }

                try {
                    val styleV = activity.mapView.mapboxMap.style
                    if (styleV != null) {
                        MainActivity.addVehicleLayers(activity, styleV, activity.vehicleFeatures)
                    }
                } catch (e: Exception) {
                    Timber.d("Cant load vehicles cluster: %s", e.toString())
                }

                // Lowers the flag onPreExecute raised for this mode, even after a failed load.
                activity.isStyleLoading = false
            }
        }
    }

    /**
     * Only the first two values are tested by name; MODE_VEHICLES and any other number share the
     * vehicle branch.
     */
    companion object {
        const val MODE_SCOOTERS = 0
        const val MODE_STOPS = 1
        const val MODE_VEHICLES = 2
    }
}
