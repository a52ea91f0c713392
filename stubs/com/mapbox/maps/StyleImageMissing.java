// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.StyleImageMissing (not served by any
// registry here): names an image that a layer needs and the style lacks.
package com.mapbox.maps;

public final class StyleImageMissing {
    private final String imageId;

    public StyleImageMissing(String imageId) {
        this.imageId = imageId;
    }

    public String getImageId() {
        return imageId;
    }
}
