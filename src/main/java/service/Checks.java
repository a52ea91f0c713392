package service;

import android.os.Parcelable;

import app.parcel.SwitchingParcelCreator;

/** Telemetry settings of a service connection. */
public final class Checks {
    public static final Parcelable.Creator CREATOR = new SwitchingParcelCreator(10);

    public final int version;
    public final boolean enabled;
    public final boolean timingEnabled;
    public final int batchPeriod;
    public final int maxBatchSize;

    public Checks(int version, boolean enabled, boolean timingEnabled, int batchPeriod, int maxBatchSize) {
        this.version = version;
        this.enabled = enabled;
        this.timingEnabled = timingEnabled;
        this.batchPeriod = batchPeriod;
        this.maxBatchSize = maxBatchSize;
    }
}
