// Stand-in for Mapbox's com.mapbox.bindgen.Value (not served by any registry here): a wrapped
// style value (string, number, boolean, list or map).
package com.mapbox.bindgen;

import java.util.Objects;

public final class Value {
    private final Object contents;

    public Value(Object contents) {
        this.contents = contents;
    }

    public static Value valueOf(String value) {
        return new Value(value);
    }

    public static Value valueOf(double value) {
        return new Value(value);
    }

    public static Value valueOf(long value) {
        return new Value(value);
    }

    public static Value valueOf(boolean value) {
        return new Value(value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Value && Objects.equals(contents, ((Value) other).contents);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(contents);
    }

    @Override
    public String toString() {
        return String.valueOf(contents);
    }
}
