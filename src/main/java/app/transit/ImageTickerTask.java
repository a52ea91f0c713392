/*
 * Runs one of two background jobs, chosen by mode. With mode 0 it turns an image id into a Bitmap
 * and adds it to the map style under that id. With any other mode it fetches ticker JSON and fills
 * the ticker list. The stopId field carries the image id in mode 0 and the stop id in ticker mode,
 * where an empty string selects the stop-independent feed. doInBackground returns a Bitmap or
 * JSONObject, and onPostExecute casts the result back by the same mode. Failures are logged and
 * end as null results, not exceptions.
 */
package app.transit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import animation.ListItemAnimator;
import app.departure.Ticker;
import app.departure.TickerAdapter;

import com.bumptech.glide.Glide;
import com.calrevex.ka_live_monitor_prime.MainActivity;
import com.calrevex.ka_live_monitor_prime.R;
import com.mapbox.maps.MapboxStyleManager;

import collections.EmptyCollections;
import collections.ListUtil;
import lang.Checks;
import timber.log.Timber;
import network.BackgroundTask;
import network.JsonFetcher;
import text.DebugUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ImageTickerTask extends BackgroundTask {

    /**
     * Image id in mode 0, stop id in ticker mode; an empty string requests the general ticker URL.
     */
    public final String stopId;
    public final MainActivity activity;
    /**
     * 0 selects image loading and every other value selects the ticker; the constructor and all
     * three callbacks switch on it.
     */
    public final int mode;

    public ImageTickerTask(MainActivity activity, String stopId, int mode) {
        super();

        // Both branches store the same three fields; they differ only in the parameter name given
        // to the check on stopId.
        switch (mode) {
            case 1: {
                Checks.checkParam("stopID", stopId);
                this.mode = mode;
                this.activity = activity;
                this.stopId = stopId;
                break;
            }
            default: {
                Checks.checkParam("imageID", stopId);
                this.mode = mode;
                this.activity = activity;
                this.stopId = stopId;
                break;
            }
        }
    }

    @Override
    public void onPreExecute() {
        switch (mode) {
            case 0: {
                Timber.d("getImageAsync onPreExecute %s", stopId);
                break;
            }
            default: {
                Timber.d("ticker started");
                // The spinner is shown only when the ticker is the activity's default mode;
                // onPostExecute hides it under the same test.
                if (Checks.areEqual(activity.defaultMode, "ticker")) {
                    ((ProgressBar) activity.findViewById(R.id.departures_loading)).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public Object doInBackground(Object[] params) {
        JSONObject object;
        Checks.checkParam("params", params);

        switch (mode) {
            case 0: {
                Timber.d("getImageAsync bg %s", stopId);
                try {
                    Timber.d("load image with id %s", stopId);

                    // Two ids map to bundled drawables and five provider ids to a remote logo
                    // cropped to 100x100. Any other id maps to a line icon, either plain or built
                    // from a pipe-separated id.
                    switch (stopId) {
                        case "stop_voice_true":
                            return BitmapFactory.decodeResource(activity.getResources(), R.drawable.stop_sign_voice);
                        case "stop_voice_false":
                            return BitmapFactory.decodeResource(activity.getResources(), R.drawable.stop_sign);
                        case "lime", "bird", "nb", "voi", "tier":
                            // submit(...).get() blocks until Glide delivers the bitmap or throws;
                            // any failure ends in the catch below, and the task returns null.
                            return Glide.with(activity).asBitmap().load("https://transit.example/img/scooter/logo/" + stopId + ".png").centerCrop().submit(100, 100).get();
                        default:
                            if (stopId.contains("|")) {
                                // split on "|" and drop trailing empty parts
                                Pattern pattern = Pattern.compile("\\|");
                                DebugUtils.checkFlags(0);
                                // Each separator match closes one part, and the text after the
                                // last match becomes the final part, so empty parts are kept at
                                // this stage: "a||b|" gives ["a", "", "b", ""].
                                Matcher matcher = pattern.matcher(stopId);
                                List<String> parts;
                                if (!matcher.find()) {
                                    parts = Checks.singletonList(stopId.toString());
                                } else {
                                    ArrayList<String> found = new ArrayList<>(10);
                                    int index = 0;
                                    do {
                                        found.add(stopId.subSequence(index, matcher.start()).toString());
                                        index = matcher.end();
                                    } while (matcher.find());
                                    found.add(stopId.subSequence(index, stopId.length()).toString());
                                    parts = found;
                                }
                                Collection kept = EmptyCollections.EMPTY;
                                if (!parts.isEmpty()) {
                                    // Walking back from the end, the first non-empty part at index
                                    // k leaves nextIndex() at k, so k + 1 parts are kept; ["a",
                                    // "", "b", ""] keeps 3. If every part is empty, kept stays
                                    // EmptyCollections.EMPTY.
                                    ListIterator<String> iterator = parts.listIterator(parts.size());
                                    while (iterator.hasPrevious()) {
                                        if (iterator.previous().length() != 0) {
                                            kept = ListUtil.take(parts, iterator.nextIndex() + 1);
                                            break;
                                        }
                                    }
                                }
                                String[] strArr = (String[]) kept.toArray(new String[0]);
                                // Parts are used in reverse order: "7|tram|ka" loads
                                // lineIcon/ka/tram/7.png. With fewer than three kept parts, as
                                // with "7|tram|", strArr[2] throws, and the catch turns that into
                                // a null result.
                                return Glide.with(activity).asBitmap().load("https://transit.example/lineIcon/" + strArr[2] + "/" + strArr[1] + "/" + strArr[0] + ".png").submit(100, 100).get();

                            } else {
                                return Glide.with(activity).asBitmap().load("https://transit.example/lineIcon/" + stopId + ".png").submit(100, 100).get();
                            }
                    }
                } catch (Exception e) {
                    Timber.d("cant load image with id " + stopId + " - e: " + e);
                }
                return null;
            }
            default: {
                Timber.d("ticker do in BG");

                JsonFetcher jParser = new JsonFetcher();
                object = null;

                try {

                    // An empty stop id uses URL 14 unchanged; otherwise URL 15 is used with
                    // {STOPID} replaced by the stop id.
                    if(Checks.areEqual(stopId, "")) {
                        Timber.d("ticker uri: %s", ApiHelper.buildApiUrls(activity.getBaseContext()).get(14));
                        object = jParser.getJSONFromUrl(activity.getBaseContext(), false, (String) ApiHelper.buildApiUrls(activity.getBaseContext()).get(14));

                        Checks.checkNotNull(object);
                    } else {
                        Timber.d("ticker uri: %s", new Object[]{DebugUtils.replace((String) ApiHelper.buildApiUrls(activity.getBaseContext()).get(15), "{STOPID}", stopId)});
                        object = jParser.getJSONFromUrl(activity.getBaseContext(), false, DebugUtils.replace((String) ApiHelper.buildApiUrls(activity.getBaseContext()).get(15), "{STOPID}", stopId));
                        Checks.checkNotNull(object);
                    }

                } catch (Exception e) {
                    Timber.d("Error: %s", e.toString());
                }
                return object;
            }
        }
    }

    @Override
    public void onPostExecute(Object result) {

        switch (mode) {
            case 0: {
                Bitmap bitmap = (Bitmap) result;
                try {
                    // Without a loaded style the bitmap is dropped. Otherwise it is registered
                    // under stopId, the id it was loaded by; any exception here is only logged.
                    MapboxStyleManager style = activity.getMapView().getMapboxMap().getStyle();
                    if (style != null) {
                        String str = this.stopId;
                        Checks.checkNotNull(bitmap);
                        style.addImage(str, bitmap);
                    }
                } catch (Exception e) {
                    Timber.d("Error on MarkerImageAsync: %s", e.toString());
                }
                break;
            }
            default: {
                JSONObject object = (JSONObject) result;

                try {
                    // A new layout manager and animator are installed on every run, even if the
                    // adapter is not reached below.
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
                    View view = activity.findViewById(R.id.ticker_list);
                    Checks.checkExpression("findViewById(...)", view);
                    RecyclerView rv = (RecyclerView) view;
                    rv.setLayoutManager(layoutManager);
                    rv.setItemAnimator(new ListItemAnimator());

                    ArrayList<Ticker> arrayList = new ArrayList<>();

                    JSONArray tickerData = null;
                    if (object != null) {
                        // A missing "ticker" key throws, so the adapter is never set; a null
                        // result instead leads to an empty adapter.
                        tickerData = object.getJSONArray("ticker");
                    }


                    if (tickerData != null) {
                        int l = tickerData.length();
                        for (int i = 0; i < l; i++) {
                            // Each entry is read as a string and parsed again. A missing title,
                            // concernedLines or htmlText throws, and then no item is shown,
                            // because the adapter is set only after the loop.
                            String jsonString = tickerData.getString(i);
                            JSONObject jsonObject = new JSONObject(jsonString);

                            String title = jsonObject.getString("title");
                            String concernedLines = jsonObject.getString("concernedLines");
                            String htmlText = jsonObject.getString("htmlText");

                            Ticker item = new Ticker();
                            item.setTitle(title);
                            item.setLines(concernedLines);
                            item.setDescription(htmlText);
                            arrayList.add(item);
                        }
                    }
                    rv.setAdapter(new TickerAdapter(arrayList));
                } catch (Exception e) {
                    Timber.d("ERROR - MESSAGE: %s", e.toString());
                }

                // This sits outside the try, so the spinner is hidden even when parsing failed.
                if (Checks.areEqual(activity.defaultMode, "ticker")) {
                    ((ProgressBar) activity.findViewById(R.id.departures_loading)).setVisibility(View.GONE);
                }
            }
        }
    }
}
