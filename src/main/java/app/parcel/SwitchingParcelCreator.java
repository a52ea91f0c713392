/*
 * Decodes many parcelable types from a shared tagged-field parcel layout, with the type chosen by
 * the index fixed when the creator is built; it also writes ServiceRequest in the same layout that
 * index 13 reads. Index 2 reads a bare binder. Every other index reads an object header to find
 * the end position, loops over field headers up to that end, and stores the fields it knows in
 * locals that start at defaults. It skips any other field and then builds the result. For indices
 * 0 and 4 and the fallback index, the gathered fields are written into a fresh Parcel and passed
 * to readBack, which finishes, rewinds, decodes and recycles it. newArray picks its array class by
 * the same index, and any index outside 0 to 28 falls through to LocationRequest in both methods.
 */
package app.parcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;

import safeparcel.SafeParcelWriter;

import service.ClientInfo;
import service.ServiceRequest;
import service.ServiceResponse;
import service.AccountRequest;
import service.ConnectionRequest;
import service.CertificateQuery;
import service.CertificateResult;
import service.OldCertificateQuery;

import java.util.ArrayList;
import java.util.List;

import app.location.GeofenceRequest;
import app.location.LocationRequestInternal;
import app.location.ActivityHolder;
import app.location.ResponseInfo;
import app.location.ParseRequest;
import app.location.ParseRequestHolder;
import app.location.StatusResult;

import app.parcel.creator.SearchConfig;
import app.parcel.creator.ActivityStatus;
import app.parcel.creator.SearchRequest;
import app.parcel.creator.ResultStatus;

import config.AppConfig;

import holder.IntentRequest;
import holder.BinderWrapper;

/**
 * One creator for many parcelable types; the type index picks which one is read or allocated.
 */
public final class SwitchingParcelCreator implements Parcelable.Creator {
    /**
     * Selects the branch in both createFromParcel and newArray, so one instance always yields one
     * kind of object. Indices 0 to 28 have their own branches; any other value, including a
     * negative one, selects the LocationRequest fallback.
     */
    public final int type;

    /**
     * The index is fixed for the life of the creator, so a separate instance is needed for each
     * served type.
     */
    public SwitchingParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Writes a ServiceRequest using the field numbers that createFromParcel's index 13 reads back:
     * 1 to 3 are ints, 4 a string, 5 a binder, 6 the scopes, 7 the bundle, 8 the account, 10 and
     * 11 the two feature arrays, 12 and 14 booleans, 13 an int, and 15 a string. Changing a number
     * here without changing it in index 13 moves that value into a different field on the reading
     * side.
     */
    public static void writeToParcel(ServiceRequest req, Parcel dest, int flags) {
        // The position returned here is needed again by finishObjectHeader at the end, which
        // completes the object that this call began.
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        // Primitive fields get an explicit header that carries the field number and the payload
        // size: 4 for each int and boolean written here. The raw value is then written straight
        // after the header.
        SafeParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(req.intValue);
        SafeParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(req.intValue1);
        SafeParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(req.intValue2);
        // Strings, binders, arrays, bundles and parcelables go through SafeParcelWriter helpers
        // that write their own headers, so no writeHeader call comes before them.
        SafeParcelWriter.writeString(dest, 4, req.stringValue);
        SafeParcelWriter.writeIBinder(dest, 5, req.binder);
        SafeParcelWriter.writeTypedArray(dest, 6, req.scopes, flags);
        SafeParcelWriter.writeBundle(dest, 7, req.bundle);
        SafeParcelWriter.writeParcelable(dest, 8, req.account, flags);
        // No field 9 is written. Index 13 also has no case for 9, so both sides agree on this gap
        // between 8 and 11.
        SafeParcelWriter.writeTypedArray(dest, 10, req.features, flags);
        SafeParcelWriter.writeTypedArray(dest, 11, req.features1, flags);
        SafeParcelWriter.writeHeader(dest, 12, 4);
        // A boolean is sent as the int 1 or 0 under a 4-byte header, which is the form that
        // AppConfig.readBoolean is handed in index 13.
        dest.writeInt(req.flag ? 1 : 0);
        SafeParcelWriter.writeHeader(dest, 13, 4);
        dest.writeInt(req.intValue3);
        SafeParcelWriter.writeHeader(dest, 14, 4);
        dest.writeInt(req.flag1 ? 1 : 0);
        SafeParcelWriter.writeString(dest, 15, req.stringValue1);
        // Must come after every field has been written, because it closes the object opened at
        // start; a field written after this line would lie outside the object.
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    /**
     * Decodes one object of the kind that type selects. Within a branch, a field absent from the
     * parcel keeps its default. A field number that appears twice leaves the value read last,
     * because each read simply overwrites the local.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch(this.type) {
            // Reads GoogleSignInAccount fields 1 to 12 into locals and then rebuilds the account
            // through its own CREATOR; the reason is given in the comment below.
            case 0: {
                // Returns the position where this object's fields end. Every loop below stops
                // there, so fields of an enclosing object that follow are not consumed.
                int end = AppConfig.readObjectHeader(parcel);
                int versionCode = 0;
                String id = null;
                String idToken = null;
                String email = null;
                String displayName = null;
                Uri photoUrl = null;
                String serverAuthCode = null;
                long expirationTime = 0;
                String obfuscatedId = null;
                ArrayList scopes = null;
                String givenName = null;
                String familyName = null;
                // Each pass reads one field header and lets the chosen reader consume that field's
                // payload. The position therefore moves forward on every pass until it reaches
                // end.
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting the header to char keeps only its low 16 bits, and the switch treats
                    // these as the field number. The full int is still passed to the AppConfig
                    // readers. For example, a header whose low 16 bits are 6 selects the photo
                    // URL, whatever its upper bits hold.
                    switch(((char)header)) {
                        case 1: {
                            versionCode = AppConfig.readInt(parcel, header);
                            break;
                        }
                        case 2: {
                            id = AppConfig.readString(parcel, header);
                            break;
                        }
                        case 3: {
                            idToken = AppConfig.readString(parcel, header);
                            break;
                        }
                        case 4: {
                            email = AppConfig.readString(parcel, header);
                            break;
                        }
                        case 5: {
                            displayName = AppConfig.readString(parcel, header);
                            break;
                        }
                        case 6: {
                            photoUrl = (Uri) AppConfig.readParcelable(parcel, header, Uri.CREATOR);
                            break;
                        }
                        case 7: {
                            serverAuthCode = AppConfig.readString(parcel, header);
                            break;
                        }
                        case 8: {
                            expirationTime = AppConfig.readLong(parcel, header);
                            break;
                        }
                        case 9: {
                            obfuscatedId = AppConfig.readString(parcel, header);
                            break;
                        }
                        case 10: {
                            scopes = AppConfig.createTypedArrayList(parcel, header, Scope.CREATOR);
                            break;
                        }
                        case 11: {
                            givenName = AppConfig.readString(parcel, header);
                            break;
                        }
                        case 12: {
                            familyName = AppConfig.readString(parcel, header);
                            break;
                        }
                        // Skipping a field number that is not known keeps the loop in step with
                        // the parcel, so a writer that sends extra fields does not break decoding.
                        default: {
                            AppConfig.skipUnknownField(parcel, header);
                            break;
                        }
                    }
                }

                // Called once the loop reaches end, and before the result is built, in every
                // header-based branch.
                AppConfig.finishObjectHeader(parcel, end);
                // GoogleSignInAccount makes its full constructor private, so every field read is
                // written in its own layout and read back through its CREATOR.
                Parcel account = Parcel.obtain();
                // The fields are written with the same numbers and types they were read with. A
                // parcel therefore passes through unchanged except for dropped unknown fields and
                // defaults filled in for absent ones.
                int start = SafeParcelWriter.beginObjectHeader(account, 20293);
                SafeParcelWriter.writeHeader(account, 1, 4);
                account.writeInt(versionCode);
                SafeParcelWriter.writeString(account, 2, id);
                SafeParcelWriter.writeString(account, 3, idToken);
                SafeParcelWriter.writeString(account, 4, email);
                SafeParcelWriter.writeString(account, 5, displayName);
                SafeParcelWriter.writeParcelable(account, 6, photoUrl, 0);
                SafeParcelWriter.writeString(account, 7, serverAuthCode);
                // expirationTime is a long, so its header declares 8 bytes, unlike the 4-byte int
                // header used for field 1.
                SafeParcelWriter.writeHeader(account, 8, 8);
                account.writeLong(expirationTime);
                SafeParcelWriter.writeString(account, 9, obfuscatedId);
                // The scopes were collected as an ArrayList, so this field uses the list writer
                // from the gms safeparcel package instead of the array writer used in
                // writeToParcel.
                com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeTypedList(account, 10, scopes, false);
                SafeParcelWriter.writeString(account, 11, givenName);
                SafeParcelWriter.writeString(account, 12, familyName);
                // readBack finishes the object header itself, so this branch must not call
                // finishObjectHeader on account.
                return readBack(account, start, GoogleSignInAccount.CREATOR);
            }

            // Only field 1, an Intent, is kept. Any other field is skipped, and a parcel without
            // field 1 produces an IntentRequest holding null.
            case 1: {
                int end = AppConfig.readObjectHeader(parcel);
                Intent intent = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if(((char)header) != 1) {
                        AppConfig.skipUnknownField(parcel, header);
                    }
                    else {
                        intent = (Intent) AppConfig.readParcelable(parcel, header, Intent.CREATOR);
                    }
                }

                AppConfig.finishObjectHeader(parcel, end);
                return new IntentRequest(intent);
            }

            // No object header or field loop is used here: the parcel must hold a single strong
            // binder at the current position, and it is wrapped as it stands.
            case 2: {
                return new BinderWrapper(parcel.readStrongBinder());
            }

            // Reads the Scope layout: an int version in field 1 and the URI string in field 2.
            case 3: {
                int end = AppConfig.readObjectHeader(parcel);
                String scopeUri = null;
                int version = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char)header;
                    if(field != 1) {
                        if(field != 2) {
                            AppConfig.skipUnknownField(parcel, header);
                        }
                        else {
                            scopeUri = AppConfig.readString(parcel, header);
                        }

                    }
                    else {
                        version = AppConfig.readInt(parcel, header);
                    }
                }

                AppConfig.finishObjectHeader(parcel, end);
                // Field 1 is the version and field 2 the scope URI; Scope's public constructor
                // takes the URI alone. Both default to 0 and null if they are absent.
                return new Scope(scopeUri);
            }

            // Reads fields 1 to 4 into locals, with the field numbers given in the comment below,
            // and skips the rest.
            case 4: {
                int end = AppConfig.readObjectHeader(parcel);
                ConnectionResult connectionResult = null;
                PendingIntent pendingIntent = null;
                int statusCode = 0;
                String message = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char)header;
                    if(field != 1) {
                        if(field != 2) {
                            if(field != 3) {
                                if(field != 4) {
                                    AppConfig.skipUnknownField(parcel, header);
                                }
                                else {
                                    connectionResult = (ConnectionResult) AppConfig.readParcelable(parcel, header, ConnectionResult.CREATOR);
                                }
                            }
                            else {
                                pendingIntent = (PendingIntent) AppConfig.readParcelable(parcel, header, PendingIntent.CREATOR);
                            }

                        }
                        else {
                            message = AppConfig.readString(parcel, header);
                        }

                    }
                    else {
                        statusCode = AppConfig.readInt(parcel, header);
                    }
                }

                AppConfig.finishObjectHeader(parcel, end);
                // No public constructor takes all four; they go in Status's layout: field 1 is the
                // code, 2 the message, 3 the pending intent, and 4 the connection result.
                Parcel status = Parcel.obtain();
                // The fields keep the numbers they were read with. For example, an input holding
                // only field 1 with code 8 produces a Status with code 8 and a null message,
                // pending intent and connection result.
                int start = SafeParcelWriter.beginObjectHeader(status, 20293);
                SafeParcelWriter.writeHeader(status, 1, 4);
                status.writeInt(statusCode);
                SafeParcelWriter.writeString(status, 2, message);
                SafeParcelWriter.writeParcelable(status, 3, pendingIntent, 0);
                SafeParcelWriter.writeParcelable(status, 4, connectionResult, 0);
                return readBack(status, start, Status.CREATOR);
            }

            // Reads a uid from field 1 and a package name from field 2. These defaults are 0 and
            // null.
            case 5: {
                int end = AppConfig.readObjectHeader(parcel);
                int uid = 0;
                String packageName = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char)header;
                    if(field != 1) {
                        if(field != 2) {
                            AppConfig.skipUnknownField(parcel, header);
                        }
                        else {
                            packageName = AppConfig.readString(parcel, header);
                        }

                    }
                    else {
                        uid = AppConfig.readInt(parcel, header);
                    }
                }

                AppConfig.finishObjectHeader(parcel, end);
                return new ClientInfo(uid, packageName);
            }

            // Reads a version int in field 1 and a list of MethodInvocation entries in field 2.
            case 6: {
                int end = AppConfig.readObjectHeader(parcel);
                int version = 0;
                ArrayList events = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char)header;
                    if(field != 1) {
                        if(field != 2) {
                            AppConfig.skipUnknownField(parcel, header);
                        }
                        else {
                            // Each list element is rebuilt through MethodInvocation.CREATOR, so the
                            // element layout is the one case 7 reads.
                            events = AppConfig.createTypedArrayList(parcel, header, MethodInvocation.CREATOR);
                        }

                    }
                    else {
                        version = AppConfig.readInt(parcel, header);
                    }
                }

                AppConfig.finishObjectHeader(parcel, end);
                // If field 2 is absent, the events passed here are null, not an empty list.
                return new TelemetryData(version, events);
            }

            // Reads nine MethodInvocation fields, numbered 1 to 9.
            case 7: {
                int end = AppConfig.readObjectHeader(parcel);
                // Unlike the other ints in this branch, which start at 0, this one defaults to -1
                // when field 9 is missing.
                int extraCode = -1;
                long startTime = 0;
                long endTime = 0;
                int methodKey = 0;
                int resultCode = 0;
                int serviceId = 0;
                int latency = 0;
                String moduleId = null;
                String entryPoint = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch(((char)header)) {
                        case 1: {
                            methodKey = AppConfig.readInt(parcel, header);
                            // Here continue goes straight to the next loop pass. Nothing follows
                            // the switch inside the loop, so it acts exactly like the break used
                            // in other branches.
                            continue;
                        }
                        case 2: {
                            resultCode = AppConfig.readInt(parcel, header);
                            continue;
                        }
                        case 3: {
                            serviceId = AppConfig.readInt(parcel, header);
                            continue;
                        }
                        case 4: {
                            startTime = AppConfig.readLong(parcel, header);
                            continue;
                        }
                        case 5: {
                            endTime = AppConfig.readLong(parcel, header);
                            continue;
                        }
                        case 6: {
                            moduleId = AppConfig.readString(parcel, header);
                            continue;
                        }
                        case 7: {
                            entryPoint = AppConfig.readString(parcel, header);
                            continue;
                        }
                        case 8: {
                            latency = AppConfig.readInt(parcel, header);
                            continue;
                        }
                        case 9: {
                            extraCode = AppConfig.readInt(parcel, header);
                            continue;
                        }
                        default: {
                            AppConfig.skipUnknownField(parcel, header);
                            continue;
                        }
                    }
                }

                AppConfig.finishObjectHeader(parcel, end);
                // The constructor arguments follow field numbers 1 to 9 in order, so adding a
                // field means adding an argument at the matching place.
                return new MethodInvocation(methodKey, resultCode, serviceId, startTime, endTime, moduleId, entryPoint, latency, extraCode);
            }

            // Reads field 1 as the version, 2 as an Account, 3 as a session id, and 4 as a
            // GoogleSignInAccount decoded by that class's CREATOR.
            case 8: {
                int end = AppConfig.readObjectHeader(parcel);
                GoogleSignInAccount signInAccount = null;
                Account account = null;
                int versionCode = 0;
                int sessionId = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char)header;
                    if(field != 1) {
                        if(field != 2) {
                            if(field != 3) {
                                if(field != 4) {
                                    AppConfig.skipUnknownField(parcel, header);
                                }
                                else {
                                    signInAccount = (GoogleSignInAccount) AppConfig.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                                }

                            }
                            else {
                                sessionId = AppConfig.readInt(parcel, header);
                            }

                        }
                        else {
                            account = (Account) AppConfig.readParcelable(parcel, header, Account.CREATOR);
                        }

                    }
                    else {
                        versionCode = AppConfig.readInt(parcel, header);
                    }
                }

                AppConfig.finishObjectHeader(parcel, end);
                // The arguments follow field numbers 1 to 4, even though the locals above are
                // declared in another order.
                return new AccountRequest(versionCode, account, sessionId, signInAccount);
            }

            // Reads field 1 as the version, 2 as a binder, 3 as a ConnectionResult, and 4 and 5 as
            // the two booleans.
            case 9: {
                int end = AppConfig.readObjectHeader(parcel);
                IBinder binder = null;
                ConnectionResult connectionResult = null;
                int versionCode = 0;
                boolean saveDefaultAccount = false;
                boolean crossClientAuth = false;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char)header;
                    if(field != 1) {
                        if(field != 2) {
                            if(field != 3) {
                                if(field != 4) {
                                    if(field != 5) {
                                        AppConfig.skipUnknownField(parcel, header);
                                    }
                                    else {
                                        crossClientAuth = AppConfig.readBoolean(parcel, header);
                                    }

                                }
                                else {
                                    saveDefaultAccount = AppConfig.readBoolean(parcel, header);
                                }

                            }
                            else {
                                connectionResult = (ConnectionResult) AppConfig.readParcelable(parcel, header, ConnectionResult.CREATOR);
                            }

                        }
                        else {
                            binder = AppConfig.readStrongBinder(parcel, header);
                        }

                    }
                    else {
                        versionCode = AppConfig.readInt(parcel, header);
                    }
                }

                AppConfig.finishObjectHeader(parcel, end);
                // The arguments follow field numbers 1 to 5. Absent booleans default to false, and
                // an absent binder or result stays null.
                return new ConnectionRequest(versionCode, binder, connectionResult, saveDefaultAccount, crossClientAuth);
            }

            // Reads field 1 as the version, 2 and 3 as booleans, and 4 and 5 as the batch period
            // and maximum batch size.
            case 10: {
                int end = AppConfig.readObjectHeader(parcel);
                int batchPeriod = 0;
                int maxBatchSize = 0;
                boolean timingEnabled = false;
                boolean enabled = false;
                int version = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char)header;
                    if(field != 1) {
                        if(field != 2) {
                            if(field != 3) {
                                if(field != 4) {
                                    if(field != 5) {
                                        AppConfig.skipUnknownField(parcel, header);
                                    }
                                    else {
                                        maxBatchSize = AppConfig.readInt(parcel, header);
                                    }

                                }
                                else {
                                    batchPeriod = AppConfig.readInt(parcel, header);
                                }

                            }
                            else {
                                timingEnabled = AppConfig.readBoolean(parcel, header);
                            }

                        }
                        else {
                            enabled = AppConfig.readBoolean(parcel, header);
                        }

                    }
                    else {
                        version = AppConfig.readInt(parcel, header);
                    }
                }

                AppConfig.finishObjectHeader(parcel, end);
                // Passed in field-number order 1 to 5, not in the order the locals were declared.
                return new RootTelemetryConfiguration(version, enabled, timingEnabled, batchPeriod, maxBatchSize);
            }

            // Reads field 1 as a Bundle, 2 as a Feature array, 3 as an int, and 4 as a nested
            // ConnectionTelemetryConfiguration decoded by that class's CREATOR.
            case 11: {
                int end = AppConfig.readObjectHeader(parcel);
                Bundle extras = null;
                Feature[] features = null;
                int value = 0;
                ConnectionTelemetryConfiguration params = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char)header;
                    if(field != 1) {
                        if(field != 2) {
                            if(field != 3) {
                                if(field != 4) {
                                    AppConfig.skipUnknownField(parcel, header);
                                }
                                else {
                                    params = (ConnectionTelemetryConfiguration) AppConfig.readParcelable(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
                                }

                            }
                            else {
                                value = AppConfig.readInt(parcel, header);
                            }

                        }
                        else {
                            features = (Feature[]) AppConfig.createTypedArray(parcel, header, Feature.CREATOR);
                        }

                    }
                    else {
                        extras = AppConfig.createBundle(parcel, header);
                    }
                }

                AppConfig.finishObjectHeader(parcel, end);
                // ServiceResponse is built empty and then filled field by field. Any field absent
                // from the parcel leaves its member as null or 0.
                ServiceResponse response = new ServiceResponse();
                response.bundle = extras;
                response.features = features;
                response.intValue = value;
                response.params = params;
                return response;
            }

            // Reads fields 1 to 6: a nested root configuration, two booleans, two int arrays and
            // an int between them.
            case 12: {
                int end = AppConfig.readObjectHeader(parcel);
                RootTelemetryConfiguration rootConfig = null;
                boolean invocationEnabled = false;
                boolean timingEnabled = false;
                int[] methodKeys = null;
                int maxCalls = 0;
                int[] excludedKeys = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch(((char)header)) {
                        case 1: {
                            // This is a nested RootTelemetryConfiguration, decoded by the case 10 layout.
                            rootConfig = (RootTelemetryConfiguration) AppConfig.readParcelable(parcel, header, RootTelemetryConfiguration.CREATOR);
                            break;
                        }
                        case 2: {
                            invocationEnabled = AppConfig.readBoolean(parcel, header);
                            break;
                        }
                        case 3: {
                            timingEnabled = AppConfig.readBoolean(parcel, header);
                            break;
                        }
                        case 4: {
                            methodKeys = AppConfig.createIntArray(parcel, header);
                            break;
                        }
                        case 5: {
                            maxCalls = AppConfig.readInt(parcel, header);
                            break;
                        }
                        case 6: {
                            excludedKeys = AppConfig.createIntArray(parcel, header);
                            break;
                        }
                        default: {
                            AppConfig.skipUnknownField(parcel, header);
                            break;
                        }
                    }
                }

                AppConfig.finishObjectHeader(parcel, end);
                // The arguments follow field numbers 1 to 6. Absent arrays are passed as null.
                return new ConnectionTelemetryConfiguration(rootConfig, invocationEnabled, timingEnabled, methodKeys, maxCalls, excludedKeys);
            }

            // Reads the ServiceRequest layout that writeToParcel produces, with ids 1 to 15 and no
            // 9.
            case 13: {
                Scope[] scopes = ServiceRequest.DEFAULT_SCOPES;
                Bundle extras = new Bundle();
                Feature[] defaultFeatures = ServiceRequest.DEFAULT_FEATURES;
                // apiFeatures starts as the same DEFAULT_FEATURES array and is not tied to field
                // 10. If a parcel has field 10 but no field 11, defaultFeatures takes the parcel's
                // array while apiFeatures stays DEFAULT_FEATURES.
                Feature[] apiFeatures = defaultFeatures;
                String callingPackage = null;
                IBinder binder = null;
                Account account = null;
                String attributionTag = null;
                boolean requestingTelemetry = false;
                boolean requiringSignIn = false;
                // The header is read only after the defaults are set up. This does not matter to
                // decoding, because none of those defaults touch the parcel.
                int end = AppConfig.readObjectHeader(parcel);
                int version = 0;
                int serviceId = 0;
                int apiVersion = 0;
                int connectionFlags = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch(((char)header)) {
                        case 1: {
                            version = AppConfig.readInt(parcel, header);
                            continue;
                        }
                        case 2: {
                            serviceId = AppConfig.readInt(parcel, header);
                            continue;
                        }
                        case 3: {
                            apiVersion = AppConfig.readInt(parcel, header);
                            continue;
                        }
                        case 4: {
                            callingPackage = AppConfig.readString(parcel, header);
                            continue;
                        }
                        case 5: {
                            binder = AppConfig.readStrongBinder(parcel, header);
                            continue;
                        }
                        case 6: {
                            scopes = (Scope[]) AppConfig.createTypedArray(parcel, header, Scope.CREATOR);
                            continue;
                        }
                        case 7: {
                            extras = AppConfig.createBundle(parcel, header);
                            continue;
                        }
                        case 8: {
                            account = (Account) AppConfig.readParcelable(parcel, header, Account.CREATOR);
                            continue;
                        }
                        case 10: {
                            defaultFeatures = (Feature[]) AppConfig.createTypedArray(parcel, header, Feature.CREATOR);
                            continue;
                        }
                        case 11: {
                            apiFeatures = (Feature[]) AppConfig.createTypedArray(parcel, header, Feature.CREATOR);
                            continue;
                        }
                        case 12: {
                            requestingTelemetry = AppConfig.readBoolean(parcel, header);
                            continue;
                        }
                        case 13: {
                            connectionFlags = AppConfig.readInt(parcel, header);
                            continue;
                        }
                        case 14: {
                            requiringSignIn = AppConfig.readBoolean(parcel, header);
                            continue;
                        }
                        case 15: {
                            attributionTag = AppConfig.readString(parcel, header);
                            continue;
                        }
                        default: {
                            AppConfig.skipUnknownField(parcel, header);
                            continue;
                        }
                    }
                }

                AppConfig.finishObjectHeader(parcel, end);
                // The arguments follow field numbers 1 to 8 and 10 to 15. extras is a new empty
                // Bundle if field 7 is absent.
                return new ServiceRequest(version, serviceId, apiVersion, callingPackage, binder, scopes, extras, account, defaultFeatures, apiFeatures, requestingTelemetry, connectionFlags, requiringSignIn, attributionTag);
            }

            // Reads field 1 as a version, 2 as the status code, 3 as a PendingIntent, and 4 as the
            // message.
            case 14: {
                int end = AppConfig.readObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                String message = null;
                int statusCode = 0;
                int version = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char)header;
                    if(field != 1) {
                        if(field != 2) {
                            if(field != 3) {
                                if(field != 4) {
                                    AppConfig.skipUnknownField(parcel, header);
                                }
                                else {
                                    message = AppConfig.readString(parcel, header);
                                }

                            }
                            else {
                                pendingIntent = (PendingIntent) AppConfig.readParcelable(parcel, header, PendingIntent.CREATOR);
                            }

                        }
                        else {
                            statusCode = AppConfig.readInt(parcel, header);
                        }

                    }
                    else {
                        version = AppConfig.readInt(parcel, header);
                    }
                }

                AppConfig.finishObjectHeader(parcel, end);
                // The version from field 1 is read, which moves the position past it, but it is
                // not passed on. The constructor takes the code, the intent and then the message.
                return new ConnectionResult(statusCode, pendingIntent, message);
            }

            // Reads the Feature layout: name in field 1, an int in field 2 and a long in field 3.
            case 15: {
                int end = AppConfig.readObjectHeader(parcel);
                int oldVersion = 0;
                // A Feature without field 3 is built with version -1, while the int in field 2
                // defaults to 0.
                long version = -1;
                String name = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char)header;
                    if(field != 1) {
                        if(field != 2) {
                            if(field != 3) {
                                AppConfig.skipUnknownField(parcel, header);
                            }
                            else {
                                version = (long)AppConfig.readLong(parcel, header);
                            }

                        }
                        else {
                            oldVersion = AppConfig.readInt(parcel, header);
                        }

                    }
                    else {
                        name = AppConfig.readString(parcel, header);
                    }
                }

                AppConfig.finishObjectHeader(parcel, end);
                return new Feature(name, oldVersion, version);
            }

            // Reads a package name in field 1, booleans in 2, 3, 5 and 6, and a binder in 4.
            case 16: {
                int end = AppConfig.readObjectHeader(parcel);
                boolean allowTestKeys = false;
                boolean ignoreTestKeys = false;
                boolean chimeraPackage = false;
                boolean includeHashes = false;
                String packageName = null;
                IBinder contextBinder = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch(((char)header)) {
                        case 1: {
                            packageName = AppConfig.readString(parcel, header);
                            break;
                        }
                        case 2: {
                            allowTestKeys = AppConfig.readBoolean(parcel, header);
                            break;
                        }
                        case 3: {
                            ignoreTestKeys = AppConfig.readBoolean(parcel, header);
                            break;
                        }
                        case 4: {
                            contextBinder = AppConfig.readStrongBinder(parcel, header);
                            break;
                        }
                        case 5: {
                            chimeraPackage = AppConfig.readBoolean(parcel, header);
                            break;
                        }
                        case 6: {
                            includeHashes = AppConfig.readBoolean(parcel, header);
                            break;
                        }
                        default: {
                            AppConfig.skipUnknownField(parcel, header);
                            break;
                        }
                    }
                }

                AppConfig.finishObjectHeader(parcel, end);
                // The arguments follow field numbers 1 to 6, so the binder sits between the first
                // two booleans and the last two.
                return new CertificateQuery(packageName, allowTestKeys, ignoreTestKeys, contextBinder, chimeraPackage, includeHashes);
            }

            // Reads field 1 as a boolean, 2 as the message, and 3 and 4 as the two codes.
            case 17: {
                int end = AppConfig.readObjectHeader(parcel);
                String message = null;
                int code = 0;
                int detailCode = 0;
                boolean allowed = false;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char)header;
                    if(field != 1) {
                        if(field != 2) {
                            if(field != 3) {
                                if(field != 4) {
                                    AppConfig.skipUnknownField(parcel, header);
                                }
                                else {
                                    detailCode = AppConfig.readInt(parcel, header);
                                }

                            }
                            else {
                                code = AppConfig.readInt(parcel, header);
                            }

                        }
                        else {
                            message = AppConfig.readString(parcel, header);
                        }

                    }
                    else {
                        allowed = AppConfig.readBoolean(parcel, header);
                    }
                }

                AppConfig.finishObjectHeader(parcel, end);
                // The argument order differs from the field numbers. Fields 3 and 4 come first,
                // then 2, and field 1 comes last. Moving a field here must keep this mapping.
                return new CertificateResult(code, detailCode, message, allowed);
            }

            // Reads a package name in field 1, a binder in 2, and booleans in 3 and 4, passed to
            // the constructor in that order.
            case 18: {
                int end = AppConfig.readObjectHeader(parcel);
                String packageName = null;
                IBinder binder = null;
                boolean allowTestKeys = false;
                boolean ignoreTestKeys = false;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char)header;
                    if(field != 1) {
                        if(field != 2) {
                            if(field != 3) {
                                if(field != 4) {
                                    AppConfig.skipUnknownField(parcel, header);
                                }
                                else {
                                    ignoreTestKeys = AppConfig.readBoolean(parcel, header);
                                }

                            }
                            else {
                                allowTestKeys = AppConfig.readBoolean(parcel, header);
                            }

                        }
                        else {
                            binder = AppConfig.readStrongBinder(parcel, header);
                        }

                    }
                    else {
                        packageName = AppConfig.readString(parcel, header);
                    }
                }

                AppConfig.finishObjectHeader(parcel, end);
                return new OldCertificateQuery(packageName, binder, allowTestKeys, ignoreTestKeys);
            }

            // Reads field 1 as an id, 2 and 3 as binders, 4 as a PendingIntent, and 6 as a tag.
            case 19: {
                int end = AppConfig.readObjectHeader(parcel);
                int id = 0;
                String tag = null;
                PendingIntent pendingIntent = null;
                IBinder listener = null;
                IBinder callback = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char)header;
                    if(field != 1) {
                        if(field != 2) {
                            if(field != 3) {
                                if(field != 4) {
                                    // Field number 5 has no branch, so a field 5 goes to
                                    // skipUnknownField along with every number above 6.
                                    if(field != 6) {
                                        AppConfig.skipUnknownField(parcel, header);
                                    }
                                    else {
                                        tag = AppConfig.readString(parcel, header);
                                    }

                                }
                                else {
                                    pendingIntent = (PendingIntent) AppConfig.readParcelable(parcel, header, PendingIntent.CREATOR);
                                }

                            }
                            else {
                                callback = AppConfig.readStrongBinder(parcel, header);
                            }

                        }
                        else {
                            listener = AppConfig.readStrongBinder(parcel, header);
                        }

                    }
                    else {
                        id = AppConfig.readInt(parcel, header);
                    }
                }

                AppConfig.finishObjectHeader(parcel, end);
                // The arguments follow field numbers 1, 2, 3, 4 and 6 in order.
                return new GeofenceRequest(id, listener, callback, pendingIntent, tag);
            }

            // Reads a LocationRequest in field 1, a client list in 5, booleans in 8, 9, 11 and 12,
            // a string in 13, and a long in 14.
            case 20: {
                int end = AppConfig.readObjectHeader(parcel);
                // Without field 14 the maximum update age is Long.MAX_VALUE, while every boolean
                // defaults to false.
                long maxUpdateAge = Long.MAX_VALUE;
                boolean hideFromAppOps = false;
                boolean forceCoarse = false;
                boolean exemptFromThrottle = false;
                boolean settingsIgnored = false;
                LocationRequest request = null;
                ArrayList clients = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char)header;
                    if(field != 1) {
                        if(field != 5) {
                            if(field != 8) {
                                if(field != 9) {
                                    // Field numbers past the if chain go through this switch.
                                    // Fields 2 to 4, 6, 7 and 10 reach its default and are
                                    // skipped.
                                    switch(field) {
                                        case 11: {
                                            exemptFromThrottle = AppConfig.readBoolean(parcel, header);
                                            break;
                                        }
                                        case 12: {
                                            settingsIgnored = AppConfig.readBoolean(parcel, header);
                                            break;
                                        }
                                        case 13: {
                                            // read and discarded
                                            AppConfig.readString(parcel, header);
                                            break;
                                        }
                                        case 14: {
                                            maxUpdateAge = (long)AppConfig.readLong(parcel, header);
                                            break;
                                        }
                                        default: {
                                            AppConfig.skipUnknownField(parcel, header);
                                            break;
                                        }
                                    }
                                }
                                else {
                                    forceCoarse = AppConfig.readBoolean(parcel, header);
                                }

                            }
                            else {
                                hideFromAppOps = AppConfig.readBoolean(parcel, header);
                            }

                        }
                        else {
                            clients = AppConfig.createTypedArrayList(parcel, header, ClientInfo.CREATOR);
                        }

                    }
                    else {
                        request = (LocationRequest) AppConfig.readParcelable(parcel, header, LocationRequest.CREATOR);
                    }
                }

                AppConfig.finishObjectHeader(parcel, end);
                // Fields 13 and any skipped fields do not reach the result. The list from field 5
                // is null when that field is absent.
                return new LocationRequestInternal(request, clients, hideFromAppOps, forceCoarse, exemptFromThrottle, settingsIgnored, maxUpdateAge);
            }

            // Reads an operation int in field 1, a nested LocationRequestInternal in 2, binders in
            // 3, 5 and 6, a PendingIntent in 4, and a tag in 8.
            case 21: {
                int end = AppConfig.readObjectHeader(parcel);
                // When field 1 is absent the operation is 1, not 0. The same default is used in
                // index 24.
                int operation = 1;
                String tag = null;
                LocationRequestInternal requestInternal = null;
                IBinder listener = null;
                IBinder callback = null;
                PendingIntent pendingIntent = null;
                IBinder fusedCallback = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch(((char)header)) {
                        case 1: {
                            operation = AppConfig.readInt(parcel, header);
                            break;
                        }
                        case 2: {
                            requestInternal = (LocationRequestInternal) AppConfig.readParcelable(parcel, header, LocationRequestInternal.CREATOR);
                            break;
                        }
                        case 3: {
                            listener = AppConfig.readStrongBinder(parcel, header);
                            break;
                        }
                        case 4: {
                            pendingIntent = (PendingIntent) AppConfig.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        }
                        case 5: {
                            callback = AppConfig.readStrongBinder(parcel, header);
                            break;
                        }
                        case 6: {
                            fusedCallback = AppConfig.readStrongBinder(parcel, header);
                            break;
                        }
                        case 8: {
                            tag = AppConfig.readString(parcel, header);
                            break;
                        }
                        default: {
                            AppConfig.skipUnknownField(parcel, header);
                            break;
                        }
                    }
                }

                AppConfig.finishObjectHeader(parcel, end);
                // The callback from field 5 is passed before the pending intent from field 4.
                // Apart from that the arguments follow field numbers, with the tag from field 8
                // last.
                return new ActivityHolder(operation, requestInternal, listener, callback, pendingIntent, fusedCallback, tag);
            }

            // Reads a uid in field 1, strings in 3, 4 and 6, a nested ResponseInfo in 7, and a
            // Feature list in 8. Fields 2 and 5 are skipped.
            case 22: {
                int end = AppConfig.readObjectHeader(parcel);
                int uid = 0;
                String packageName = null;
                String attributionTag = null;
                String listenerId = null;
                ArrayList features = null;
                ResponseInfo parent = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char)header;
                    if(field != 1) {
                        if(field != 3) {
                            if(field != 4) {
                                if(field != 6) {
                                    if(field != 7) {
                                        if(field != 8) {
                                            AppConfig.skipUnknownField(parcel, header);
                                        }
                                        else {
                                            features = AppConfig.createTypedArrayList(parcel, header, Feature.CREATOR);
                                        }

                                    }
                                    else {
                                        // The parent is another ResponseInfo decoded by that
                                        // class's CREATOR, so nesting goes only as deep as the
                                        // parcel's data.
                                        parent = (ResponseInfo) AppConfig.readParcelable(parcel, header, ResponseInfo.CREATOR);
                                    }

                                }
                                else {
                                    listenerId = AppConfig.readString(parcel, header);
                                }

                            }
                            else {
                                attributionTag = AppConfig.readString(parcel, header);
                            }

                        }
                        else {
                            packageName = AppConfig.readString(parcel, header);
                        }

                    }
                    else {
                        uid = AppConfig.readInt(parcel, header);
                    }
                }

                AppConfig.finishObjectHeader(parcel, end);
                // The arguments follow field numbers 1, 3, 4 and 6, then the features from field 8
                // before the parent from field 7.
                return new ResponseInfo(uid, packageName, attributionTag, listenerId, features, parent);
            }

            // Reads a SearchConfig in field 1, a ClientInfo list in 2, and a tag in 3.
            case 23: {
                int end = AppConfig.readObjectHeader(parcel);
                // The defaults are the shared DEFAULT_ITEM and DEFAULT_ITEMS objects from
                // ParseRequest, so a parcel missing fields 1 or 2 yields a ParseRequest that holds
                // those same objects.
                SearchConfig config = ParseRequest.DEFAULT_ITEM;
                List clients = ParseRequest.DEFAULT_ITEMS;
                String tag = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char)header;
                    if(field != 1) {
                        if(field != 2) {
                            if(field != 3) {
                                AppConfig.skipUnknownField(parcel, header);
                            }
                            else {
                                tag = AppConfig.readString(parcel, header);
                            }

                        }
                        else {
                            clients = AppConfig.createTypedArrayList(parcel, header, ClientInfo.CREATOR);
                        }

                    }
                    else {
                        config = (SearchConfig) AppConfig.readParcelable(parcel, header, SearchConfig.CREATOR);
                    }
                }

                AppConfig.finishObjectHeader(parcel, end);
                return new ParseRequest(config, clients, tag);
            }

            // Reads an operation in field 1, a nested ParseRequest in 2, and binders in 3 and 4,
            // passed on in that order.
            case 24: {
                int end = AppConfig.readObjectHeader(parcel);
                ParseRequest request = null;
                int operation = 1;
                IBinder listener = null;
                IBinder callback = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char)header;
                    if(field != 1) {
                        if(field != 2) {
                            if(field != 3) {
                                if(field != 4) {
                                    AppConfig.skipUnknownField(parcel, header);
                                }
                                else {
                                    callback = AppConfig.readStrongBinder(parcel, header);
                                }

                            }
                            else {
                                listener = AppConfig.readStrongBinder(parcel, header);
                            }

                        }
                        else {
                            request = (ParseRequest) AppConfig.readParcelable(parcel, header, ParseRequest.CREATOR);
                        }

                    }
                    else {
                        operation = AppConfig.readInt(parcel, header);
                    }
                }

                AppConfig.finishObjectHeader(parcel, end);
                return new ParseRequestHolder(operation, request, listener, callback);
            }

            // Keeps only a Status from field 1, decoded by Status.CREATOR. The result wraps null
            // if that field is absent.
            case 25: {
                int end = AppConfig.readObjectHeader(parcel);
                Status status = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if(((char)header) != 1) {
                        AppConfig.skipUnknownField(parcel, header);
                    }
                    else {
                        status = (Status) AppConfig.readParcelable(parcel, header, Status.CREATOR);
                    }
                }

                AppConfig.finishObjectHeader(parcel, end);
                return new StatusResult(status);
            }

            // Reads a long in field 1, an int in 2, a boolean in 3, and a nested ResponseInfo in
            // 5.
            case 26: {
                int end = AppConfig.readObjectHeader(parcel);
                long maxAge = Long.MAX_VALUE;
                int granularity = 0;
                boolean bypass = false;
                ResponseInfo impersonation = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char)header;
                    if(field != 1) {
                        if(field != 2) {
                            if(field != 3) {
                                // Field number 4 has no branch here, so it is skipped like any
                                // number above 5.
                                if(field != 5) {
                                    AppConfig.skipUnknownField(parcel, header);
                                }
                                else {
                                    impersonation = (ResponseInfo) AppConfig.readParcelable(parcel, header, ResponseInfo.CREATOR);
                                }

                            }
                            else {
                                bypass = AppConfig.readBoolean(parcel, header);
                            }

                        }
                        else {
                            granularity = AppConfig.readInt(parcel, header);
                        }

                    }
                    else {
                        maxAge = (long)AppConfig.readLong(parcel, header);
                    }
                }

                AppConfig.finishObjectHeader(parcel, end);
                return new SearchRequest(maxAge, granularity, bypass, impersonation);
            }

            // Reads ints in fields 1, 2 and 4, a long in 3, an ActivityStatus array in 5, and a
            // boolean in 6 that does not reach the result.
            case 27: {
                int end = AppConfig.readObjectHeader(parcel);
                // These defaults apply only to absent fields: 1000 for field 4, 1 for fields 1 and
                // 2, and 0 for field 3.
                int locationStatus = 1000;
                int cellStatus = 1;
                int wifiStatus = 1;
                long elapsedRealtime = 0;
                ActivityStatus[] statuses = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch(((char)header)) {
                        case 1: {
                            cellStatus = AppConfig.readInt(parcel, header);
                            break;
                        }
                        case 2: {
                            wifiStatus = AppConfig.readInt(parcel, header);
                            break;
                        }
                        case 3: {
                            elapsedRealtime = AppConfig.readLong(parcel, header);
                            break;
                        }
                        case 4: {
                            locationStatus = AppConfig.readInt(parcel, header);
                            break;
                        }
                        case 5: {
                            statuses = (ActivityStatus[]) AppConfig.createTypedArray(parcel, header, ActivityStatus.CREATOR);
                            break;
                        }
                        case 6: {
                            // read and discarded
                            AppConfig.readBoolean(parcel, header);
                            break;
                        }
                        default: {
                            AppConfig.skipUnknownField(parcel, header);
                            break;
                        }
                    }
                }

                AppConfig.finishObjectHeader(parcel, end);
                // The field 4 value is passed first, followed by fields 1, 2, 3 and 5. newArray's
                // matching index allocates LocationAvailability arrays.
                return ActivityStatus.availability(locationStatus, cellStatus, wifiStatus, elapsedRealtime, statuses);
            }

            // Reads a boolean in field 1 and a nested ResponseInfo in field 2. These default to
            // false and null.
            case 28: {
                int end = AppConfig.readObjectHeader(parcel);
                boolean enabled = false;
                ResponseInfo impersonation = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char)header;
                    if(field != 1) {
                        if(field != 2) {
                            AppConfig.skipUnknownField(parcel, header);
                        }
                        else {
                            impersonation = (ResponseInfo) AppConfig.readParcelable(parcel, header, ResponseInfo.CREATOR);
                        }

                    }
                    else {
                        enabled = AppConfig.readBoolean(parcel, header);
                    }
                }

                AppConfig.finishObjectHeader(parcel, end);
                return new ResultStatus(enabled, impersonation);
            }
        }

        // Any other type index reads a LocationRequest.
        int end = AppConfig.readObjectHeader(parcel);
        // The defaults set here are written out explicitly below. LocationRequest.CREATOR
        // therefore receives these values for any absent field. For example, a parcel holding only
        // field 1 comes back with interval 3600000, fastestInterval 600000 and maxUpdates
        // Integer.MAX_VALUE.
        long maxUpdateAge = -1;
        WorkSource workSource = new WorkSource();
        long interval = 3600000;
        long fastestInterval = 600000;
        long maxWaitTime = 0;
        long duration = Long.MAX_VALUE;
        long expireAt = Long.MAX_VALUE;
        int maxUpdates = Integer.MAX_VALUE;
        boolean waitForAccurate = false;
        int throttleBehavior = 0;
        int granularity = 0;
        boolean bypass = false;
        ResponseInfo impersonation = null;
        int priority = 102;
        float minDistance = 0;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch(((char)header)) {
                case 1: {
                    priority = AppConfig.readInt(parcel, header);
                    continue;
                }
                case 2: {
                    interval = AppConfig.readLong(parcel, header);
                    continue;
                }
                case 3: {
                    fastestInterval = AppConfig.readLong(parcel, header);
                    continue;
                }
                case 5: {
                    expireAt = AppConfig.readLong(parcel, header);
                    continue;
                }
                case 6: {
                    maxUpdates = AppConfig.readInt(parcel, header);
                    continue;
                }
                case 7: {
                    // No float reader is used here. The header must declare a 4-byte payload, and
                    // the float is then read directly from the parcel.
                    AppConfig.enforceFieldSize(parcel, header, 4);
                    minDistance = parcel.readFloat();
                    continue;
                }
                case 8: {
                    maxWaitTime = AppConfig.readLong(parcel, header);
                    continue;
                }
                case 9: {
                    waitForAccurate = AppConfig.readBoolean(parcel, header);
                    continue;
                }
                case 10: {
                    duration = AppConfig.readLong(parcel, header);
                    continue;
                }
                case 11: {
                    maxUpdateAge = AppConfig.readLong(parcel, header);
                    continue;
                }
                case 12: {
                    granularity = AppConfig.readInt(parcel, header);
                    continue;
                }
                case 13: {
                    throttleBehavior = AppConfig.readInt(parcel, header);
                    continue;
                }
                case 15: {
                    bypass = AppConfig.readBoolean(parcel, header);
                    continue;
                }
                case 16: {
                    workSource = (WorkSource) AppConfig.readParcelable(parcel, header, WorkSource.CREATOR);
                    continue;
                }
                case 17: {
                    impersonation = (ResponseInfo) AppConfig.readParcelable(parcel, header, ResponseInfo.CREATOR);
                    continue;
                }
                default: {
                    AppConfig.skipUnknownField(parcel, header);
                    continue;
                }
            }
        }

        AppConfig.finishObjectHeader(parcel, end);
        // LocationRequest makes its constructor private and its builder takes neither the
        // impersonation (field 17) nor the legacy expireAt (field 5), so every field read is
        // written in its own layout and read back through its CREATOR.
        Parcel request = Parcel.obtain();
        // Each field keeps its input number and size: 8 for longs, and 4 for ints, the float and
        // booleans written as 1 or 0. Fields 4 and 14 are neither read nor written.
        int start = SafeParcelWriter.beginObjectHeader(request, 20293);
        SafeParcelWriter.writeHeader(request, 1, 4);
        request.writeInt(priority);
        SafeParcelWriter.writeHeader(request, 2, 8);
        request.writeLong(interval);
        SafeParcelWriter.writeHeader(request, 3, 8);
        request.writeLong(fastestInterval);
        SafeParcelWriter.writeHeader(request, 5, 8);
        request.writeLong(expireAt);
        SafeParcelWriter.writeHeader(request, 6, 4);
        request.writeInt(maxUpdates);
        SafeParcelWriter.writeHeader(request, 7, 4);
        request.writeFloat(minDistance);
        SafeParcelWriter.writeHeader(request, 8, 8);
        request.writeLong(maxWaitTime);
        SafeParcelWriter.writeHeader(request, 9, 4);
        request.writeInt(waitForAccurate ? 1 : 0);
        SafeParcelWriter.writeHeader(request, 10, 8);
        request.writeLong(duration);
        SafeParcelWriter.writeHeader(request, 11, 8);
        request.writeLong(maxUpdateAge);
        SafeParcelWriter.writeHeader(request, 12, 4);
        request.writeInt(granularity);
        SafeParcelWriter.writeHeader(request, 13, 4);
        request.writeInt(throttleBehavior);
        SafeParcelWriter.writeHeader(request, 15, 4);
        request.writeInt(bypass ? 1 : 0);
        // The work source and impersonation are written last, under fields 16 and 17, through the
        // parcelable writer, which adds their own headers.
        SafeParcelWriter.writeParcelable(request, 16, workSource, 0);
        SafeParcelWriter.writeParcelable(request, 17, impersonation, 0);
        return readBack(request, start, LocationRequest.CREATOR);
    }

    /**
     * Ends the object begun at start in a parcel of its own and reads it back through the served
     * type's CREATOR, for the served types whose constructors are not public.
     */
    public static <T> T readBack(Parcel written, int start, Parcelable.Creator<T> creator) {
        // Finishing here is what closes the object that the caller began at start, so callers hand
        // over a parcel whose fields are written but whose object is still open.
        SafeParcelWriter.finishObjectHeader(written, start);
        // The parcel comes from Parcel.obtain, so its object starts at position 0. Rewinding lets
        // the creator read the header that beginObjectHeader wrote.
        written.setDataPosition(0);
        try {
            // The served type's own CREATOR does the decoding, so the object comes from its layout
            // without its non-public constructor being called.
            return creator.createFromParcel(written);
        } finally {
            // Runs even if the creator throws, so the temporary parcel is always returned to the
            // pool. The caller must not use written after this call.
            written.recycle();
        }
    }

    /**
     * Allocates an array of the class that the same type index selects. An element whose runtime
     * class cannot be stored in that array would raise ArrayStoreException, so the two switches
     * must stay in step.
     */
    @Override
    public final Object[] newArray(int size) {
        switch(this.type) {
            case 0:
                return new GoogleSignInAccount[size];
            case 1:
                return new IntentRequest[size];
            case 2:
                return new BinderWrapper[size];
            case 3:
                return new Scope[size];
            case 4:
                return new Status[size];
            case 5:
                return new ClientInfo[size];
            case 6:
                return new TelemetryData[size];
            case 7:
                return new MethodInvocation[size];
            case 8:
                return new AccountRequest[size];
            case 9:
                return new ConnectionRequest[size];
            case 10:
                return new RootTelemetryConfiguration[size];
            case 11:
                return new ServiceResponse[size];
            case 12:
                return new ConnectionTelemetryConfiguration[size];
            case 13:
                return new ServiceRequest[size];
            case 14:
                return new ConnectionResult[size];
            case 15:
                return new Feature[size];
            case 16:
                return new CertificateQuery[size];
            case 17:
                return new CertificateResult[size];
            case 18:
                return new OldCertificateQuery[size];
            case 19:
                return new GeofenceRequest[size];
            case 20:
                return new LocationRequestInternal[size];
            case 21:
                return new ActivityHolder[size];
            case 22:
                return new ResponseInfo[size];
            case 23:
                return new ParseRequest[size];
            case 24:
                return new ParseRequestHolder[size];
            case 25:
                return new StatusResult[size];
            case 26:
                return new SearchRequest[size];
            case 27:
                return new LocationAvailability[size];
            case 28:
                return new ResultStatus[size];
            // Matches the fallback in createFromParcel, so any index outside 0 to 28 gives
            // LocationRequest arrays.
            default:
                return new LocationRequest[size];
        }
    }
}
