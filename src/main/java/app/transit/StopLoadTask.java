/*
 * Loads either a stop's departures or one shared vehicle's details for MainActivity and renders
 * the result into its views; the constructor used fixes which, through mode. onPreExecute resets
 * the views and shows the loading spinner, doInBackground hands off to fetch, and onPostExecute
 * hands the JSON to render. fetch fills a URL template from ApiHelper and downloads the JSON
 * through JsonFetcher. In departures mode fetch also stores the stop's serving lines in payload,
 * and render reads them back to build filter chips, so both must run on the same instance in that
 * order. The task also reads the activity's tripPoints and defaultMode, and sets its
 * isDeparturesActive flag true before loading and false once rendering ends.
 */
package app.transit;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.calrevex.ka_live_monitor_prime.MainActivity;
import com.calrevex.ka_live_monitor_prime.R;
import com.calrevex.ka_live_monitor_prime.utils.BottomSheetListView;

import app.departure.Departure;
import app.departure.DepartureAdapter;

import collections.EmptyCollections;
import collections.ListUtil;

import checks.Checks;

import timber.log.Timber;

import network.BackgroundTask;
import network.JsonFetcher;

import strings.DebugUtils;

import java.io.Serializable;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StopLoadTask extends BackgroundTask {

    /**
     * Supplies view lookups, the base context for URL building and fetching, and the shared fields
     * tripPoints, defaultMode and isDeparturesActive.
     */
    public final MainActivity activity;
    /**
     * In mode 0 this is the stop whose departures are loaded, URL-encoded into {STOPID}; in mode 1
     * it is the vehicle id put into {ID} without encoding.
     */
    public final String stopId;
    // mode 0: list of serving lines, mode 1: provider name
    public final Serializable payload;
    // 0: stop departures, 1: scooter details
    public final int mode;

    /**
     * Sets up mode 1, where payload is the provider name that fetch puts into the {PROVIDER}
     * placeholder.
     */
    public StopLoadTask(MainActivity activity, String stopId, String provider) {
        mode = 1;
        this.activity = activity;
        this.stopId = stopId;
        this.payload = provider;
    }

    /**
     * Sets up mode 0 with a new empty list in payload, which fetch fills with the stop's serving
     * lines, so lines from an earlier task never reach this task's chips.
     */
    public StopLoadTask(MainActivity activity, String stopId) {
        mode = 0;
        Checks.checkNotNullParameter("stopID", stopId);
        this.activity = activity;
        this.stopId = stopId;
        this.payload = new ArrayList<String>();
    }

    /**
     * Runs before fetching: in mode 0 it hides the chip scroller, clears the old chips and marks
     * departures as loading; in mode 1 it only shows the spinner.
     */
    @Override
    public final void onPreExecute() {
        MainActivity a = activity;
        switch (mode) {
            case 0:
                View linesWrapper = a.findViewById(R.id.linesWrapper);
                Checks.checkExpressionValueIsNotNull("findViewById(...)", linesWrapper);
                ((HorizontalScrollView) linesWrapper).setVisibility(4);
                // The spinner appears only when departures are the activity's default mode, and
                // render hides it under the same test, so showing and hiding stay paired.
                if (Checks.areEqual(a.defaultMode, "departures")) {
                    View departuresLoading = a.findViewById(R.id.departures_loading);
                    Checks.checkExpressionValueIsNotNull("findViewById(...)", departuresLoading);
                    ((ProgressBar) departuresLoading).setVisibility(0);
                }
                View servingLines = a.findViewById(R.id.servingLines);
                Checks.checkExpressionValueIsNotNull("findViewById(...)", servingLines);
                ((ChipGroup) servingLines).removeAllViews();
                // Stays true until the end of render's mode-0 branch, where it is cleared even
                // after a rendering error.
                a.isDeparturesActive = true;
                break;
            case 1:
                View departuresLoading = a.findViewById(R.id.departures_loading);
                Checks.checkExpressionValueIsNotNull("findViewById(...)", departuresLoading);
                ((android.widget.ProgressBar) departuresLoading).setVisibility(0);
                break;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Both branches forward to fetch, which switches on mode itself and returns a JSONObject
        // or null.
        switch (mode) {
            case 0: return fetch(params);
            default: return fetch(params);
        }
    }

    /**
     * Builds the request URL from an ApiHelper template, downloads it through JsonFetcher and
     * returns the parsed object, or null when any step throws.
     */
    public final JSONObject fetch(Object... params) {
        String stopId = this.stopId;
        MainActivity a = activity;
        switch (mode) {
            case 0:
                Checks.checkNotNullParameter("params", params);
                Timber.d("load stop: %s", stopId);
                JSONObject stopJson = null;
                try {
                    JsonFetcher jsonParser = new JsonFetcher();
                    // Template 0 carries {STOPID} and {EXCLUDED}. The stop id is URL-encoded as
                    // UTF-8, and tripPoints are joined with commas, so keys a and b give "a,b" and
                    // an empty list gives an empty string.
                    Object obj = ApiHelper.buildApiUrls(a.getBaseContext()).get(0);
                    Checks.checkExpressionValueIsNotNull("get(...)", obj);
                    String createFullURL = DebugUtils.replacePlaceholder((String) obj, "{STOPID}", URLEncoder.encode(stopId, "UTF-8"));
                    ArrayList<String> arrayList = a.tripPoints;
                    String replacePlaceholder = TextUtils.join(",", arrayList);
                    Checks.checkExpressionValueIsNotNull("join(...)", replacePlaceholder);
                    String str2 = DebugUtils.replacePlaceholder(createFullURL, "{EXCLUDED}", replacePlaceholder);
                    // The result is cast to JSONObject; a response of another type throws
                    // ClassCastException, and a null result fails on the getString call below,
                    // both ending in the catch.
                    Object invoke = jsonParser.getJSONFromUrl(a.getBaseContext(), Boolean.FALSE, str2);
                    Checks.checkExpressionValueIsNotNull("getJSONFromUrl(...)", invoke);
                    stopJson = (JSONObject) invoke;
                    String string = stopJson.getString("lines");
                    Checks.checkExpressionValueIsNotNull("getString(...)", string);
                    // Limit 0 already drops trailing empty strings, but an empty "lines" value
                    // still splits into a single empty string; the loop below turns that case into
                    // a zero-length array, so no blank line is stored.
                    String[] array = Pattern.compile(",").split(string, 0);
                    // drop trailing empty parts
                    if (array.length != 0) {
                        // Walks back from the end; after previous() returns a non-empty part,
                        // nextIndex() is that part's index, so nextIndex()+1 is the new length.
                        // For [""] no part is non-empty, and the array becomes empty.
                        ListIterator descendingIterator = Arrays.asList(Arrays.copyOf(array, array.length)).listIterator(array.length);
                        while (true) {
                            if (descendingIterator.hasPrevious()) {
                                if (((String) descendingIterator.previous()).length() != 0) {
                                    array = Arrays.copyOf(array, descendingIterator.nextIndex() + 1);
                                    break;
                                }
                            } else {
                                array = new String[0];
                                break;
                            }
                        }
                    }
                    // The lines are added before the logging steps below, so a failure after this
                    // point returns null but still leaves the lines in payload for render.
                    ArrayList<String> arrayList2 = (ArrayList<String>) payload;
                    Collection asList = Checks.asList(Arrays.copyOf(array, array.length));
                    arrayList2.addAll(asList);
                    // Rebuilds the same URL only to log it; the request has already been made and
                    // the result is unaffected.
                    Timber.Tree logger = Timber.Forest;
                    Object obj2 = ApiHelper.buildApiUrls(a.getBaseContext()).get(0);
                    Checks.checkExpressionValueIsNotNull("get(...)", obj2);
                    String replacePlaceholder2 = DebugUtils.replacePlaceholder((String) obj2, "{STOPID}", URLEncoder.encode(stopId, "UTF-8"));
                    String joinedPlaceholder2 = TextUtils.join(",", arrayList);
                    Checks.checkExpressionValueIsNotNull("join(...)", joinedPlaceholder2);
                    logger.d("load departures: %s", DebugUtils.replacePlaceholder(replacePlaceholder2, "{EXCLUDED}", joinedPlaceholder2));
                } catch (Exception e) {
                    // Any failure, from encoding to a missing "lines" key, is logged and yields
                    // null, which render treats as having no departure data.
                    Timber.d("error: %s", e.toString());
                    return null;
                }
                return stopJson;
            default:
                Checks.checkNotNullParameter("params", params);
                JSONObject json = null;
                try {
                    JsonFetcher jsonParser2 = new JsonFetcher();
                    // Mode 1 uses template 21. It fills {PROVIDER} from payload, {LAT}, {LON} and
                    // {RADIUS} from the activity's viewportWidth, viewportHeight and
                    // refreshIntervalMillis, and {ID} from stopId.
                    Object obj3 = ApiHelper.buildApiUrls(a.getBaseContext()).get(21);
                    Checks.checkExpressionValueIsNotNull("get(...)", obj3);
                    String finalUrl = DebugUtils.replacePlaceholder((String) obj3, "{PROVIDER}", (String) payload);
                    String finalUrl2 = DebugUtils.replacePlaceholder(finalUrl, "{LAT}", String.valueOf(a.viewportWidth));
                    String finalUrl3 = DebugUtils.replacePlaceholder(finalUrl2, "{LON}", String.valueOf(a.viewportHeight));
                    String finalUrl4 = DebugUtils.replacePlaceholder(finalUrl3, "{RADIUS}", String.valueOf(a.refreshIntervalMillis));
                    String url2 = DebugUtils.replacePlaceholder(finalUrl4, "{ID}", stopId);
                    Object invoke = jsonParser2.getJSONFromUrl(a.getBaseContext(), Boolean.FALSE, url2);
                    json = (JSONObject) invoke;
                } catch (Exception e2) {
                    // Errors are only logged, and json is still null here because it is assigned
                    // only after the cast succeeds.
                    String message = e2.toString();
                    Timber.d("error: %s", message);
                }
                return json;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // Both branches call render, which switches on mode; a null result from a failed fetch is
        // passed on as is.
        switch (mode) {
            case 0: render((JSONObject) result); return;
            default: render((JSONObject) result); return;
        }
    }

    /**
     * Writes the fetched data into the activity's views: mode 0 rebuilds the line chips from
     * payload and the departures list from the response, and mode 1 fills the vehicle details text
     * and the rent button. Each part has its own try, so a failure in one still lets the spinner
     * be hidden and, in mode 0, isDeparturesActive be cleared.
     */
    public final void render(JSONObject response) {
        MainActivity a = activity;
        switch (mode) {
            case 0:
                View linesWrapper = a.findViewById(R.id.linesWrapper);
                Checks.checkExpressionValueIsNotNull("findViewById(...)", linesWrapper);
                HorizontalScrollView lineScroller = (HorizontalScrollView) linesWrapper;
                // Made visible before the chips are built; the catch below and an empty departures
                // array both hide it again.
                lineScroller.setVisibility(0);
        try {
            View servingLines = a.findViewById(R.id.servingLines);
            Checks.checkExpressionValueIsNotNull("findViewById(...)", servingLines);
            ChipGroup lineChips = (ChipGroup) servingLines;
            lineChips.removeAllViews();
            // The chips come from payload, not from the response, so they appear even when fetch
            // returned null after storing the lines.
            Iterator iter = ((ArrayList) payload).iterator();
        // each line is "name:background:textColor:...:lineKey"
        while (iter.hasNext()) {
            String onepoint = (String) iter.next();
            Chip chip = new Chip(a, null);
            java.lang.CharSequence input = (java.lang.CharSequence) onepoint;
            Checks.checkNotNull(input);
            // Each of the four splits repeats the same split and trim and then picks one part: 0
            // is the chip text, 1 the background colour, 2 the text colour and 4 the key. For
            // "5:#FF0000:#FFFFFF:x:k5" the chip reads "5", gets a red background and white text,
            // and is checked when tripPoints contains "k5".
            String[] arrayName = Pattern.compile(":").split(input, 0);
            Collection args;
            if (arrayName.length == 0) {
                args = EmptyCollections.EMPTY;
            } else {
                List listarrayName = Arrays.asList(Arrays.copyOf(arrayName, arrayName.length));
                int count = listarrayName.size();
                ListIterator li = listarrayName.listIterator(count);
                label62: {
                    while (li.hasPrevious()) {
                        if (((String) li.previous()).length() != 0) {
                            args = ListUtil.take(listarrayName, li.nextIndex() + 1);
                            break label62;
                        }
                    }
                    args = EmptyCollections.EMPTY;
                }
            }
            chip.setText(((String[]) args.toArray(new String[0]))[0]);
            String[] strlist = Pattern.compile(":").split(input, 0);
            Collection args2;
            if (strlist.length == 0) {
                args2 = EmptyCollections.EMPTY;
            } else {
                List data = Arrays.asList(Arrays.copyOf(strlist, strlist.length));
                int count2 = data.size();
                ListIterator li2 = data.listIterator(count2);
                label50: {
                    while (li2.hasPrevious()) {
                        if (((String) li2.previous()).length() != 0) {
                            args2 = ListUtil.take(data, li2.nextIndex() + 1);
                            break label50;
                        }
                    }
                    args2 = EmptyCollections.EMPTY;
                }
            }
            String s = ((String[]) args2.toArray(new String[0]))[1];
            // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException
            // on anything else, which also ends chip building.
            int parsedColor = Color.parseColor(s);
            ColorStateList chipgroupcolor = ColorStateList.valueOf(parsedColor);
            chip.setChipBackgroundColor(chipgroupcolor);
            String[] elements3 = Pattern.compile(":").split(input, 0);
            Collection args3;
            if (elements3.length == 0) {
                args3 = EmptyCollections.EMPTY;
            } else {
                List servingLine = Arrays.asList(Arrays.copyOf(elements3, elements3.length));
                int lineCount = servingLine.size();
                ListIterator li3 = servingLine.listIterator(lineCount);
                label38: {
                    while (li3.hasPrevious()) {
                        if (((String) li3.previous()).length() != 0) {
                            args3 = ListUtil.take(servingLine, li3.nextIndex() + 1);
                            break label38;
                        }
                    }
                    args3 = EmptyCollections.EMPTY;
                }
            }
            int parsedColor2 = Color.parseColor(((String[]) args3.toArray(new String[0]))[2]);
            ColorStateList colorstatelist1 = ColorStateList.valueOf(parsedColor2);
            chip.setTextColor(colorstatelist1);
            chip.setCheckable(true);
            ArrayList linePoints = a.tripPoints;
            String[] elements5 = Pattern.compile(":").split(input, 0);
            Collection elements6;
            if (elements5.length == 0) {
                elements6 = EmptyCollections.EMPTY;
            } else {
                List parts2 = Arrays.asList(Arrays.copyOf(elements5, elements5.length));
                int num2 = parts2.size();
                ListIterator iterator3 = parts2.listIterator(num2);
                label26: {
                    while (iterator3.hasPrevious()) {
                        if (((String) iterator3.previous()).length() != 0) {
                            elements6 = ListUtil.take(parts2, iterator3.nextIndex() + 1);
                            break label26;
                        }
                    }
                    elements6 = EmptyCollections.EMPTY;
                }
            }
            // A line needs at least five parts. With fewer, this index throws, and the catch stops
            // building chips and hides the scroller; chips already added stay in the group.
            String button = ((String[]) elements6.toArray(new String[0]))[4];
            boolean found = linePoints.contains(button);
            // setChecked runs before the listener is attached, so setting the initial state does
            // not fire LineFilterListener.
            chip.setChecked(found);
            MainActivity th = a;
            // The listener receives the whole raw line string, not only its key.
            LineFilterListener linelistener = new LineFilterListener(th, onepoint);
            chip.setOnCheckedChangeListener(linelistener);
            Chip container = chip;
            lineChips.addView(container);
        }
        } catch (Exception e) {
        String chips = e.toString();
        Timber.d("cant load chips: %s", chips);
        // GONE removes the scroller from the layout, unlike the INVISIBLE state set in
        // onPreExecute.
        lineScroller.setVisibility(View.GONE);
        }
                View noDepartures = a.findViewById(R.id.no_departures_container);
                Checks.checkExpressionValueIsNotNull("findViewById(...)", noDepartures);
                ConstraintLayout noDeparturesView = (ConstraintLayout) noDepartures;
                // The empty-state view is hidden first and shown again only when the response
                // holds an empty departures array.
                noDeparturesView.setVisibility(8);
        try {
        JSONArray stopItems = null;
        // A null response leaves stopItems null: the empty-state view stays hidden, and an empty
        // adapter still replaces the list. A response without a "departures" array throws here,
        // and the list is left as it was.
        if (response != null) stopItems = response.getJSONArray("departures");
        if (stopItems != null && stopItems.length() == 0) {
            noDeparturesView.setVisibility(0);
            lineScroller.setVisibility(8);
            Timber.d("no departures set visible error text");
        }
        List initialDepartures = new ArrayList();
        // The adapter starts with an empty list and gets one Departure for each entry that has not
        // yet passed.
        DepartureAdapter adapter = new DepartureAdapter(a, 0, initialDepartures);
        if (stopItems != null) {
            int index = 0;
            int num = stopItems.length();
            while (index < num) {
                // getString returns an element's JSON text, which is parsed back into a
                // JSONObject. A missing key in any entry throws and ends the loop, so later
                // entries are lost and the list is not replaced.
                String result = stopItems.getString(index);
                JSONObject object = new JSONObject(result);
                String url = object.getString("route");
                Checks.checkExpressionValueIsNotNull("getString(...)", url);
                String id = object.getString("destination");
                Checks.checkExpressionValueIsNotNull("getString(...)", id);
                String timege = object.getString("time");
                int defaultIndex = ApiHelper.DEPARTURES;
                String timege1;
                try {
                    // Parsed in the default locale and the device's default time zone and turned
                    // into epoch seconds. A departure at 12:05:00 local time, checked at 12:04:30,
                    // comes out 30 seconds ahead of now and is kept.
                    SimpleDateFormat ds = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    Date parse = ds.parse(timege);
                    long d2 = parse.getTime();
                    long dtime = d2 / 1000;
                    String digit = Long.toString(dtime);
                    timege1 = digit;
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a parse failure timege1 is 0, so this departure counts as past and is
                    // left out while the others are still listed.
                    timege1 = "0";
                }
                // getBoolean throws when the key is missing or cannot be read as a boolean, which
                // ends the whole loop like any other missing field.
                boolean found2 = object.getBoolean("realtime");
                String matcher = object.getString("traction");
                Checks.checkExpressionValueIsNotNull("getString(...)", matcher);
                String data = object.getString("trip");
                Checks.checkExpressionValueIsNotNull("getString(...)", data);
                String item = object.getString("stopPosition");
                Checks.checkExpressionValueIsNotNull("getString(...)", item);
                String data1 = object.getString("vehicleType");
                Checks.checkExpressionValueIsNotNull("getString(...)", data1);
                String data2 = object.getString("stopName");
                Checks.checkExpressionValueIsNotNull("getString(...)", data2);
                String data3 = object.getString("delayKnown");
                Checks.checkExpressionValueIsNotNull("getString(...)", data3);
                String delay = object.getString("delay");
                Checks.checkExpressionValueIsNotNull("getString(...)", delay);
                String data4 = object.getString("cancelled");
                Checks.checkExpressionValueIsNotNull("getString(...)", data4);
                String data5 = object.getString("network");
                Checks.checkExpressionValueIsNotNull("getString(...)", data5);
                String data6 = object.getString("vehicleOperator");
                Checks.checkExpressionValueIsNotNull("getString(...)", data6);
                String data7 = object.getString("product");
                Checks.checkExpressionValueIsNotNull("getString(...)", data7);
                String data8 = object.getString("vehKey");
                Checks.checkExpressionValueIsNotNull("getString(...)", data8);
                // features must hold all four flags. wheelchair holds lowfloor, info holds
                // air_conditioning and airconditioning holds wc.
                JSONObject properties = object.getJSONObject("features");
                Checks.checkExpressionValueIsNotNull("getJSONObject(...)", properties);
                boolean wheelchair = properties.getBoolean("lowfloor");
                boolean wifi = properties.getBoolean("wifi");
                boolean info = properties.getBoolean("air_conditioning");
                boolean airconditioning = properties.getBoolean("wc");
                String operator = data6;
                // An empty vehicleOperator is stored as "none", so its slot in the packed string
                // is never empty.
                boolean info2 = Checks.areEqual(operator, "");
                operator = info2 ? "none" : data6;
                String lineId = data3;
                Pattern compile = Pattern.compile("\\|");
                Checks.checkExpressionValueIsNotNull("compile(pattern)", compile);
                String replacement = "-";
                // the trip id must not contain the field separator
                String requestNumber = compile.matcher(data).replaceAll(replacement);
                Checks.checkExpressionValueIsNotNull("nativePattern.matcher(in\u2026).replaceAll(replacement)", requestNumber);
                // Packs 17 values joined by "|", in the order of these JSON keys: traction,
                // lowfloor, trip, stopPosition, stopName, vehicleType, delayKnown, delay,
                // realtime, cancelled, network, product, vehKey, vehicleOperator, wifi,
                // air_conditioning, wc. Each value's meaning is its position, so any reordering
                // shifts every later slot.
                String lineDetails = matcher + "|" + wheelchair + "|" + requestNumber + "|" + item + "|" + data2 + "|" + data1 + "|" + lineId + "|" + delay + "|" + found2 + "|" + data4 + "|" + data5 + "|" + data7 + "|" + data8 + "|" + operator + "|" + wifi + "|" + info + "|" + airconditioning;
                // Departures whose time is before the current second are skipped; one at exactly
                // the current second is kept.
                long timeElapsed = System.currentTimeMillis() / 1000;
                Checks.checkNotNull(timege1);
                long timeInSeconds = Long.parseLong(timege1);
                if (timeInSeconds >= timeElapsed) {
                    String timerender = object.getString("time");
                    Departure departure = new Departure();
                    departure.destination = id;
                    // time keeps the raw "time" string rather than the parsed seconds, and tripId
                    // takes the "route" value.
                    departure.time = timerender;
                    departure.data = lineDetails;
                    departure.tripId = url;
                    adapter.add(departure);
                }
                ++index;
            }
        }
                View departures = a.findViewById(R.id.departures_list);
                Checks.checkExpressionValueIsNotNull("findViewById(...)", departures);
                BottomSheetListView departuresList = (BottomSheetListView) departures;
                departuresList.setAdapter((android.widget.ListAdapter) adapter);
                // The click handler is attached only after the adapter is set, so it is not
                // reached when an entry fails to parse.
                android.widget.AdapterView.OnItemClickListener deputures2 = new ItemClickListener(a, 2);
                departuresList.setOnItemClickListener(deputures2);
        } catch (Exception e) {
        String error = e.toString();
        Timber.d("Error: %s", error);
        }
                // This code sits outside both try blocks, so the spinner is hidden and
                // isDeparturesActive cleared even after errors.
                if (Checks.areEqual(a.defaultMode, "departures")) {
                    View departures3 = a.findViewById(R.id.departures_loading);
                    Checks.checkExpressionValueIsNotNull("findViewById(...)", departures3);
                    ProgressBar loader = (ProgressBar) departures3;
                    loader.setVisibility(8);
                }
                a.isDeparturesActive = false;
                break;

            case 1:
        try {
            JSONObject objectrender = null;
            // Every getString below throws if its key is missing, which skips the whole details
            // update. A null response or a missing vehicle object likewise leaves the old text and
            // button untouched.
            if (response != null) objectrender = response.getJSONObject("vehicle");
            if (objectrender != null) {
                String id = objectrender.getString("id");
                Checks.checkExpressionValueIsNotNull("getString(...)", id);
                String provider = objectrender.getString("provider");
                Checks.checkExpressionValueIsNotNull("getString(...)", provider);
                String state = objectrender.getString("state");
                Checks.checkExpressionValueIsNotNull("getString(...)", state);
                String batteryLevel = objectrender.getString("batteryLevel");
                Checks.checkExpressionValueIsNotNull("getString(...)", batteryLevel);
                String latitude = objectrender.getString("lat");
                Checks.checkExpressionValueIsNotNull("getString(...)", latitude);
                String longitude = objectrender.getString("lng");
                Checks.checkExpressionValueIsNotNull("getString(...)", longitude);
                String maxSpeed = objectrender.getString("maxSpeed");
                Checks.checkExpressionValueIsNotNull("getString(...)", maxSpeed);
                String zoneId = objectrender.getString("zoneId");
                Checks.checkExpressionValueIsNotNull("getString(...)", zoneId);
                String code = objectrender.getString("code");
                Checks.checkExpressionValueIsNotNull("getString(...)", code);
                String licencePlate = objectrender.getString("licencePlate");
                Checks.checkExpressionValueIsNotNull("getString(...)", licencePlate);
                String isRentable = objectrender.getString("isRentable");
                Checks.checkExpressionValueIsNotNull("getString(...)", isRentable);
                String vehicleType = objectrender.getString("vehicleType");
                Checks.checkExpressionValueIsNotNull("getString(...)", vehicleType);
                String number = objectrender.getString("number");
                Checks.checkExpressionValueIsNotNull("getString(...)", number);
                String range = objectrender.getString("range");
                Checks.checkExpressionValueIsNotNull("getString(...)", range);
                String lastUpdate = objectrender.getString("lastUpdate");
                Checks.checkExpressionValueIsNotNull("getString(...)", lastUpdate);
                String priceUnlock = objectrender.getString("priceUnlock");
                Checks.checkExpressionValueIsNotNull("getString(...)", priceUnlock);
                String priceMin = objectrender.getString("priceMin");
                Checks.checkExpressionValueIsNotNull("getString(...)", priceMin);
                String model = objectrender.getString("vehicleModel");
                Checks.checkExpressionValueIsNotNull("getString(...)", model);
                String name = objectrender.getString("name");
                Checks.checkExpressionValueIsNotNull("getString(...)", name);
                String appLink = objectrender.getString("appLink");
                Checks.checkExpressionValueIsNotNull("getString(...)", appLink);
                View scooterDetails = a.findViewById(R.id.scooter_details);
                Checks.checkExpressionValueIsNotNull("findViewById(...)", scooterDetails);
                TextView detailsView = (TextView) scooterDetails;
                // Fills R.string.scooter_detail by position with name, the fixed text "E-Scooter",
                // priceUnlock, priceMin, batteryLevel and range, so reordering the arguments
                // changes which value each format slot shows.
                String scooterinfo = a.getResources().getString(R.string.scooter_detail, name, "E-Scooter", priceUnlock, priceMin, batteryLevel, range);
                detailsView.setText(scooterinfo);
                View scooterRent = a.findViewById(R.id.scooter_rent);
                Checks.checkExpressionValueIsNotNull("findViewById(...)", scooterRent);
                Button scooterbutton = (Button) scooterRent;
                // The button opens this vehicle's appLink through ScooterRentClickListener and
                // replaces any listener set for an earlier vehicle.
                View.OnClickListener rentlistener = new ScooterRentClickListener(a, appLink);
                scooterbutton.setOnClickListener(rentlistener);
            }
        } catch (Exception e) {
            String error = e.toString();
            Timber.d("Error: %s", error);
        }
        // Hidden here without the defaultMode test, matching onPreExecute, which shows the spinner
        // in this mode without that test.
        View departures4 = a.findViewById(R.id.departures_loading);
        Checks.checkExpressionValueIsNotNull("findViewById(...)", departures4);
        ProgressBar loader2 = (ProgressBar) departures4;
        loader2.setVisibility(8);
        break;
        }
    }

}
