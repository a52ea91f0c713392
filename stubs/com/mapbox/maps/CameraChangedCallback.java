// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.CameraChangedCallback (not served by any
// registry here): told of every camera change (MapboxMap.subscribeCameraChanged).
package com.mapbox.maps;

public interface CameraChangedCallback {
    void run(CameraChanged cameraChanged);
}
