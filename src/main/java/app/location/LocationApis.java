package app.location;

import apis.ClientApi;

/** The location service API. */
public final class LocationApis {
    /**
     * One shared instance, created when the class loads.
     */
    public static final ClientApi API = new ClientApi();

    private LocationApis() {
    }
}
