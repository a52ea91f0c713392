// Stand-in for the transit API that the app calls ({api_host}/{api_version}/...) and that cannot be
// had here: a small HTTP server on 127.0.0.1 that computes every answer from the request, the clock
// and the data set in stubs/transitserver/data.json (stops, lines with their timed stop sequences,
// scooters, notices). Point the app at it by setting the api_host preference to baseUrl().
package transitserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class TransitServer {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, JsonObject> stops = new LinkedHashMap<>();
    private final Map<String, JsonObject> lines = new LinkedHashMap<>();
    /** Each line run in both directions; the index in a pattern is the stop's place in the trip. */
    private final List<Pattern> patterns = new ArrayList<>();

    private TransitServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        for (JsonElement s : data.getAsJsonArray("stops")) stops.put(str(s, "id"), s.getAsJsonObject());
        for (JsonElement l : data.getAsJsonArray("lines")) {
            JsonObject line = l.getAsJsonObject();
            lines.put(str(line, "key"), line);
            patterns.add(new Pattern(line, 'a'));
            patterns.add(new Pattern(line, 'b'));
        }
    }

    /** Starts the server on 127.0.0.1; port 0 takes any free port. */
    public static TransitServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        TransitServer ts = new TransitServer(http, loadData());
        http.createContext("/", ts::handle);
        http.start();
        return ts;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    private static JsonObject loadData() throws IOException {
        Path file = Paths.get("stubs/transitserver/data.json");
        InputStream in = Files.exists(file) ? Files.newInputStream(file) : TransitServer.class.getResourceAsStream("data.json");
        if (in == null) throw new IOException("stubs/transitserver/data.json not found");
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = HttpURLConnection.HTTP_OK;
        JsonObject body;
        try {
            List<String> path = new ArrayList<>();
            for (String s : ex.getRequestURI().getRawPath().split("/")) {
                if (!s.isEmpty()) path.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
            }
            String query = ex.getRequestURI().getRawQuery();
            String filter = query == null || !query.startsWith("filter=") ? "" : URLDecoder.decode(query.substring(7), StandardCharsets.UTF_8);
            body = answer(path, filter, LocalDateTime.now());
            if (body == null) {
                status = HttpURLConnection.HTTP_NOT_FOUND;
                body = json("error", "not found: " + ex.getRequestURI());
            }
        } catch (RuntimeException e) {
            status = HttpURLConnection.HTTP_BAD_REQUEST;
            body = json("error", e.toString());
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer to a path (its segments after the host) and filter parameter, or null for an unknown path. */
    JsonObject answer(List<String> path, String filter, LocalDateTime now) {
        if (is(path, 7, "stops", "bounding") || is(path, 5, "stops", "byLatLng")) return stopList(path);
        if (is(path, 5, "stops", "search", "name")) return stopSearch(path.get(4));
        if (is(path, 4, "departures", "byStop")) return departures(path.get(3), filter, now);
        if (is(path, 6, "trip", "byID") || is(path, 5, "trip", "byID")) return trip(path.get(3), path.get(4), now);
        if (is(path, 7, "trip", "line-path")) return linePath(path.get(3), path.get(5) + "-" + path.get(4), path.get(6));
        if (is(path, 7, "vehicles", "bounding")) return vehicles(path, now);
        if (is(path, 4, "vehicle", "byNumber")) return vehicle(path.get(3), now);
        if (is(path, 6, "route")) return route(path.get(2), path.get(3), path.get(4), path.get(5));
        if (is(path, 2, "ticker")) return ticker(null);
        if (is(path, 4, "ticker", "byStop")) return ticker(path.get(3));
        if (is(path, 6, "scooter", "vehicles")) return scooters(path, null);
        if (is(path, 8, "scooter", "vehicle")) return scooters(path, path.get(7));
        return null;
    }

    /** n segments: the API version, then the given ones, then the parameters. */
    private static boolean is(List<String> path, int n, String... head) {
        return path.size() == n && path.subList(1, 1 + head.length).equals(Arrays.asList(head));
    }

    // ---- stops

    private JsonObject stopList(List<String> path) {
        JsonArray out = new JsonArray();
        boolean box = path.get(2).equals("bounding");
        for (JsonObject s : stops.values()) {
            double lat = num(s, "lat"), lon = num(s, "lon");
            boolean in = box
                    ? lon <= dbl(path.get(3)) && lat <= dbl(path.get(4)) && lon >= dbl(path.get(5)) && lat >= dbl(path.get(6))
                    : meters(lat, lon, dbl(path.get(3)), dbl(path.get(4))) <= 3000;
            if (!in) continue;
            List<String> labels = new ArrayList<>();
            for (JsonObject line : linesAt(str(s, "id"))) labels.add(str(line, "label"));
            out.add(json("id", str(s, "id"), "stateless", str(s, "stateless"), "name", str(s, "name"), "lat", lat, "lon", lon,
                    "info", str(s, "info"), "stopLines", String.join(",", labels), "has_voice", str(s, "has_voice")));
        }
        return json("stops", out);
    }

    private JsonObject stopSearch(String name) {
        JsonArray out = new JsonArray();
        for (JsonObject s : stops.values()) {
            if (str(s, "name").toLowerCase().contains(name.toLowerCase().trim())) {
                out.add(json("id", str(s, "id"), "lat", num(s, "lat"), "lon", num(s, "lon"), "name", str(s, "name"),
                        "type", "stop", "stateless", str(s, "stateless")));
            }
        }
        return json("stops", out);
    }

    /** The lines whose trips call at the stop, in data order. */
    private List<JsonObject> linesAt(String stopId) {
        List<JsonObject> out = new ArrayList<>();
        for (Pattern pt : patterns) {
            if (pt.dir == 'a' && pt.index(stopId) >= 0) out.add(pt.line);
        }
        return out;
    }

    /** A stop by its id or its stateless id. */
    private JsonObject stop(String id) {
        for (JsonObject s : stops.values()) {
            if (str(s, "id").equals(id) || str(s, "stateless").equals(id)) return s;
        }
        return null;
    }

    // ---- departures

    private JsonObject departures(String stopId, String filter, LocalDateTime now) {
        JsonObject stop = stop(stopId);
        if (stop == null) return null;
        List<String> excluded = Arrays.asList(filter.split(","));
        List<String> entries = new ArrayList<>();
        for (JsonObject l : linesAt(str(stop, "id"))) {
            entries.add(str(l, "label") + ":" + str(l, "bg") + ":" + str(l, "fg") + ":" + str(l, "product") + ":" + str(l, "key"));
        }
        List<Object[]> found = new ArrayList<>();
        for (Pattern pt : patterns) {
            int i = pt.index(str(stop, "id"));
            if (i < 0 || i == pt.stops.size() - 1 || excluded.contains(str(pt.line, "key"))) continue;
            for (Trip t : pt.next(i, now, 8)) found.add(new Object[] {t, i});
        }
        found.sort(Comparator.comparing(x -> ((Trip) x[0]).at((Integer) x[1])));
        JsonArray out = new JsonArray();
        for (Object[] x : found.subList(0, Math.min(20, found.size()))) {
            Trip t = (Trip) x[0];
            JsonObject l = t.pattern.line;
            int delay = t.delay();
            out.add(json("route", str(l, "label"), "destination", t.pattern.destination(), "time", t.at((Integer) x[1]).format(TIME),
                    "realtime", l.get("realtime").getAsBoolean(), "traction", str(l, "traction"), "trip", t.id(),
                    "stopPosition", t.pattern.dir == 'a' ? "1" : "2", "vehicleType", str(l, "vehicleType"), "stopName", str(stop, "name"),
                    "delayKnown", String.valueOf(delay > 0), "delay", delay, "cancelled", String.valueOf(t.cancelled()), "network", str(l, "network"),
                    "vehicleOperator", str(l, "operator"), "product", str(l, "product"), "vehKey", t.vehicle(),
                    "features", l.get("features")));
        }
        return json("lines", String.join(",", entries), "departures", out);
    }

    // ---- trips and vehicles

    /** The trip whose id ("part-line", the part being the day, the start time and the direction) is given. */
    private Trip tripById(String id) {
        LocalDate day = LocalDate.parse(id.substring(0, 8), DAY);
        for (Pattern pt : patterns) {
            for (int k = 0; k < pt.count(); k++) {
                if (new Trip(pt, day, k).id().equals(id)) return new Trip(pt, day, k);
            }
        }
        return null;
    }

    private JsonObject trip(String id, String network, LocalDateTime now) {
        Trip t = tripById(id);
        if (t == null || !str(t.pattern.line, "network").equals(network)) return null;
        JsonArray list = new JsonArray();
        for (int i = 0; i < t.pattern.stops.size(); i++) {
            JsonObject s = t.pattern.stops.get(i);
            list.add(json("id", str(s, "id"), "index", i, "name", str(s, "name"), "lat", num(s, "lat"), "lon", num(s, "lon"),
                    "has_voice", str(s, "has_voice")));
        }
        double[] pos = t.position(now);
        JsonObject l = t.pattern.line;
        return json("id", t.id(), "route", str(l, "label"), "operator", str(l, "operator"), "vehType", str(l, "vehicleType"),
                "endDestination", t.pattern.destination(), "currentDestination", t.pattern.destination(), "position", (int) pos[2],
                "vehicle", json("id", t.vehicle(), "lat", pos[0], "lon", pos[1]), "stops", list);
    }

    private JsonObject linePath(String from, String tripId, String network) {
        Trip t = tripById(tripId);
        if (t == null || !str(t.pattern.line, "network").equals(network)) return null;
        int start = Math.max(0, t.pattern.index(from));
        StringBuilder path = new StringBuilder();
        long lastLat = 0, lastLon = 0;
        for (JsonObject s : t.pattern.stops.subList(start, t.pattern.stops.size())) {
            long lat = Math.round(num(s, "lat") * 1e5), lon = Math.round(num(s, "lon") * 1e5);
            encode(lat - lastLat, path);
            encode(lon - lastLon, path);
            lastLat = lat;
            lastLon = lon;
        }
        JsonArray trips = new JsonArray();
        trips.add(json("color", str(t.pattern.line, "bg"), "path", path.toString()));
        return json("trips", trips);
    }

    /** One value of the encoded polyline format: zigzag sign, then 5-bit chunks offset by 63. */
    static void encode(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    private JsonObject vehicles(List<String> path, LocalDateTime now) {
        JsonArray out = new JsonArray();
        List<Trip> trips = new ArrayList<>();
        for (Pattern pt : patterns) {
            for (int k = 0; k < pt.count(); k++) {
                trips.add(new Trip(pt, now.toLocalDate().minusDays(1), k));
                trips.add(new Trip(pt, now.toLocalDate(), k));
            }
        }
        // Trips of yesterday and today that are under way now, inside the box.
        for (Trip t : trips) {
            double[] pos = t.position(now);
            if (pos[3] != 0 || pos[1] > dbl(path.get(3)) || pos[0] > dbl(path.get(4)) || pos[1] < dbl(path.get(5)) || pos[0] < dbl(path.get(6))) continue;
            JsonObject l = t.pattern.line;
            out.add(json("id", t.vehicle(), "lat", pos[0], "lon", pos[1], "name", str(l, "vehicleName"), "tripID", t.id(),
                    "Line", str(l, "label"), "nextStop", str(t.pattern.stops.get((int) pos[2]), "name"), "destination", t.pattern.destination(),
                    "network", str(l, "network"), "product", str(l, "product"), "vehKey", t.vehicle()));
        }
        return json("vehicles", out);
    }

    private JsonObject vehicle(String number, LocalDateTime now) {
        Trip found = null;
        for (Pattern pt : patterns) {
            int k = Integer.parseInt(number) - pt.fleet;
            if (k < 0 || k >= pt.count()) continue;
            found = new Trip(pt, now.toLocalDate(), k);
            Trip yesterday = new Trip(pt, now.toLocalDate().minusDays(1), k);
            if (yesterday.position(now)[3] == 0) found = yesterday;
        }
        if (found == null) return null;
        double[] pos = found.position(now);
        JsonObject l = found.pattern.line;
        JsonObject next = found.pattern.stops.get((int) pos[2]);
        JsonObject cur = found.pattern.stops.get(Math.max(0, (int) pos[2] - 1));
        return json("vehicles", json("id", found.vehicle(), "lat", pos[0], "lon", pos[1], "name", str(l, "vehicleName"),
                "destination", found.pattern.destination(), "network", str(l, "network"), "product", str(l, "product"),
                "vehKey", found.vehicle(), "Line", str(l, "label"),
                "nextStop", json("name", str(next, "name"), "has_voice", str(next, "has_voice"), "stateless", str(next, "stateless"),
                        "lat", num(next, "lat"), "lon", num(next, "lon")),
                "curStop", json("stateless", str(cur, "stateless"), "lat", num(cur, "lat"), "lon", num(cur, "lon"))));
    }

    // ---- route planner

    private JsonObject route(String from, String to, String date, String time) {
        if (stop(from) == null || stop(to) == null) return null;
        from = str(stop(from), "id");
        to = str(stop(to), "id");
        int hhmm = Integer.parseInt(time);
        LocalDateTime at = LocalDate.parse(date, DAY).atTime(hhmm / 100, hhmm % 100);
        // For each first trip the connection that arrives first: {departure, arrival, legs...}.
        Map<String, Object[]> best = new LinkedHashMap<>();
        for (Pattern p1 : patterns) {
            int i = p1.index(from), j = p1.index(to);
            if (i < 0 || from.equals(to)) continue;
            for (Trip t1 : p1.next(i, at, 3)) {
                List<Object[]> options = new ArrayList<>();
                if (j > i) options.add(new Object[] {t1.at(i), t1.at(j), leg(t1, i, j)});
                for (int k = i + 1; k < p1.stops.size() && j <= i; k++) {
                    JsonObject change = p1.stops.get(k);
                    for (Pattern p2 : patterns) {
                        int m = p2.index(str(change, "id")), j2 = p2.index(to);
                        if (p2.line == p1.line || m < 0 || j2 <= m) continue;
                        Trip t2 = p2.next(m, t1.at(k).plusMinutes(2), 1).get(0);
                        JsonObject interchange = json("type", "interchange", "duration", Duration.between(t1.at(k), t2.at(m)).toMinutes() + " min",
                                "arrival", t1.at(k).format(TIME), "departure", t2.at(m).format(TIME), "text", str(change, "name"));
                        options.add(new Object[] {t1.at(i), t2.at(j2), leg(t1, i, k), interchange, leg(t2, m, j2)});
                    }
                }
                for (Object[] opt : options) {
                    Object[] old = best.get(t1.id());
                    if (old == null || ((LocalDateTime) opt[1]).isBefore((LocalDateTime) old[1])) best.put(t1.id(), opt);
                }
            }
        }
        List<Object[]> found = new ArrayList<>(best.values());
        found.sort(Comparator.comparing(c -> (LocalDateTime) c[0]));
        JsonArray trips = new JsonArray();
        for (Object[] c : found.subList(0, Math.min(4, found.size()))) {
            JsonArray legs = new JsonArray();
            int rides = 0;
            for (int x = 2; x < c.length; x++) {
                JsonObject leg = (JsonObject) c[x];
                legs.add(leg);
                if (leg.has("stops")) rides += leg.getAsJsonArray("stops").size() - 1;
            }
            String price = "";
            for (JsonElement f : data.getAsJsonArray("fares")) {
                if (price.isEmpty() && rides <= f.getAsJsonObject().get("maxStops").getAsInt()) price = str(f, "price");
            }
            trips.add(json("duration", Duration.between((LocalDateTime) c[0], (LocalDateTime) c[1]).toMinutes() + " min",
                    "interchange", (c.length - 3) / 2, "price", price, "unit", str(data, "currency"), "legs", legs));
        }
        return json("trips", trips);
    }

    private JsonObject leg(Trip t, int from, int to) {
        JsonArray list = new JsonArray();
        for (int i = from; i <= to; i++) {
            JsonObject s = t.pattern.stops.get(i);
            list.add(json("id", str(s, "id"), "name", str(s, "name"), "date", t.at(i).format(TIME), "lat", num(s, "lat"),
                    "lon", num(s, "lon"), "delay", t.delay()));
        }
        JsonObject l = t.pattern.line;
        return json("type", "journey", "route", str(l, "label"), "destination", t.pattern.destination(), "tripID", t.id(),
                "product", str(l, "product"), "operator", str(l, "operator"), "stops", list);
    }

    // ---- notices and scooters

    private JsonObject ticker(String stopId) {
        JsonObject stop = stopId == null ? null : stop(stopId);
        if (stopId != null && stop == null) return null;
        List<JsonObject> here = stop == null ? null : linesAt(str(stop, "id"));
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            boolean concerns = stop == null || n.getAsJsonArray("stops").contains(new JsonPrimitive(str(stop, "id")));
            List<String> labels = new ArrayList<>();
            for (JsonElement key : n.getAsJsonArray("lines")) {
                JsonObject line = lines.get(key.getAsString());
                labels.add(str(line, "label"));
                concerns |= here != null && here.contains(line);
            }
            if (concerns) out.add(json("title", str(n, "title"), "concernedLines", String.join(", ", labels), "htmlText", str(n, "html")));
        }
        return json("ticker", out);
    }

    /** Scooters within RADIUS metres of LAT/LON, or (with an id) the one scooter of PROVIDER with that id. */
    private JsonObject scooters(List<String> path, String id) {
        boolean one = id != null;
        double lat = dbl(path.get(one ? 4 : 3)), lon = dbl(path.get(one ? 5 : 4)), radius = dbl(path.get(one ? 6 : 5));
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("scooters")) {
            JsonObject s = e.getAsJsonObject();
            String provider = str(s, "provider");
            JsonObject pr = data.getAsJsonObject("providers").getAsJsonObject(provider);
            if (one ? !(provider.equals(path.get(3)) && str(s, "id").equals(id)) : meters(num(s, "lat"), num(s, "lng"), lat, lon) > radius) continue;
            int battery = s.get("batteryLevel").getAsInt();
            JsonObject v = json("id", str(s, "id"), "provider", provider, "state", str(s, "state"), "batteryLevel", battery,
                    "lat", num(s, "lat"), "lng", num(s, "lng"), "maxSpeed", pr.get("maxSpeed"), "zoneId", str(pr, "zoneId"), "code", str(s, "code"),
                    "licencePlate", str(s, "licencePlate"),
                    "isRentable", String.valueOf(battery >= 15 && str(s, "state").equals("ACTIVE")),
                    "vehicleType", "escooter", "number", str(s, "code").replaceAll("\\D", ""), "name", str(pr, "name"));
            if (!one) {
                out.add(v);
                continue;
            }
            v.addProperty("range", Math.round(battery * num(pr, "kmPerPercent")) + " km");
            v.addProperty("lastUpdate", LocalDateTime.now().format(TIME));
            v.addProperty("priceUnlock", str(pr, "priceUnlock"));
            v.addProperty("priceMin", str(pr, "priceMin"));
            v.addProperty("vehicleModel", str(pr, "model"));
            v.addProperty("appLink", str(pr, "appLink").replace("{CODE}", str(s, "code")));
            return json("vehicle", v);
        }
        return one ? null : json("vehicles", out);
    }

    // ---- the timetable model

    /** A line in one direction: its stops, the minutes from the first stop, and its trips through the day. */
    final class Pattern {
        final JsonObject line;
        final char dir;
        final List<JsonObject> stops = new ArrayList<>();
        final int[] offsets;
        final int first, headway, fleet;

        Pattern(JsonObject line, char dir) {
            this.line = line;
            this.dir = dir;
            JsonArray ids = line.getAsJsonArray("stops"), offs = line.getAsJsonArray("offsets");
            int n = ids.size(), total = offs.get(n - 1).getAsInt();
            offsets = new int[n];
            for (int i = 0; i < n; i++) {
                int src = dir == 'a' ? i : n - 1 - i;
                stops.add(TransitServer.this.stops.get(ids.get(src).getAsString()));
                offsets[i] = dir == 'a' ? offs.get(i).getAsInt() : total - offs.get(src).getAsInt();
            }
            first = line.get("first").getAsInt();
            headway = line.get("headway").getAsInt();
            // Vehicle numbers: fleet base, +200 for the return direction, plus the trip's place in the day.
            fleet = line.get("fleet").getAsInt() + (dir == 'a' ? 0 : 200);
        }

        int count() {
            return (1440 - first + headway - 1) / headway;
        }

        int index(String stopId) {
            for (int i = 0; i < stops.size(); i++) {
                if (str(stops.get(i), "id").equals(stopId)) return i;
            }
            return -1;
        }

        String destination() {
            return str(stops.get(stops.size() - 1), "name");
        }

        /** The next n trips leaving stop i at or after t, yesterday's late trips included. */
        List<Trip> next(int i, LocalDateTime t, int n) {
            List<Trip> out = new ArrayList<>();
            for (int d = -1; d <= 1 && out.size() < n; d++) {
                for (int k = 0; k < count() && out.size() < n; k++) {
                    Trip trip = new Trip(this, t.toLocalDate().plusDays(d), k);
                    if (!trip.at(i).isBefore(t)) out.add(trip);
                }
            }
            return out;
        }
    }

    /** The k-th trip of a pattern on a day. */
    static final class Trip {
        final Pattern pattern;
        final LocalDate day;
        final int k;

        Trip(Pattern pattern, LocalDate day, int k) {
            this.pattern = pattern;
            this.day = day;
            this.k = k;
        }

        int start() {
            return pattern.first + k * pattern.headway;
        }

        /** Scheduled time at the pattern's i-th stop. */
        LocalDateTime at(int i) {
            return day.atStartOfDay().plusMinutes(start() + pattern.offsets[i]);
        }

        int delay() {
            JsonArray delays = pattern.line.getAsJsonArray("delays");
            return pattern.line.get("realtime").getAsBoolean() ? delays.get(k % delays.size()).getAsInt() : 0;
        }

        /** Runs are counted through the line's delay cycle; "cancelled" lists the places that do not run. */
        boolean cancelled() {
            return pattern.line.getAsJsonArray("cancelled").contains(new JsonPrimitive(k % pattern.line.getAsJsonArray("delays").size()));
        }

        String id() {
            return day.format(DAY) + "T" + String.format(Locale.ROOT, "%02d%02d", start() / 60, start() % 60) + pattern.dir + "-" + str(pattern.line, "key");
        }

        String vehicle() {
            return String.valueOf(pattern.fleet + k);
        }

        /** {lat, lon, index of the next stop, -1 before the start / 0 under way / 1 after the end} at the delayed clock. */
        double[] position(LocalDateTime now) {
            double min = Duration.between(at(0).plusMinutes(delay()), now).getSeconds() / 60.0;
            int last = pattern.stops.size() - 1;
            if (min < 0) return point(0, 0, 0, -1);
            if (min > pattern.offsets[last]) return point(last, last, 0, 1);
            int i = 0;
            while (i < last - 1 && min >= pattern.offsets[i + 1]) i++;
            return point(i, i + 1, (min - pattern.offsets[i]) / (pattern.offsets[i + 1] - pattern.offsets[i]), 0);
        }

        private double[] point(int from, int to, double fraction, int state) {
            JsonObject s = pattern.stops.get(from), e = pattern.stops.get(to);
            return new double[] {round(num(s, "lat") + fraction * (num(e, "lat") - num(s, "lat"))),
                    round(num(s, "lon") + fraction * (num(e, "lon") - num(s, "lon"))), to, state};
        }
    }

    // ---- small helpers

    static JsonObject json(Object... keysAndValues) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String k = (String) keysAndValues[i];
            Object v = keysAndValues[i + 1];
            if (v instanceof JsonElement) j.add(k, (JsonElement) v);
            else if (v instanceof Number) j.addProperty(k, (Number) v);
            else if (v instanceof Boolean) j.addProperty(k, (Boolean) v);
            else j.addProperty(k, String.valueOf(v));
        }
        return j;
    }

    static String str(JsonElement o, String key) {
        return o.getAsJsonObject().get(key).getAsString();
    }

    static double num(JsonObject o, String key) {
        return o.get(key).getAsDouble();
    }

    static double dbl(String s) {
        return Double.parseDouble(s);
    }

    static double round(double v) {
        return Math.round(v * 1e6) / 1e6;
    }

    /** Great-circle distance in metres. */
    static double meters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }
}
