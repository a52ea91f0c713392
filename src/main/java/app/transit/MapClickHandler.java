/*
 * The tapped coordinate is converted to a screen pixel before querying. Each click builds a fresh
 * FeatureClickCallback from the same layouts, preferences and editor held here, so all callbacks
 * share that state. The activity's mapView must be initialised before any click arrives.
 */
package app.transit;

import android.content.SharedPreferences;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrevex.ka_live_monitor_prime.MainActivity;
import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.RenderedQueryGeometry;
import com.mapbox.maps.RenderedQueryOptions;
import com.mapbox.maps.ScreenCoordinate;
import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.plugin.gestures.OnMapClickListener;

import java.util.List;

import timber.log.Timber;
import support.Checks;

/**
 * Dispatches map click events: queries the rendered stop, vehicle and scooter
 * features at the tapped point and hands the result to
 * {@code FeatureClickCallback}.
 */
public final class MapClickHandler implements OnMapClickListener {
    private final MainActivity activity;
    private final ConstraintLayout departuresLayout;
    private final ConstraintLayout routeLayout;
    private final ConstraintLayout tickerLayout;
    private final ConstraintLayout scooterLayout;
    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    public MapClickHandler(
        MainActivity activity,
        ConstraintLayout departuresLayout,
        ConstraintLayout routeLayout,
        ConstraintLayout tickerLayout,
        ConstraintLayout scooterLayout,
        SharedPreferences prefs,
        SharedPreferences.Editor editor
    ) {
        this.activity = activity;
        this.departuresLayout = departuresLayout;
        this.routeLayout = routeLayout;
        this.tickerLayout = tickerLayout;
        this.scooterLayout = scooterLayout;
        this.prefs = prefs;
        this.editor = editor;
    }

    @Override
    public final boolean onMapClick(Point point) {
        // Viewport bounds are refreshed on every click, whatever is hit.
        this.activity.updateViewportBounds();
        Timber.d("clicked point: %s", new Object[]{point.type()});
        MapView mapView = this.activity.mapView;
        if (mapView == null) {
            // An uninitialised mapView is reported through Checks.throwUninitialized; the
            // following throw null keeps the method from proceeding, raising NullPointerException
            // if that call returns.
            Checks.throwUninitialized("mapView");
            throw null;
        }
        MapboxMap mapboxMap = mapView.getMapboxMap();
        MapView mapView2 = this.activity.mapView;
        if (mapView2 != null) {
            ScreenCoordinate pixelForCoordinate = mapView2.getMapboxMap().pixelForCoordinate(point);
            RenderedQueryGeometry renderedQueryGeometry = new RenderedQueryGeometry(pixelForCoordinate);
            // These ids must match layer ids present in the style; features in other layers are
            // not returned.
            List<String> layerIds = Checks.listOf(new String[]{"unclustered-stops", "unclustered-veh", "unclustered-scooter"});
            // A literal true filter keeps every feature in those layers.
            RenderedQueryOptions renderedQueryOptions = new RenderedQueryOptions((List) layerIds, Expression.Companion.literal(true));

            mapboxMap.queryRenderedFeatures(
                renderedQueryGeometry,
                renderedQueryOptions,
                new FeatureClickCallback(activity, departuresLayout, routeLayout, tickerLayout, scooterLayout, prefs, editor)
            );
            // Returns true to report the click as consumed, even before the query result arrives
            // or when nothing is hit.
            return true;
        }
        Checks.throwUninitialized("mapView");
        throw null;
    }
}
