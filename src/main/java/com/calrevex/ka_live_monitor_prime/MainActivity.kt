/*
 * Builds the app's main map screen: a Mapbox map with clustered GeoJSON layers for stops, vehicles
 * and scooters, a bottom sheet with departure, route-planning and message tabs, and a floating
 * stop search. onCreate wires every view and map gesture to small listener classes, loads the map
 * style and starts the first data load. Those loaders hand features back through the static
 * add*Layers helpers, which swap the old source and layers for new ones. The mode string
 * currentMode chooses what loads and refreshes next, and three main-thread handlers run periodic
 * refresh tasks that onResume schedules and onPause, onStop and onDestroy cancel.
 */
package com.calrevex.ka_live_monitor_prime

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.arlib.floatingsearchview.FloatingSearchView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.calrevex.ka_live_monitor_prime.utils.BottomSheetListView
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.common.location.AccuracyLevel
import com.mapbox.common.location.DeviceLocationProvider
import com.mapbox.common.location.IntervalSettings
import com.mapbox.common.location.LocationProviderRequest
import com.mapbox.common.location.LocationService
import com.mapbox.common.location.LocationServiceFactory
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraChanged
import com.mapbox.maps.CameraChangedCallback
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.LayerUtils
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.sources.SourceUtils
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.gestures.GesturesUtils
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import app.transit.HomeActionListener
import app.transit.CompleteListener
import app.transit.GesturesSetup
import app.transit.ActivityRef
import app.transit.MapScaleListener
import app.transit.MapShoveListener
import app.transit.MapMoveListener
import app.transit.ButtonClickListener
import app.transit.MapCallbacks
import app.transit.MapClickListener
import app.transit.TabClickListener
import app.transit.SheetFocusListener
import app.transit.ItemClickListener
import app.transit.SearchTextWatcher
import app.transit.DatePickerClickListener
import app.transit.TimePickerClickListener
import app.transit.StyleLoadedListener
import app.transit.StopLoadTask
import app.transit.TripLoadTask
import app.transit.PeriodicRefresher
import app.transit.MapDataLoader
import app.transit.PlayerStartListener
import app.transit.AnnouncementCompletionListener
import app.departure.StopSuggestion
import timber.log.Timber
import app.transit.SearchFocusListener

/**
 * Also acts as the map's camera-change callback (run) and as the listener for Mapbox
 * location-permission results.
 */
class MainActivity : AppCompatActivity(), CameraChangedCallback, PermissionsListener {
    companion object {
        /**
         * Source and layer ids come in source/unclustered pairs; the remove calls in the
         * add*Layers helpers and in showTrip must use the same ids, or old layers stay on the map
         * and re-adding fails.
         */
        private const val SCOOTER_SOURCE_IDENT = "scooter"
        private const val UNCLUSTERED_SCOOTERS_IDENT = "unclustered-scooter"
        private const val STOPS_SOURCE_IDENT = "stops"
        private const val UNCLUSTERED_STOPS_SOURCE_IDENT = "unclustered-stops"
        private const val VEHICLES_SOURCE_IDENT = "veh"
        private const val UNCLUSTERED_VEHICLES_IDENT = "unclustered-veh"
        /**
         * Image name given to every stop cluster symbol, whatever its size.
         */
        private const val STOP_ICON_EMPTY_ID = "STOP_ICON_EMPTY_ID"

        /**
         * Up to three announcement players are kept statically; playAnnouncement releases all of
         * them before it builds a new first player.
         */
        @JvmField
        var gongPlayer: MediaPlayer? = null
        @JvmField
        var secondPlayer: MediaPlayer? = null
        @JvmField
        var thirdPlayer: MediaPlayer? = null
        /**
         * Held statically so code outside this activity can reach the stop search bar; it is set
         * in onCreate and stays null until then.
         */
        @JvmField
        var stopSearchView: FloatingSearchView? = null

        /**
         * Static search text shared with other classes; it starts out empty.
         */
        @JvmField
        var searchText: String = ""

        // Decodes an encoded polyline (precision 1e5) into points
        @JvmStatic
        fun decodePolyline(context: MainActivity, str: String): ArrayList<Point> {
            // Logs the raw input before decoding.
            Timber.d("String received: %s", str)
            val len: Int = str.length
            // index walks the string; lat and lng are running sums, because each encoded pair is a
            // delta from the previous point, not an absolute value.
            var index = 0
            var lat = 0
            var lng = 0
            val decoded = ArrayList<Point>()

            // Each pass reads one latitude value and then one longitude value and emits one point;
            // an empty string returns an empty list, and a string that ends partway through a
            // value makes str[index++] throw StringIndexOutOfBoundsException.
            while (index < len) {
                var shift = 0
                var result = 0

                // Each character minus 63 carries 5 data bits in its low bits, lowest group first,
                // and bit 0x20 means another character follows; for example "a@" gives 34
                // (continue, bits 2) then 1, so result = 2 | (1 shl 5) = 34.
                do {
                    val b = str[index++].code - 63
                    result = result or (b and 0x1F shl shift)
                    shift += 5
                } while (b >= 0x20)

                // Undoes the sign folding: an even result n means n/2 and an odd one means
                // -(n/2)-1, so 34 gives +17 and 1 gives -1.
                val dlat = if ((result and 1) != 0) (result shr 1).inv() else result shr 1
                lat += dlat

                shift = 0
                result = 0

                do {
                    val b = str[index++].code - 63
                    result = result or (b and 0x1F shl shift)
                    shift += 5
                } while (b >= 0x20)

                val dlng = if ((result and 1) != 0) (result shr 1).inv() else result shr 1
                lng += dlng

                // Sums are in units of 1e-5 degrees; for example "??A@" yields (lng 0, lat 0) and
                // then (lng -0.00001, lat 0.00001), because 'A' is +1 and '@' is -1.
                val pointLatLng = Point.fromLngLat(
                    lng.toDouble() / 1E5,
                    lat.toDouble() / 1E5
                )

                decoded.add(pointLatLng)
            }

            return decoded
        }

        /**
         * Starts the announcement chain by playing a gong first; AnnouncementCompletionListener
         * gets the activity and startFrom to go on once the gong ends. The three players are
         * static, so one call always tears down whatever an earlier call left behind.
         */
        @JvmStatic
        fun playAnnouncement(mainActivity: MainActivity, startFrom: String) {
            // Each player is reset and released in its own try, so a failure on one still lets the
            // others be freed.
            try {
                if (gongPlayer != null) {
                    try {
                        gongPlayer!!.reset()
                        gongPlayer!!.release()

                        // Nulling the field is what makes the block below create a fresh player.
                        gongPlayer = null
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (secondPlayer != null) {
                    try {
                        secondPlayer!!.reset()
                        secondPlayer!!.release()

                        secondPlayer = null
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (thirdPlayer != null) {
                    try {
                        thirdPlayer!!.reset()
                        thirdPlayer!!.release()

                        thirdPlayer = null
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                Timber.d("Cant destroy one of mps %s", e.toString())
            }

            // gongPlayer is always null at this point unless its release above threw, in which
            // case the old instance is reused.
            try {
                if (gongPlayer == null) {
                    gongPlayer = MediaPlayer().also {
                        it.setAudioStreamType(AudioManager.STREAM_MUSIC)
                    }
                    gongPlayer!!.setDataSource("https://api.transit-audio.example/announce/gong.mp3")
                    // Prepares in the background; playback does not begin here but in the prepared
                    // listener set below.
                    gongPlayer!!.prepareAsync()
                }

                // The completion listener carries startFrom into the rest of the announcement.
                gongPlayer!!.setOnCompletionListener(
                    AnnouncementCompletionListener(
                        mainActivity,
                        startFrom
                    )
                )

                // PlayerStartListener is given 0 here.
                gongPlayer!!.setOnPreparedListener(PlayerStartListener(0))
            } catch (e: Exception) {
                Timber.d("Couldnt start player 1: %s", e.toString())
            }
        }

        /**
         * Replaces the clustered stop source with one built from collection and rebuilds its
         * layers. It can be called again and again because every id it adds is removed first.
         */
        @JvmStatic
        fun addStopLayers(activity: MainActivity, style: Style, collection: ArrayList<Feature>) {
            // Layers are removed before the source, so no layer still points at the source when it
            // is dropped; removing ids that do not exist yet leaves the style as it was.
            style.removeStyleLayer(UNCLUSTERED_STOPS_SOURCE_IDENT)
            style.removeStyleLayer("stop-cluster-0")
            style.removeStyleLayer("stop-cluster-1")
            style.removeStyleLayer("stop-cluster-2")
            style.removeStyleLayer("stop-count")
            style.removeStyleSource(STOPS_SOURCE_IDENT)

            // Add source and layers for stops
            try {
                // With clustering on, stops within 50 screen pixels merge into one cluster feature
                // carrying point_count, up to zoom 14; above that, every stop is drawn on its own.
                val source = GeoJsonSource.Builder(STOPS_SOURCE_IDENT)
                    .cluster(true)
                    .clusterMaxZoom(14)
                    .clusterRadius(50)
                    .featureCollection(FeatureCollection.fromFeatures(collection))
                    .build()

                SourceUtils.addSource(style, source)
            } catch (e: Exception) {
                Timber.d(e.toString())
            }

            // Draws single stops only in effect, since the cluster layers below take the features
            // that carry point_count. The icon name is read from each feature's has_voice
            // property, and symbols are ordered by the feature's z_index.
            val unclustered = SymbolLayer(
                UNCLUSTERED_STOPS_SOURCE_IDENT,
                STOPS_SOURCE_IDENT
            )
                .iconImage(Expression.get("has_voice"))
                .iconIgnorePlacement(false)
                .iconAllowOverlap(true)
                .iconSize(0.3)
                .symbolSortKey(Expression.get("z_index"))

            LayerUtils.addLayer(style, unclustered)

            // Add clustered stop layers
            val layerGroups = arrayOfNulls<IntArray>(3)
            // Index 0 of each entry is the lower point_count bound of a cluster band (150, 20, 0),
            // and the bands must stay in falling order for the filters below to split cleanly.
            layerGroups[0] = intArrayOf(
                150,
                ContextCompat.getColor(activity, R.color.delay_color)
            )
            layerGroups[1] = intArrayOf(
                20,
                ContextCompat.getColor(activity, R.color.delay_inTime)
            )
            layerGroups[2] = intArrayOf(
                0,
                ContextCompat.getColor(activity, R.color.mapbox_blue)
            )

            // Layers are added in this order and draw above earlier ones, so the count text added
            // afterwards sits on top of every cluster.
            for (i in 0..2) {
                val clusterLayer = SymbolLayer(
                    "stop-cluster-$i",
                    STOPS_SOURCE_IDENT
                )
                    .iconImage(STOP_ICON_EMPTY_ID)
                    .iconSize(0.3)
                val pointCount = Expression.get("point_count")

                // Band 0 takes counts of 150 and up; each later band takes counts from its own
                // bound up to, but not including, the bound before it. A cluster of 37 stops
                // matches only stop-cluster-1 (20 ≤ 37 < 150), and one of 5 matches only
                // stop-cluster-2.
                val filter = if (i == 0) {
                    Expression.all(
                        Expression.has("point_count"),
                        Expression.gte(pointCount, Expression.literal(layerGroups[i]!![0].toLong()))
                    )
                } else {
                    Expression.all(
                        Expression.has("point_count"),
                        Expression.gte(pointCount, Expression.literal(layerGroups[i]!![0].toLong())),
                        Expression.lt(pointCount, Expression.literal(layerGroups[i - 1]!![0].toLong()))
                    )
                }

                LayerUtils.addLayer(style, clusterLayer.filter(filter))
            }

            // Writes each cluster's point_count as text; text overlap is allowed so a count is
            // never hidden by collisions.
            val countLayer = SymbolLayer("stop-count", STOPS_SOURCE_IDENT)
                .textField(Expression.toString(Expression.get("point_count")))
                .textSize(14.0)
                .textColor(
                    activity.resources.getColor(
                        R.color.stop_color,
                        null
                    )
                )
                .textIgnorePlacement(true)
                .textAllowOverlap(true)

            LayerUtils.addLayer(style, countLayer)
            // Empties the activity's stop buffer once the new source has been built.
            activity.stopFeatures.clear()
        }

        /**
         * Same remove-then-rebuild pattern as addStopLayers, for the vehicle source; clusters are
         * drawn as filled circles instead of icons.
         */
        @JvmStatic
        fun addVehicleLayers(activity: MainActivity, style: Style, collection: ArrayList<Feature>) {
            // Remove old layers and source
            style.removeStyleLayer(UNCLUSTERED_VEHICLES_IDENT)
            style.removeStyleLayer("veh-cluster-0")
            style.removeStyleLayer("veh-cluster-1")
            style.removeStyleLayer("veh-cluster-2")
            style.removeStyleLayer("veh-count")
            style.removeStyleSource(VEHICLES_SOURCE_IDENT)

            // Add vehicle source
            try {
                // Same clustering settings as for stops: 50-pixel radius, clustered up to zoom 14.
                val source = GeoJsonSource.Builder(VEHICLES_SOURCE_IDENT)
                    .cluster(true)
                    .clusterMaxZoom(14)
                    .clusterRadius(50)
                    .featureCollection(FeatureCollection.fromFeatures(collection))
                    .build()

                SourceUtils.addSource(style, source)
            } catch (e: Exception) {
                Timber.d(e.toString())
            }

            // Each vehicle's icon name comes from its veh_line property, drawn at full size.
            val vehicles = SymbolLayer(
                UNCLUSTERED_VEHICLES_IDENT,
                VEHICLES_SOURCE_IDENT
            )
                .iconImage(Expression.get("veh_line"))
                .iconIgnorePlacement(false)
                .iconAllowOverlap(true)
                .iconSize(1.0)
                .symbolSortKey(Expression.get("z_index"))

            LayerUtils.addLayer(style, vehicles)

            // All three bands use the same colour, so only the point_count bounds tell them apart.
            val layerGroups = arrayOfNulls<IntArray>(3)
            layerGroups[0] = intArrayOf(
                150,
                ContextCompat.getColor(activity, R.color.colorPrimaryDark)
            )
            layerGroups[1] = intArrayOf(
                20,
                ContextCompat.getColor(activity, R.color.colorPrimaryDark)
            )
            layerGroups[2] = intArrayOf(
                0,
                ContextCompat.getColor(activity, R.color.colorPrimaryDark)
            )

            // Each band is an 18-pixel circle in its band colour, filtered by point_count in the
            // same way as the stop clusters.
            for (i in 0..2) {
                val clusterVehCircles = CircleLayer(
                    "veh-cluster-$i",
                    VEHICLES_SOURCE_IDENT
                )
                    .circleColor(layerGroups[i]!![1])
                    .circleRadius(18.0)
                val pointCount = Expression.get("point_count")

                val filter = if (i == 0) {
                    Expression.all(
                        Expression.has("point_count"),
                        Expression.gte(pointCount, Expression.literal(layerGroups[i]!![0].toLong()))
                    )
                } else {
                    Expression.all(
                        Expression.has("point_count"),
                        Expression.gte(pointCount, Expression.literal(layerGroups[i]!![0].toLong())),
                        Expression.lt(pointCount, Expression.literal(layerGroups[i - 1]!![0].toLong()))
                    )
                }

                LayerUtils.addLayer(style, clusterVehCircles.filter(filter))
            }

            // White count text drawn over the dark cluster circles.
            val countLayer = SymbolLayer("veh-count", VEHICLES_SOURCE_IDENT)
                .textField(Expression.toString(Expression.get("point_count")))
                .textSize(14.0)
                .textColor(Color.WHITE)
                .textIgnorePlacement(true)
                .textAllowOverlap(true)

            LayerUtils.addLayer(style, countLayer)

            // Empties the activity's vehicle buffer after the rebuild.
            activity.vehicleFeatures.clear()
        }

        /**
         * Same remove-then-rebuild pattern for scooters; showTrip removes these same ids when a
         * trip opens.
         */
        @JvmStatic
        fun addScooterLayers(activity: MainActivity, style: Style, collection: ArrayList<Feature>) {
            // Remove old layers and source
            style.removeStyleLayer(UNCLUSTERED_SCOOTERS_IDENT)
            style.removeStyleLayer("scooter-cluster-0")
            style.removeStyleLayer("scooter-cluster-1")
            style.removeStyleLayer("scooter-cluster-2")
            style.removeStyleLayer("scooter-count")
            style.removeStyleSource(SCOOTER_SOURCE_IDENT)

            // Add source and layers for scooter
            try {
                val source = GeoJsonSource.Builder(SCOOTER_SOURCE_IDENT)
                    .cluster(true)
                    .clusterMaxZoom(14)
                    .clusterRadius(50)
                    .featureCollection(FeatureCollection.fromFeatures(collection))
                    .build()

                SourceUtils.addSource(style, source)
            } catch (e: Exception) {
                Timber.d(e.toString())
            }

            // The scooter icon name comes from each feature's scooter_provider property.
            val unclustered = SymbolLayer(
                UNCLUSTERED_SCOOTERS_IDENT,
                SCOOTER_SOURCE_IDENT
            )
                .iconImage(Expression.get("scooter_provider"))
                .iconIgnorePlacement(false)
                .iconAllowOverlap(true)
                .iconSize(0.8)
                .symbolSortKey(Expression.get("z_index"))

            LayerUtils.addLayer(style, unclustered)

            // One colour for all three bands; the bounds 150, 20 and 0 again set where the bands
            // split.
            val layerGroups = arrayOfNulls<IntArray>(3)
            layerGroups[0] = intArrayOf(
                150,
                ContextCompat.getColor(activity, R.color.purple)
            )
            layerGroups[1] = intArrayOf(
                20,
                ContextCompat.getColor(activity, R.color.purple)
            )
            layerGroups[2] = intArrayOf(
                0,
                ContextCompat.getColor(activity, R.color.purple)
            )

            for (i in 0..2) {
                val clusterScootersCircles = CircleLayer(
                    "scooter-cluster-$i",
                    SCOOTER_SOURCE_IDENT
                )
                    .circleColor(layerGroups[i]!![1])
                    .circleRadius(18.0)

                val pointCount = Expression.get("point_count")
                // For example, a cluster of 150 scooters falls only in band 0, and one of 149 only
                // in band 1.
                val filterExpression = if (i == 0) {
                    Expression.all(
                        Expression.has("point_count"),
                        Expression.gte(pointCount, Expression.literal(layerGroups[i]!![0].toLong()))
                    )
                } else {
                    Expression.all(
                        Expression.has("point_count"),
                        Expression.gte(pointCount, Expression.literal(layerGroups[i]!![0].toLong())),
                        Expression.lt(pointCount, Expression.literal(layerGroups[i - 1]!![0].toLong()))
                    )
                }

                LayerUtils.addLayer(style, clusterScootersCircles.filter(filterExpression))
            }

            val countLayer = SymbolLayer("scooter-count", SCOOTER_SOURCE_IDENT)
                .textField(Expression.toString(Expression.get("point_count")))
                .textSize(14.0)
                .textColor(Color.WHITE)
                .textIgnorePlacement(true)
                .textAllowOverlap(true)

            LayerUtils.addLayer(style, countLayer)
            // Empties the activity's scooter buffer after the rebuild.
            activity.scooterFeatures.clear()
        }
    }

    /**
     * onResume reloads the map style only while this is false.
     */
    var shouldReloadStyle = true
    @JvmField var isStyleLoading = false
    @JvmField var isTripActive = false
    @JvmField var isDeparturesActive = false
    @JvmField var isRouteSearchOpen = false
    var isLocationEnabled = false
    /**
     * While true, the next stop load asks for the stops around the device's last known location
     * instead of the visible area.
     */
    var isLocationPending = false
    @JvmField var isMapStyleReady = false
    var lastSelectedIndex = "0"
    /**
     * Mode string tested with contains(): the code in this class sets it to "", "departures",
     * "trip" or "trip-departures", and trip and departures can be active together.
     */
    @JvmField var currentMode = ""
    @JvmField var defaultMode = "route"
    @JvmField var selectedStopId = ""
    @JvmField var selectedStopName = ""
    @JvmField var selectedRouteId = ""
    @JvmField var selectedRouteName = ""
    @JvmField var tripId = ""
    @JvmField var vehicleKey = ""
    @JvmField var originStopName = ""
    @JvmField var destinationStopName = ""
    @JvmField var originStopId = ""
    @JvmField var destinationStopId = ""
    @JvmField var routeQuery = ""
    var tripQuery = ""
    var stopQuery = ""
    var selectedDate = ""
    var selectedTime = ""
    /**
     * Holds the drawn route polylines; resetToDefaultView clears them.
     */
    @JvmField var routeLineManager: PolylineAnnotationManager? = null
    lateinit var searchResults: ArrayList<Point>
    var permissionsManager: PermissionsManager? = null
    @JvmField var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null
    /**
     * Viewport size in pixels, filled in by other classes.
     */
    @JvmField var viewportWidth = 0.0
    @JvmField var viewportHeight = 0.0
    /**
     * Set by setupLocationTracking only when the location service returns a provider; it stays
     * null otherwise.
     */
    var deviceLocationProvider: DeviceLocationProvider? = null
    lateinit var mapView: MapView
    /**
     * Created in onCreate, so it is bound to the main thread's looper.
     */
    @JvmField var mainHandler: Handler? = null
    /**
     * Visible map bounds in degrees, refreshed by updateViewportBounds on every camera change.
     */
    var maxLongitude = 0.0
    var maxLatitude = 0.0
    var minLongitude = 0.0
    var minLatitude = 0.0
    lateinit var annotationPlugin: AnnotationPlugin
    var originSearchInput: AutoCompleteTextView? = null
    var destinationSearchInput: AutoCompleteTextView? = null
    @JvmField var dateInput: EditText? = null
    @JvmField var timeInput: EditText? = null
    val locationService: LocationService = LocationServiceFactory.getOrCreate()
    /**
     * 15 000 ms, that is 15 seconds.
     */
    @JvmField val refreshIntervalMillis = 15000
    @JvmField val tripPoints = ArrayList<String>()
    val stopCache = LinkedHashMap<String, String>()
    val vehicleCache = ArrayList<StopSuggestion>()
    /**
     * All three handlers post to the main looper, so their refresh tasks run on the UI thread.
     */
    @JvmField val resumeHandler = Handler(Looper.getMainLooper())
    @JvmField val tripRefreshHandler = Handler(Looper.getMainLooper())
    @JvmField val departuresRefreshHandler = Handler(Looper.getMainLooper())
    @JvmField var stopSuggestions: ArrayList<String>? = ArrayList()
    @JvmField var destinationSuggestions: ArrayList<String>? = ArrayList()

    /**
     * Buffers the loaders fill with features; each add*Layers helper clears its own buffer after
     * use.
     */
    @JvmField val stopFeatures = ArrayList<Feature>()
    @JvmField val vehicleFeatures = ArrayList<Feature>()
    @JvmField val scooterFeatures = ArrayList<Feature>()

    /**
     * Each refresher gets an integer selecting its job: 1 for the trip handler, 0 for departures,
     * 2 for the resume handler.
     */
    val tripRefreshTask = PeriodicRefresher(this, 1)
    val departuresRefreshTask = PeriodicRefresher(this, 0)
    val resumeRefreshTask = PeriodicRefresher(this, 2)

    /**
     * Sets everything up in order: the notification channel, remote config, views and listeners,
     * the initial camera and style, then the first data load. The map must exist before
     * updateViewportBounds and the loaders run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val channelId = getString(R.string.default_notification_channel_id)
        val channelName = getString(R.string.default_notification_channel_name)
        val notificationManager: NotificationManager =
            getSystemService(NotificationManager::class.java)

        // Creating a channel with an id that already exists does not add a second one, so running
        // this on every onCreate is harmless.
        notificationManager.createNotificationChannel(
            NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_LOW
            )
        )

        // This is the file name the AndroidX default preferences use, so values from the settings
        // screen are read here.
        val sharedPreferences =
            getSharedPreferences("${packageName}_preferences", MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Allows a remote fetch at most once every 1800 seconds (30 minutes); cached values are
        // used in between.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(1800)
            .build()

        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // When the fetch finishes, CompleteListener gets the preferences editor, so it can write
        // fetched values into preferences.
        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(
                this,
                CompleteListener(editor, firebaseRemoteConfig, this, 6)
            )

        supportActionBar?.hide()

        setContentView(R.layout.activity_main)

        // Each onCreate plants another debug tree.
        Timber.plant(Timber.DebugTree())

        mainHandler = Handler()

        val bottomSheetView = findViewById<LinearLayout>(R.id.bottom_sheet)

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView)

        // The bottom sheet can collapse but never hide entirely.
        bottomSheetBehavior!!.setHideable(false)

        stopSearchView = findViewById(R.id.search_stop)
        stopSearchView!!.clearSearchFocus()

        // MapCallbacks handles menu clicks, query changes and suggestion binding; a new instance
        // is made for each.
        stopSearchView!!.setOnMenuItemClickListener(MapCallbacks(this))
        stopSearchView?.setOnQueryChangeListener(MapCallbacks(this))
        stopSearchView?.setOnSearchListener(ActivityRef(this))
        stopSearchView?.setOnFocusChangeListener(SearchFocusListener())
        stopSearchView?.setOnHomeActionClickListener(HomeActionListener(2))
        stopSearchView?.setOnBindSuggestionCallback(MapCallbacks(this))
        searchResults = ArrayList()

        mapView = findViewById(R.id.mapView)

        val departuresScreen = findViewById<ConstraintLayout>(R.id.departures_layout)
        val routeScreen = findViewById<ConstraintLayout>(R.id.route_layout)
        val tickerScreen = findViewById<ConstraintLayout>(R.id.ticker_layout)
        val scooterScreen = findViewById<ConstraintLayout>(R.id.scooter_layout)

        // Each tab button gets all four screens and its own index (0 departures, 1 route, 2
        // messages), so the listener can show one screen and hide the rest; no button here opens
        // the scooter screen.
        val departuresNavigation = findViewById<View>(R.id.stop_departures) as Button

        departuresNavigation.setOnClickListener(
            TabClickListener(
                this,
                departuresScreen,
                routeScreen,
                tickerScreen,
                scooterScreen,
                0
            )
        )

        val routeNavigation = findViewById<View>(R.id.plan_route) as Button

        routeNavigation.setOnClickListener(
            TabClickListener(
                this,
                departuresScreen,
                routeScreen,
                tickerScreen,
                scooterScreen,
                1
            )
        )

        val tickerNavigation = findViewById<View>(R.id.stop_messages) as Button

        tickerNavigation.setOnClickListener(
            TabClickListener(
                this,
                departuresScreen,
                routeScreen,
                tickerScreen,
                scooterScreen,
                2
            )
        )

        // Origin and destination inputs share listener classes, told apart by the integer passed
        // to each.
        originSearchInput = findViewById(R.id.stop_search_origin)

        originSearchInput!!.setOnFocusChangeListener(SheetFocusListener(this, 0))

        originSearchInput!!.addTextChangedListener(SearchTextWatcher(this, 1))
        originSearchInput!!.setOnItemClickListener(ItemClickListener(this, 0))

        destinationSearchInput = findViewById(R.id.stop_search_destination)

        destinationSearchInput!!.setOnFocusChangeListener(SheetFocusListener(this, 1))

        destinationSearchInput!!.addTextChangedListener(SearchTextWatcher(this, 0))
        destinationSearchInput!!.setOnItemClickListener(ItemClickListener(this, 1))

        dateInput = findViewById(R.id.stop_date_input)

        // The month is made zero-based for the date picker listener, and 1 is added back when the
        // strings are formatted.
        val currentYear = DateFormat.format("yyyy", Date()).toString().toInt()
        val currentMonth = DateFormat.format("MM", Date()).toString().toInt() - 1
        val currentDayOfMonth = DateFormat.format("dd", Date()).toString().toInt()

        // Compact yyyyMMdd form kept for queries; for month 3 and day 5 it ends in "0305".
        selectedDate =
            String.format(Locale.getDefault(), "%04d", currentYear) +
                    String.format(Locale.getDefault(), "%02d", currentMonth + 1) +
                    String.format(Locale.getDefault(), "%02d", currentDayOfMonth)

        // Same date shown to the user as dd.MM.yyyy, for example 05.03.yyyy for the values above.
        dateInput!!.setText(
            String.format(Locale.getDefault(), "%02d", currentDayOfMonth) + "." +
                    String.format(Locale.getDefault(), "%02d", currentMonth + 1) + "." +
                    String.format(Locale.getDefault(), "%04d", currentYear)
        )

        dateInput!!.setOnClickListener(
            DatePickerClickListener(
                this,
                currentYear,
                currentMonth,
                currentDayOfMonth
            )
        )

        val hourFormat = "HH"

        timeInput = findViewById(R.id.stop_time_input)

        // "HH" is the 24-hour clock, so afternoon hours come out as 13 to 23.
        val currentHour = DateFormat.format(hourFormat, Date()).toString().toInt()
        val currentMinute = DateFormat.format("mm", Date()).toString().toInt()

        // Compact HHmm form; 9:07 becomes "0907", while the field shows "09:07".
        selectedTime =
            String.format(Locale.getDefault(), "%02d", currentHour) +
                    String.format(Locale.getDefault(), "%02d", currentMinute)

        timeInput!!.setText(
            String.format(Locale.getDefault(), "%02d", currentHour) + ":" +
                    String.format(Locale.getDefault(), "%02d", currentMinute)
        )

        timeInput!!.setOnClickListener(
            TimePickerClickListener(
                this,
                currentHour,
                currentMinute
            )
        )

        // ButtonClickListener index 0 starts the route search, 2 the warning button, and 1 (set in
        // setupLocationTracking) the location button.
        findViewById<MaterialButton>(R.id.search_route).setOnClickListener(
            ButtonClickListener(
                this,
                0
            )
        )

        val cloudNotificationButton =
            findViewById<FloatingActionButton>(R.id.cloud_msg)
        cloudNotificationButton.setOnClickListener(
            ButtonClickListener(
                this,
                2
            )
        )

        // INVISIBLE rather than GONE, so the button keeps its place in the layout when warnings
        // are turned off.
        if (sharedPreferences.getBoolean("warning_enabled", false)) {
            cloudNotificationButton.visibility = View.VISIBLE
        } else {
            cloudNotificationButton.visibility = View.INVISIBLE
        }

        // Starting camera at a fixed point at zoom 9, set before the style loads.
        val init = CameraOptions.Builder()
            .center(Point.fromLngLat(8.403725, 49.0092151))
            .zoom(9.0)
            .build()

        mapView.getMapboxMap().setCamera(init)

        // GesturesSetup gets the four screens and the preferences with their editor.
        mapView.getMapboxMap()
            .gesturesPlugin(
                GesturesSetup(
                    this,
                    departuresScreen,
                    routeScreen,
                    tickerScreen,
                    scooterScreen,
                    sharedPreferences,
                    editor
                )
            )
        // StyleLoadedListener gets 1 here, while onResume passes 0.
        mapView.getMapboxMap().loadStyle(
            "mapbox://styles/mapbox/standard",
            StyleLoadedListener(this, 1)
        )

        // Icon names that the style lacks, such as those read from feature properties, are
        // reported to MapCallbacks.
        mapView.getMapboxMap()
            .subscribeStyleImageMissing(MapCallbacks(this))
        // Every camera change calls run(), which keeps the bounds fields current.
        mapView.getMapboxMap().subscribeCameraChanged(this)

        GesturesUtils.addOnMapClickListener(mapView.getMapboxMap(), MapClickListener())
        GesturesUtils.addOnScaleListener(mapView.getMapboxMap(), MapScaleListener(this))
        GesturesUtils.addOnShoveListener(mapView.getMapboxMap(), MapShoveListener(this))
        GesturesUtils.addOnMoveListener(mapView.getMapboxMap(), MapMoveListener(this))

        // Fills the bounds before the first loader reads them.
        updateViewportBounds()

        // Vehicles load right away unless the map_layer_vehicles preference is off; it defaults to
        // on.
        val showVehicles = sharedPreferences.getBoolean("map_layer_vehicles", true)

        if (showVehicles) {
            MapDataLoader(this, 2)
                .execute()
        }

        // First departures refresh one minute after creation.
        departuresRefreshHandler.postDelayed(departuresRefreshTask, 60000)
    }

    /**
     * removeCallbacks drops every pending post of each task, so none runs after the activity is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        resumeHandler.removeCallbacks(resumeRefreshTask)
        tripRefreshHandler.removeCallbacks(tripRefreshTask)
        departuresRefreshHandler.removeCallbacks(departuresRefreshTask)
    }

    /**
     * Stops all periodic refreshes while the screen is not in front; onResume posts them again.
     */
    override fun onPause() {
        super.onPause()
        resumeHandler.removeCallbacks(resumeRefreshTask)
        tripRefreshHandler.removeCallbacks(tripRefreshTask)
        departuresRefreshHandler.removeCallbacks(departuresRefreshTask)
    }

    /**
     * Hands the system result to the Mapbox PermissionsManager, which calls onPermissionResult;
     * the manager exists only if setupLocationTracking asked for permission.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        this.permissionsManager!!.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

    /**
     * No explanation is shown before the permission prompt.
     */
    override fun onExplanationNeeded(permissionsToExplain: List<String>) {
    }

    /**
     * If location is granted and a style is loaded, tracking is set up. If setup throws, or
     * permission is denied, map data loads for the visible area instead, unless a trip is showing.
     */
    override fun onPermissionResult(granted: Boolean) {
        if (granted) {
            try {
                // Does nothing while no style is loaded yet.
                if (mapView.getMapboxMap().getStyle() != null) {
                    setupLocationTracking()
                }
            } catch (e: Exception) {
                if (!currentMode.contains("trip")) {
                    MapDataLoader(this, 1).execute()
                }
                Timber.d("Cant enable location component: %s", e.toString())
            }
        } else if (!currentMode.contains("trip")) {
            // Loads data for the visible area after a denial, but not during a trip.
            MapDataLoader(this, 1).execute()
        }
    }

    /**
     * Posts the resume task after 3 s, the trip refresh after 60 s, and the departures refresh
     * after 60 s only in a departures mode.
     */
    override fun onResume() {
        super.onResume()
        resumeHandler.postDelayed(resumeRefreshTask, 3000L)

        tripRefreshHandler.postDelayed(tripRefreshTask, 60000)

        if (currentMode.contains("departures")) {
            departuresRefreshHandler.postDelayed(departuresRefreshTask, 60000)
        }

        // With shouldReloadStyle still at its starting value true, nothing is reloaded here.
        if (!shouldReloadStyle) {
            mapView.getMapboxMap()
                .loadStyle(
                    "mapbox://styles/mapbox/standard",
                    StyleLoadedListener(this, 0)
                )
        }
    }

    /**
     * Same cancelling as onPause.
     */
    override fun onStop() {
        super.onStop()
        resumeHandler.removeCallbacks(resumeRefreshTask)
        tripRefreshHandler.removeCallbacks(tripRefreshTask)
        departuresRefreshHandler.removeCallbacks(departuresRefreshTask)
    }

    /**
     * Camera-change callback; it only refreshes the visible bounds.
     */
    override fun run(cameraChanged: CameraChanged) {
        updateViewportBounds()
    }

    /**
     * Leaves trip view: removes route lines, hides the trip panel and shows search again. Then
     * "trip-departures" becomes "departures" and "trip" becomes "", and map data (plus vehicles,
     * if the preference allows) is loaded again.
     */
    fun resetToDefaultView() {
        routeLineManager?.deleteAll()
        findViewById<ConstraintLayout>(R.id.tripInfo).visibility = View.GONE

        stopSearchView?.visibility = View.VISIBLE

        currentMode =
            if (currentMode.contains("departures")) "departures" else ""

        MapDataLoader(this, 1).execute()

        val sharedPreferences =
            getSharedPreferences("${packageName}_preferences", MODE_PRIVATE)

        if (sharedPreferences.getBoolean("map_layer_vehicles", true)) {
            MapDataLoader(this, 2).execute()
        }
    }

    /**
     * With coarse or fine location granted, it asks the location service for a high-accuracy
     * provider and enables the my-location button. Otherwise it creates a PermissionsManager and
     * asks for permission; the answer comes back through onPermissionResult.
     */
    fun setupLocationTracking() {
        // Enable location tracking if permission is granted
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            // Refreshes the visible bounds before the provider is requested.
            updateViewportBounds()

            // Request device location provider
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
            ) {
                // Zero intervals and zero displacement ask for updates as often as the provider
                // delivers them, at the highest accuracy.
                val locationProviderRequest: LocationProviderRequest =
                    LocationProviderRequest.Builder()
                        .interval(
                            IntervalSettings.Builder().interval(0).minimumInterval(0)
                                .maximumInterval(0).build()
                        )
                        .displacement(0f)
                        .accuracy(AccuracyLevel.HIGHEST)
                        .build()

                val result =
                    locationService.getDeviceLocationProvider(locationProviderRequest)

                // The service returns an Expected; only a value result is kept, and an error only
                // logs.
                if (result.isValue) {
                    deviceLocationProvider = result.value as DeviceLocationProvider
                } else {
                    Timber.d("Failed to get device location provider")
                }
                // The my-location button is only wired up once permission is granted.
                findViewById<View>(R.id.my_location).setOnClickListener(
                    ButtonClickListener(
                        this,
                        1
                    )
                )
            }
        } else {
            // The manager is kept so onRequestPermissionsResult can forward the system's answer to
            // it.
            permissionsManager =
                PermissionsManager(this)
            permissionsManager!!.requestLocationPermissions(this)
        }
    }

    /**
     * Clears the departures list so old rows do not show while the new stop loads. The mode
     * becomes "trip-departures" if a trip is open and "departures" otherwise, then StopLoadTask
     * loads the stop.
     */
    fun showDepartures(stopId: String) {
        findViewById<BottomSheetListView>(R.id.departures_list).adapter = null

        selectedStopId = stopId

        currentMode = when {
            currentMode.contains("trip") -> "trip-departures"
            else -> "departures"
        }

        StopLoadTask(this, stopId).execute()
    }

    /**
     * Stores the trip and vehicle keys, removes the scooter layers and source, and sets the mode
     * to "trip-departures" if departures are showing or "trip" otherwise, then starts
     * TripLoadTask.
     */
    fun showTrip(tripID: String, route: String?, vehKey: String) {
        this.tripId = tripID
        vehicleKey = vehKey

        var selectedRoute = route

        // A null route falls back to the fixed value "kvv".
        if (selectedRoute == null) {
            selectedRoute = "kvv"
        }

        // style is null while no style is loaded, and then the removals are skipped.
        mapView.getMapboxMap().style?.removeStyleLayer(UNCLUSTERED_SCOOTERS_IDENT)
        mapView.getMapboxMap().style?.removeStyleLayer("scooter-cluster-0")
        mapView.getMapboxMap().style?.removeStyleLayer("scooter-cluster-1")
        mapView.getMapboxMap().style?.removeStyleLayer("scooter-cluster-2")
        mapView.getMapboxMap().style?.removeStyleLayer("scooter-count")
        mapView.getMapboxMap().style?.removeStyleSource(SCOOTER_SOURCE_IDENT)

        currentMode = when {
            currentMode.contains("departures") -> "trip-departures"
            else -> "trip"
        }

        // Start the background task
        TripLoadTask(this, this.tripId, selectedRoute)
            .execute()
    }

    /**
     * Computes the visible geographic rectangle from the camera's current zoom and centre.
     */
    fun updateViewportBounds() {
        val cameraOption = mapView.getMapboxMap().coordinateBoundsForCamera(
            CameraOptions.Builder()
                .zoom(mapView.getMapboxMap().cameraState.zoom)
                .center(mapView.getMapboxMap().cameraState.center)
                .build()
        )
        // Northeast gives the maximum longitude and latitude, and southwest the minimum.
        maxLongitude = cameraOption.northeast.longitude()
        maxLatitude = cameraOption.northeast.latitude()
        minLongitude = cameraOption.southwest.longitude()
        minLatitude = cameraOption.southwest.latitude()
    }
}
