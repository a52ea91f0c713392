package network;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches a JSON object from the transit API, and reads the offline stop list bundled as an asset.
 */
public final class JsonFetcher {
    /** The bundled stops, {"stops":[...]}, that the map falls back to when the API cannot be reached. */
    public static final String OFFLINE_STOPS_ASSET = "stops.json";

    /**
     * GETs url and parses the body. Every call passes false as the flag, and no other mode
     * exists. Throws an unchecked exception on a connection error, an HTTP error status or a body
     * that is not a JSON object.
     */
    public JSONObject getJSONFromUrl(Context context, Boolean flag, String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Both timeouts are in milliseconds: 15 s to connect and 15 s for each read, so a
            // stalled server fails instead of hanging.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try {
                int status = connection.getResponseCode();
                // Checked first, since HttpURLConnection's getInputStream throws for 4xx and 5xx
                // statuses.
                if (status >= 400) {
                    throw new IOException("HTTP " + status + " for " + url);
                }
                try (InputStream in = connection.getInputStream()) {
                    return new JSONObject(read(in));
                }
            } finally {
                // Runs whether the body was parsed or an error was thrown.
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            // Both failures become one unchecked exception that keeps the cause.
            throw new IllegalStateException("Cannot load " + url, e);
        }
    }

    public static JSONObject readAssetJson(Context context) throws IOException, JSONException {
        // Throws if the asset is missing or is not a JSON object.
        try (InputStream in = context.getAssets().open(OFFLINE_STOPS_ASSET)) {
            return new JSONObject(read(in));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Bytes are decoded only at the end, so a multibyte UTF-8 character split across two reads
        // stays intact.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
