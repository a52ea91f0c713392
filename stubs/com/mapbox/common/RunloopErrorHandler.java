// Stand-in for Mapbox Common's com.mapbox.common.RunloopErrorHandler (not served by any registry
// here): rethrows an error on the thread whose run loop runs the handler.
package com.mapbox.common;

public final class RunloopErrorHandler {
    private RunloopErrorHandler() {
    }

    public static void rethrow(Throwable error) {
        if (error instanceof RuntimeException) {
            throw (RuntimeException) error;
        }
        if (error instanceof Error) {
            throw (Error) error;
        }
        throw new RuntimeException(error);
    }
}
