/*
 * Mutable holder for one route option: the raw legs JSON array plus duration, interchange count,
 * price and unit strings, each with a plain setter. RouteAdapter reads the fields directly.
 */
package app.departure;

import org.json.JSONArray;

public final class Route {
    public JSONArray legs;
    public String duration;
    public String interchanges;
    public String price;
    public String unit;

    public Route() {
    }

    public void setLegs(JSONArray legs) {
        this.legs = legs;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setInterchanges(String interchanges) {
        this.interchanges = interchanges;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
