// Stand-in for Mapbox's com.mapbox.bindgen.Expected (not served by any registry here):
// either an error or a value, as the Mapbox SDKs hand back results.
package com.mapbox.bindgen;

public final class Expected<E, V> {
    private final E error;
    private final V value;

    public Expected(E error, V value) {
        this.error = error;
        this.value = value;
    }

    public boolean isValue() {
        return error == null;
    }

    public boolean isError() {
        return error != null;
    }

    public V getValue() {
        return value;
    }

    public E getError() {
        return error;
    }
}
