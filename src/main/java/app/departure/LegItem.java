/*
 * Mutable row data for one leg; journey legs fill most fields, interchange legs only type and
 * text.
 */
package app.departure;

import org.json.JSONArray;

public final class LegItem {
    public String route;
    public String destination;
    public JSONArray stops;
    public String product;
    public String operator;
    public String type;
    public String text;

    public LegItem() {
    }
}
