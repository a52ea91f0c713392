package app.departure;

import org.json.JSONArray;

/**
 * Duration, interchanges and price are inserted into format strings; unit is shown as is.
 */
public final class Route {
    public JSONArray legs;
    public String duration;
    public String interchanges;
    public String price;
    public String unit;

    public Route() {
    }
}
