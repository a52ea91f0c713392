/*
 * Holds the fields of a service connection request under generic names, each set from the
 * constructor parameter in the matching position. It writes itself through the static
 * SwitchingParcelCreator.writeToParcel, and its CREATOR is a SwitchingParcelCreator instance.
 */
package service;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

import app.parcel.SwitchingParcelCreator;

/** A request to connect to a service, as SwitchingParcelCreator writes and reads it. */
public final class ServiceRequest implements Parcelable {
    public static final Parcelable.Creator CREATOR = new SwitchingParcelCreator(13);
    /**
     * Shared zero-length arrays have no elements to change, so one instance can be reused by every
     * request.
     */
    public static final Scope[] DEFAULT_SCOPES = new Scope[0];
    public static final Feature[] DEFAULT_FEATURES = new Feature[0];

    /**
     * intValue holds version, intValue1 serviceId, intValue2 apiVersion, stringValue
     * callingPackage, features defaultFeatures, features1 apiFeatures, flag requestingTelemetry,
     * intValue3 connectionFlags, flag1 requiringSignIn and stringValue1 attributionTag.
     */
    public final int intValue;
    public final int intValue1;
    public final int intValue2;
    public final String stringValue;
    public final IBinder binder;
    /**
     * The arrays and the bundle are kept by reference, not copied, so changes made by the caller
     * show through.
     */
    public final Scope[] scopes;
    public final Bundle bundle;
    public final Account account;
    public final Feature[] features;
    public final Feature[] features1;
    public final boolean flag;
    public final int intValue3;
    public final boolean flag1;
    public final String stringValue1;

    public ServiceRequest(int version, int serviceId, int apiVersion, String callingPackage, IBinder binder, Scope[] scopes, Bundle extras, Account account, Feature[] defaultFeatures, Feature[] apiFeatures, boolean requestingTelemetry, int connectionFlags, boolean requiringSignIn, String attributionTag) {
        this.intValue = version;
        this.intValue1 = serviceId;
        this.intValue2 = apiVersion;
        this.stringValue = callingPackage;
        this.binder = binder;
        this.scopes = scopes;
        this.bundle = extras;
        this.account = account;
        this.features = defaultFeatures;
        this.features1 = apiFeatures;
        this.flag = requestingTelemetry;
        this.intValue3 = connectionFlags;
        this.flag1 = requiringSignIn;
        this.stringValue1 = attributionTag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SwitchingParcelCreator.writeToParcel(this, dest, flags);
    }
}
