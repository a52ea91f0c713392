// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.RenderedQueryGeometry (not served by any
// registry here): the pixel that a rendered-feature query looks at.
package com.mapbox.maps;

public final class RenderedQueryGeometry {
    private final ScreenCoordinate screenCoordinate;

    public RenderedQueryGeometry(ScreenCoordinate screenCoordinate) {
        this.screenCoordinate = screenCoordinate;
    }

    public ScreenCoordinate getScreenCoordinate() {
        return screenCoordinate;
    }
}
