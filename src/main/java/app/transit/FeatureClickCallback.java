/*
 * Receives the result of a rendered-features query and acts on the first feature only, choosing by
 * which property it carries: stopIndex, vehProp or scooterProp, checked in that order. Stop and
 * scooter features carry an index into MainActivity's stopSuggestions or destinationSuggestions,
 * whose pipe-separated entry supplies ids and titles, while vehicle features carry their
 * pipe-separated data inline. The callback reads and writes shared MainActivity state:
 * selectedRouteId, selectedRouteName, selectedStopName, tripPoints, defaultMode and the bottom
 * sheet. It also reads and writes the vehTracking preference.
 */
package app.transit;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.calrevex.ka_live_monitor_prime.MainActivity;
import com.calrevex.ka_live_monitor_prime.R;
import com.mapbox.bindgen.Expected;
import com.mapbox.geojson.Feature;
import com.mapbox.maps.QueriedRenderedFeature;
import com.mapbox.maps.QueryRenderedFeaturesCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;
import support.Checks;
import text.DebugUtils;
import com.google.android.material.snackbar.Snackbar;

/**
 * Handles a click on a rendered map feature (stop, vehicle or scooter).
 * Opens the matching bottom-sheet panel: departures for stops, the trip
 * (or, in trip mode, a vehicle tracking toggle) for vehicles, and the
 * scooter panel for scooters, depending on the properties of the tapped feature.
 */
public final class FeatureClickCallback implements QueryRenderedFeaturesCallback {
    private final MainActivity activity;
    private final ConstraintLayout departuresLayout;
    private final ConstraintLayout routeLayout;
    private final ConstraintLayout tickerLayout;
    private final ConstraintLayout scooterLayout;
    /**
     * prefs and editor are expected to belong to the same preferences file, since vehTracking is
     * read from one and written through the other.
     */
    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    public FeatureClickCallback(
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
    public final void run(Expected<String, List<QueriedRenderedFeature>> expected) {
        Checks.paramNotNull("this$0", this.activity);

        Checks.paramNotNull("$departures_layout", departuresLayout);
        Checks.paramNotNull("$route_layout", routeLayout);
        Checks.paramNotNull("$ticker_layout", tickerLayout);
        Checks.paramNotNull("$scooter_layout", scooterLayout);
        Checks.paramNotNull("$prefs", prefs);
        Checks.paramNotNull("$editor", editor);
        Checks.paramNotNull("features", expected);

        List<QueriedRenderedFeature> list = (List) expected.getValue();
        if (list != null) {
            if (!list.isEmpty()) {
                // Only the first returned feature is handled, so overlapping stop, vehicle and
                // scooter symbols resolve to one panel per click.
                QueriedRenderedFeature queriedRenderedFeature = list.get(0);
                Feature feature = queriedRenderedFeature.getQueriedFeature().getFeature();
                Checks.expressionNotNull("getFeature(...)", feature);
                Timber.Tree logger = Timber.Forest;
                logger.d("clicked on friend: %s", new Object[]{feature.getStringProperty("name")});

                if (feature.hasProperty("stopIndex")) {
                    ArrayList arrayList = this.activity.stopSuggestions;
                    Checks.notNull(arrayList);
                    // The index is parsed from the number's text with Integer.parseInt, so it must
                    // print as a plain integer; an index outside stopSuggestions throws
                    // IndexOutOfBoundsException.
                    Object obj7 = arrayList.get(Integer.parseInt(feature.getNumberProperty("stopIndex").toString()));
                    // Splitting with limit -1 keeps trailing empty fields, so an entry like "a|b|"
                    // still yields three fields; fewer than three makes next() throw
                    // NoSuchElementException.
                    Iterator<String> fields = Arrays.asList(((String) obj7).split("\\|", -1)).iterator();
                    String str = fields.next();
                    String str2 = fields.next();
                    String str3 = fields.next();

                    // Tapping the selected stop again while the sheet is expanded (3) or
                    // half-expanded (6) collapses it (4); these are BottomSheetBehavior state
                    // constants.
                    if (Checks.areEqual(this.activity.selectedRouteId, str) && (this.activity.bottomSheetBehavior.getState() == 3 || this.activity.bottomSheetBehavior.getState() == 6)) {
                        this.activity.bottomSheetBehavior.setState(4);
                    } else if (Checks.areEqual(this.activity.selectedRouteId, str)) {
                        this.activity.bottomSheetBehavior.setState(6);
                        departuresLayout.setVisibility(0);
                        routeLayout.setVisibility(8);
                        tickerLayout.setVisibility(8);
                        scooterLayout.setVisibility(8);
                    } else {
                        // A new stop drops any drawn trip, switches defaultMode to departures and
                        // loads departures for field 1 before showing that panel; visibility 0 is
                        // VISIBLE and 8 is GONE.
                        this.activity.bottomSheetBehavior.setState(6);
                        this.activity.tripPoints.clear();
                        this.activity.defaultMode = "departures";
                        Checks.notNull(str);
                        this.activity.showDepartures(str);
                        departuresLayout.setVisibility(0);
                        routeLayout.setVisibility(8);
                        tickerLayout.setVisibility(8);
                        scooterLayout.setVisibility(8);
                    }

                    // Title and selection are updated on all three paths, so even a collapse
                    // records this stop as selected; field 3 is the title and field 2 becomes
                    // selectedStopName.
                    MainActivity mainActivity2 = this.activity;
                    View findViewById = mainActivity2.findViewById(R.id.stopName);
                    Checks.expressionNotNull("findViewById(...)", findViewById);
                    ((TextView) findViewById).setText(str3);
                    MainActivity mainActivity3 = this.activity;
                    Checks.notNull(str);
                    mainActivity3.selectedRouteId = str;
                    MainActivity mainActivity4 = this.activity;
                    Checks.notNull(str2);
                    mainActivity4.selectedStopName = str2;
                } else if (feature.hasProperty("vehProp")) {
                    String stringProperty = feature.getStringProperty("vehProp");
                    // Vehicle data is inline; at least eight fields are needed, of which fields 2
                    // to 6 and 8 are used and fields 1 and 7 are skipped.
                    Iterator<String> fields2 = Arrays.asList(stringProperty.split("\\|", -1)).iterator();

                    fields2.next();
                    String str4 = fields2.next();
                    String str5 = fields2.next();
                    String str6 = fields2.next();
                    String str7 = fields2.next();
                    String str8 = fields2.next();
                    fields2.next();
                    String str9 = fields2.next();

                    // In trip mode a vehicle tap only flips the vehTracking preference, which
                    // counts as on when unset, and reports the new state in a Snackbar; apply
                    // writes asynchronously.
                    if (DebugUtils.contains(this.activity.currentMode, "trip", false)) {
                        if (prefs.getBoolean("vehTracking", true)) {
                            editor.putBoolean("vehTracking", false);
                            editor.apply();
                            Snackbar.make(this.activity.findViewById(android.R.id.content), this.activity.getString(R.string.train_tracking_disabled), Snackbar.LENGTH_LONG).show();
                        } else {
                            editor.putBoolean("vehTracking", true);
                            editor.apply();
                            Snackbar.make(this.activity.findViewById(android.R.id.content), this.activity.getString(R.string.train_tracking_enabled), Snackbar.LENGTH_LONG).show();
                        }
                    } else {
                        // When field 2 equals "NOTSUBMITTED", the key passed to showTrip is fields
                        // 2 to 5 rejoined with "|", e.g. NOTSUBMITTED, 12, 34, 56 gives
                        // "NOTSUBMITTED|12|34|56"; otherwise field 2 alone is the key. Fields 6
                        // and 8 are passed along in both cases.
                        if (Checks.areEqual(str4, "NOTSUBMITTED")) {
                            StringBuilder sb = new StringBuilder(str4);
                            sb.append("|");
                            sb.append(str5);
                            sb.append("|");
                            sb.append(str6);
                            sb.append("|");
                            sb.append(str7);
                            String sb2 = sb.toString();
                            Checks.notNull(str9);
                            this.activity.showTrip(sb2, str8, str9);
                        } else {
                            String str10 = str4;
                            Checks.notNull(str10);
                            Checks.notNull(str9);
                            this.activity.showTrip(str10, str8, str9);
                        }
                        logger.d("loadTrip: " + str4 + "|" + str5 + "|" + str6 + "|" + str7 + "|" + str8);
                    }
                } else if (feature.hasProperty("scooterProp")) {
                    ArrayList arrayList2 = this.activity.destinationSuggestions;
                    Checks.notNull(arrayList2);
                    // The entry is looked up by the scooterIndex property while the branch is
                    // chosen by scooterProp, so a feature needs both; the parsing rules match the
                    // stop branch.
                    Object obj8 = arrayList2.get(Integer.parseInt(feature.getNumberProperty("scooterIndex").toString()));
                    Iterator<String> fields3 = Arrays.asList(((String) obj8).split("\\|", -1)).iterator();
                    // An entry has the 14 fields MapDataLoader joins: field 1 is the id, field 2
                    // the provider, field 14 the name shown as the title.
                    String str11 = fields3.next();
                    String str12 = fields3.next();
                    fields3.next();
                    fields3.next();
                    fields3.next();
                    fields3.next();
                    fields3.next();
                    fields3.next();
                    fields3.next();
                    fields3.next();
                    fields3.next();
                    fields3.next();
                    fields3.next();
                    String str13 = fields3.next();

                    // Same toggle as for stops, keyed on selectedRouteName against the scooter id
                    // in field 1.
                    if (Checks.areEqual(this.activity.selectedRouteName, str11) && (this.activity.bottomSheetBehavior.getState() == 3 || this.activity.bottomSheetBehavior.getState() == 6)) {
                        this.activity.bottomSheetBehavior.setState(4);
                    } else if (Checks.areEqual(this.activity.selectedRouteName, str11)) {
                        this.activity.bottomSheetBehavior.setState(6);
                        departuresLayout.setVisibility(8);
                        routeLayout.setVisibility(8);
                        tickerLayout.setVisibility(8);
                        scooterLayout.setVisibility(0);
                    } else {
                        // A new scooter starts a StopLoadTask with the id and provider and shows
                        // only the scooter panel.
                        this.activity.bottomSheetBehavior.setState(6);
                        Checks.notNull(str11);
                        Checks.notNull(str12);
                        new StopLoadTask(this.activity, str11, str12).execute(new String[0]);
                        departuresLayout.setVisibility(8);
                        routeLayout.setVisibility(8);
                        tickerLayout.setVisibility(8);
                        scooterLayout.setVisibility(0);

                        View findViewById2 = this.activity.findViewById(R.id.scooter_rent);
                        Checks.expressionNotNull("findViewById(...)", findViewById2);
                        Button button = (Button) findViewById2;
                        // The provider is matched by hashCode first and confirmed with equals. The
                        // three known providers recolour the rent button from their color
                        // resources; any other provider leaves the colours from the previous
                        // selection.
                        int iHashCode = str12.hashCode();
                        if (iHashCode != 3024057) {
                            if (iHashCode != 116944) {
                                if (iHashCode == 3559906 && str12.equals("tier")) {
                                    button.setBackgroundColor(this.activity.getResources().getColor(R.color.tier_bg, null));
                                    button.setTextColor(this.activity.getResources().getColor(R.color.tier_fg, null));
                                }
                            } else if (str12.equals("voi")) {
                                button.setBackgroundColor(this.activity.getResources().getColor(R.color.voi_bg, null));
                                button.setTextColor(this.activity.getResources().getColor(R.color.voi_fg, null));
                            }
                        } else if (str12.equals("bird")) {
                            button.setBackgroundColor(this.activity.getResources().getColor(R.color.bird_bg, null));
                            button.setTextColor(this.activity.getResources().getColor(R.color.bird_fg, null));
                        }
                    }

                    // Runs for all three toggle cases: field 14 becomes the title and the id is
                    // remembered in selectedRouteName for the next tap.
                    MainActivity mainActivity6 = this.activity;
                    View findViewById3 = mainActivity6.findViewById(R.id.stopName);
                    Checks.expressionNotNull("findViewById(...)", findViewById3);
                    ((TextView) findViewById3).setText(str13);
                    MainActivity mainActivity7 = this.activity;
                    Checks.notNull(str11);
                    mainActivity7.selectedRouteName = str11;
                }
            }
        }
    }
}
