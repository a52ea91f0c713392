// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.Style (not served by any registry here): a
// loaded style of a MapboxMap. It starts empty (no basemap is fetched or drawn) and tells its map
// of images its layers lack.
package com.mapbox.maps;

public final class Style extends MapboxStyleManager {
    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    private final MapboxMap map;

    Style(MapboxMap map) {
        this.map = map;
    }

    @Override
    protected void onStyleImageMissing(String imageId) {
        map.onStyleImageMissing(imageId);
    }
}
