// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.CameraChanged (not served by any registry
// here): the event handed to a CameraChangedCallback, with the camera it changed to.
package com.mapbox.maps;

public final class CameraChanged {
    private final CameraState cameraState;

    public CameraChanged(CameraState cameraState) {
        this.cameraState = cameraState;
    }

    public CameraState getCameraState() {
        return cameraState;
    }
}
