/*
 * Java side of a native logger. The static debug, info, warning and error calls are implemented
 * natively. Each instance wraps a native peer handle, and the instance is registered with
 * CleanerService, whose cleaner passes that handle to cleanNativePeer.
 */
package com.mapbox.common;

import com.mapbox.bindgen.CleanerService;

/**
 * Logging
 */
class Log {
    protected long peer;

    public Log(long nativePeer) {
        setPeer(nativePeer);
    }

    private void setPeer(long nativePeer) {
        this.peer = nativePeer;
        // A zero handle means there is no native object, so nothing is registered for cleanup.
        if (nativePeer != 0) {
            CleanerService.register(this, new LogPeerCleaner(nativePeer));
        }
    }

    /**
     * The cleaner holds only the numeric handle and not the Log instance, so it does not keep the
     * wrapper reachable.
     */
    public static class LogPeerCleaner implements Runnable {
        private long peer;

        public LogPeerCleaner(long nativePeer) {
            this.peer = nativePeer;
        }

        @Override public void run() {
            cleanNativePeer(peer);
        }
    }

    public static native void debug(String tag, String message);

    public static native void info(String tag, String message);

    public static native void warning(String tag, String message);

    public static native void error(String tag, String message);

    public static native void cleanNativePeer(long nativePeer);
}
