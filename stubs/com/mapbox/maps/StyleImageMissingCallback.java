// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.StyleImageMissingCallback (not served by any
// registry here): told of each image a layer needs and the style lacks; an image added to the
// style inside the callback is used at once.
package com.mapbox.maps;

public interface StyleImageMissingCallback {
    void run(StyleImageMissing styleImageMissing);
}
