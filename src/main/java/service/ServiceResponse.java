package service;

import android.os.Bundle;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;

/** A service's answer to a connection: extras, the features it offers, a value and settings. */
public final class ServiceResponse {
    /**
     * Mutable and filled in after construction; until then, objects are null and intValue is 0.
     */
    public Bundle bundle;
    public Feature[] features;
    public int intValue;
    public ConnectionTelemetryConfiguration params;
}
