// Stand-in for Mapbox's com.mapbox.bindgen.Value (not served by any registry here): a wrapped
// style value (string, number, boolean, list or map).
package com.mapbox.bindgen;

public final class Value {
    private final Object contents;

    public Value(Object contents) {
        this.contents = contents;
    }

    public static Value valueOf(String value) {
        return new Value(value);
    }

    @Override
    public String toString() {
        return String.valueOf(contents);
    }
}
