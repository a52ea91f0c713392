package service;

import android.os.Parcelable;

import app.parcel.SwitchingParcelCreator;

/** One timed service call: its method, result, service, times, module, entry point and latency. */
public final class ActivityEvent {
    public static final Parcelable.Creator CREATOR = new SwitchingParcelCreator(7);

    public final int methodKey;
    public final int resultCode;
    public final int serviceId;
    public final long startTime;
    public final long endTime;
    public final String moduleId;
    public final String entryPoint;
    public final int latency;
    public final int extraCode;

    public ActivityEvent(int methodKey, int resultCode, int serviceId, long startTime, long endTime, String moduleId, String entryPoint, int latency, int extraCode) {
        this.methodKey = methodKey;
        this.resultCode = resultCode;
        this.serviceId = serviceId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.moduleId = moduleId;
        this.entryPoint = entryPoint;
        this.latency = latency;
        this.extraCode = extraCode;
    }
}
