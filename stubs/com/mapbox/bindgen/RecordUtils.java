// Stand-in for Mapbox's com.mapbox.bindgen.RecordUtils (not served by any registry here): the text
// of one record field, as a record's toString writes it.
package com.mapbox.bindgen;

public final class RecordUtils {
    private RecordUtils() {
    }

    public static String fieldToString(Object field) {
        return String.valueOf(field);
    }
}
