// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.RenderedQueryOptions (not served by any
// registry here): the layers a rendered-feature query looks in (null: all) and its filter, which
// the stand-in keeps but does not evaluate.
package com.mapbox.maps;

import com.mapbox.maps.extension.style.expressions.generated.Expression;
import java.util.List;

public final class RenderedQueryOptions {
    private final List<String> layerIds;
    private final Expression filter;

    public RenderedQueryOptions(List<String> layerIds, Expression filter) {
        this.layerIds = layerIds;
        this.filter = filter;
    }

    public List<String> getLayerIds() {
        return layerIds;
    }
}
