package service;

import android.os.Parcelable;

import app.parcel.SwitchingParcelCreator;

/** Telemetry settings with the method keys they cover. */
public final class ConnectionParams {
    public static final Parcelable.Creator CREATOR = new SwitchingParcelCreator(12);

    public final Checks rootConfig;
    public final boolean invocationEnabled;
    public final boolean timingEnabled;
    public final int[] methodKeys;
    public final int maxCalls;
    public final int[] excludedKeys;

    public ConnectionParams(Checks rootConfig, boolean invocationEnabled, boolean timingEnabled, int[] methodKeys, int maxCalls, int[] excludedKeys) {
        this.rootConfig = rootConfig;
        this.invocationEnabled = invocationEnabled;
        this.timingEnabled = timingEnabled;
        this.methodKeys = methodKeys;
        this.maxCalls = maxCalls;
        this.excludedKeys = excludedKeys;
    }
}
