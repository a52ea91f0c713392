/*
 * Robolectric tests of reading SafeParcel-style objects: an object header that records its end,
 * then fields that each start with a header of id and size. Parcels are made either by an object's
 * own writeToParcel or by hand with SafeParcelWriter, and are read back through a type's CREATOR
 * or a SwitchingParcelCreator whose constructor index selects the type. The checks cover the
 * fields read, skipping unknown fields, stopping at the object's end, the defaults an empty object
 * gets, byte-for-byte round trips and the array type newArray builds. written is shared with
 * ResultCreatorTest.
 */
package app.parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zze;
import com.google.android.gms.location.LocationRequest;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.location.ParseRequest;
import app.location.ParseRequestHolder;
import app.location.ResponseInfo;
import app.parcel.creator.SearchSuggestionItem;
import safeparcel.SafeParcelWriter;
import service.ClientInfo;
import service.ServiceRequest;

@RunWith(RobolectricTestRunner.class)
public class SwitchingParcelCreatorTest {

    /**
     * Writes the value, then rewinds to position 0, because a reader starts at the parcel's
     * current position; without the rewind createFromParcel would begin past the data.
     */
    public static Parcel written(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    /**
     * An object header closed right away, so the reader meets no fields and every field keeps its
     * default.
     */
    static Parcel emptyObject() {
        Parcel parcel = Parcel.obtain();
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel, 20293));
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void flatBranchReadsItsFieldsAndSkipsUnknownOnes() {
        Parcel parcel = Parcel.obtain();
        // beginObjectHeader returns the start position that finishObjectHeader needs to fill in
        // the object's length.
        int start = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        // Field 9 comes first and is not one ClientInfo reads; the reader must skip it by its size
        // and still find fields 1 and 2, so field order and unknown ids do not matter.
        SafeParcelWriter.writeString(parcel, 9, "added by a newer writer");
        // A header of id 1 and size 4 followed by a raw int is an int field laid out by hand.
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(10042);
        SafeParcelWriter.writeString(parcel, 2, "com.example");
        SafeParcelWriter.finishObjectHeader(parcel, start);
        // 77 lies after the object's end; reading it afterwards proves the reader leaves the
        // position exactly at the end, neither short of it nor past it.
        parcel.writeInt(77);
        parcel.setDataPosition(0);

        ClientInfo info = (ClientInfo) ClientInfo.CREATOR.createFromParcel(parcel);
        assertEquals(10042, info.uid);
        assertEquals("com.example", info.packageName);
        assertEquals("the reader stops at the object's end", 77, parcel.readInt());
    }

    @Test
    public void nestedParcelableAndTypedListReadBack() {
        // A plain Binder serves as the listener, and the test expects that same Binder back after
        // the round trip.
        Binder listener = new Binder();
        ParseRequest request = new ParseRequest(new SearchSuggestionItem(5000L, true),
                Collections.singletonList(new ClientInfo(7, "a.b")), "orientation");
        // Three levels are nested: the holder contains the request, which contains a
        // SearchSuggestionItem and a typed list of ClientInfo, and each level must read back
        // intact.
        ParseRequestHolder holder = (ParseRequestHolder) ParseRequestHolder.CREATOR.createFromParcel(
                written(new ParseRequestHolder(2, request, listener, null)));

        assertEquals(2, holder.operation);
        assertEquals(listener, holder.listener);
        assertEquals(null, holder.callback);
        assertEquals(5000L, ((SearchSuggestionItem) holder.request.config).time);
        assertTrue(((SearchSuggestionItem) holder.request.config).flag);
        assertEquals("a.b", ((ClientInfo) holder.request.clients.get(0)).packageName);
        assertEquals("orientation", holder.request.tag);
    }

    @Test
    public void staticWriterOutputReadsBackThroughItsBranch() {
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        Feature[] features = {new Feature("location_updates_with_callback", 1L)};
        // A null field is simply not checked, while the empty Feature array must come back as a
        // zero-length array, not as null.
        ServiceRequest sent = new ServiceRequest(6, 12, 3, "pkg", null, new Scope[] {new Scope("email")}, extras, null,
                features, new Feature[0], true, 4, false, "tag");
        ServiceRequest read = (ServiceRequest) ServiceRequest.CREATOR.createFromParcel(written(sent));

        assertEquals(6, read.intValue);
        assertEquals(12, read.intValue1);
        assertEquals(3, read.intValue2);
        assertEquals("pkg", read.stringValue);
        assertEquals("email", read.scopes[0].getScopeUri());
        assertEquals("v", read.bundle.getString("k"));
        assertArrayEquals(features, read.features);
        assertEquals(0, read.features1.length);
        assertTrue(read.flag);
        assertEquals(4, read.intValue3);
        assertEquals("tag", read.stringValue1);
    }

    @Test
    public void signInBranchKeepsEveryFieldReadAndAnEmptyObjectGetsTheDefaults() {
        // Fields 1 to 12 are written by hand in order; field 8 is an 8-byte long and field 10 a
        // typed list of Scope.
        Parcel sent = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(sent, 20293);
        SafeParcelWriter.writeHeader(sent, 1, 4);
        sent.writeInt(2);
        SafeParcelWriter.writeString(sent, 2, "id");
        SafeParcelWriter.writeString(sent, 3, "token");
        SafeParcelWriter.writeString(sent, 4, "ann@example.com");
        SafeParcelWriter.writeString(sent, 5, "Ann Bee");
        SafeParcelWriter.writeParcelable(sent, 6, Uri.parse("https://example.com/ann.png"), 0);
        SafeParcelWriter.writeString(sent, 7, "auth code");
        SafeParcelWriter.writeHeader(sent, 8, 8);
        sent.writeLong(1234L);
        SafeParcelWriter.writeString(sent, 9, "obfuscated");
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeTypedList(sent, 10, Collections.singletonList(new Scope("email")), false);
        SafeParcelWriter.writeString(sent, 11, "Ann");
        SafeParcelWriter.writeString(sent, 12, "Bee");
        SafeParcelWriter.finishObjectHeader(sent, start);
        sent.setDataPosition(0);
        // Index 0 serves GoogleSignInAccount; writing the result back must give exactly the bytes
        // read, so any field the reader dropped or the writer reordered would change the output.
        GoogleSignInAccount account = (GoogleSignInAccount) new SwitchingParcelCreator(0).createFromParcel(sent);
        assertArrayEquals("the served writer writes back every field read", sent.marshall(), written(account).marshall());

        // An empty object must still produce an account, with a null id and a null server auth
        // code.
        GoogleSignInAccount empty = (GoogleSignInAccount) new SwitchingParcelCreator(0).createFromParcel(emptyObject());
        assertNull(empty.getId());
        assertNull(empty.getServerAuthCode());
    }

    @Test
    public void statusBranchKeepsAllFourFieldsAndAnEmptyObjectGetsTheDefaults() {
        PendingIntent intent = PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), 0, new Intent("retry"), PendingIntent.FLAG_IMMUTABLE);
        // The four fields are code, message, resolution intent and connection result, all read
        // through index 4.
        ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED);
        Parcel sent = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(sent, 20293);
        SafeParcelWriter.writeHeader(sent, 1, 4);
        sent.writeInt(CommonStatusCodes.RESOLUTION_REQUIRED);
        SafeParcelWriter.writeString(sent, 2, "resolve");
        SafeParcelWriter.writeParcelable(sent, 3, intent, 0);
        SafeParcelWriter.writeParcelable(sent, 4, result, 0);
        SafeParcelWriter.finishObjectHeader(sent, start);
        sent.setDataPosition(0);
        Status status = (Status) new SwitchingParcelCreator(4).createFromParcel(sent);
        assertEquals(CommonStatusCodes.RESOLUTION_REQUIRED, status.getStatusCode());
        assertEquals("resolve", status.getStatusMessage());
        assertEquals(intent, status.getResolution());
        assertEquals(result, status.getConnectionResult());

        // An empty Status gets code 0 and no resolution.
        Status empty = (Status) new SwitchingParcelCreator(4).createFromParcel(emptyObject());
        assertEquals(0, empty.getStatusCode());
        assertNull(empty.getResolution());
    }

    @Test
    public void defaultBranchReadsTheServedLocationRequestAndKeepsItsImpersonation() {
        // A request with several non-default values must come back equal through index -1.
        LocationRequest request = new LocationRequest.Builder(100, 5000L).setMaxUpdates(3)
                .setMinUpdateDistanceMeters(25f).setWaitForAccurateLocation(true).build();
        assertEquals(request, new SwitchingParcelCreator(-1).createFromParcel(written(request)));

        // An object holding only field 17, a ResponseInfo; the value LocationRequest.zzd returns
        // must equal a zze built from the same six values.
        Parcel sent = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(sent, 20293);
        SafeParcelWriter.writeParcelable(sent, 17, new ResponseInfo(7, "a.b", null, null, null, null), 0);
        SafeParcelWriter.finishObjectHeader(sent, start);
        sent.setDataPosition(0);
        LocationRequest impersonating = (LocationRequest) new SwitchingParcelCreator(-1).createFromParcel(sent);
        assertEquals(new zze(7, "a.b", null, null, null, null), impersonating.zzd());
    }

    @Test
    public void newArrayMatchesTheTypeOfEachIndex() {
        // Indexes 5, 15 and 24 map to their own array types, while 99, which is not one of them,
        // falls to the default LocationRequest[], the same type index -1 reads.
        assertTrue(new SwitchingParcelCreator(5).newArray(2) instanceof ClientInfo[]);
        assertTrue(new SwitchingParcelCreator(15).newArray(2) instanceof Feature[]);
        assertTrue(new SwitchingParcelCreator(24).newArray(2) instanceof ParseRequestHolder[]);
        assertTrue(new SwitchingParcelCreator(99).newArray(2) instanceof LocationRequest[]);
    }
}
