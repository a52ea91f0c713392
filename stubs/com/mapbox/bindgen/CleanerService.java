// Stand-in for Mapbox's com.mapbox.bindgen.CleanerService (not served by any registry here): runs
// a cleanup once the registered object is only phantom reachable, through java.lang.ref.Cleaner.
package com.mapbox.bindgen;

import java.lang.ref.Cleaner;

public final class CleanerService {
    private static final Cleaner CLEANER = Cleaner.create();

    private CleanerService() {
    }

    public static void register(Object object, Runnable cleanup) {
        CLEANER.register(object, cleanup);
    }
}
