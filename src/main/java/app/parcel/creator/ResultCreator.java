package app.parcel.creator;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.LocationResult;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointForward;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import alarm.AlarmEntry;
import alarm.AlarmGroup;
import alarm.AlarmInfo;
import alarm.AlarmSet;
import auth.Account;
import auth.Scope;
import auth.Tag;
import parcelio.ParcelWriter;
import picker.CalendarBounds;
import picker.Month;
import picker.PickerState;
import picker.TimeState;
import position.Position;
import session.SessionBundle;
import app.departure.StopSuggestion;
import util.Preconditions;
import config.AppConfig;

import measurement.Bundled;
import measurement.EventRecord;
import measurement.ConditionalEvent;
import measurement.SampleRecord;
import measurement.SessionRecord;

// One Parcelable.Creator for several parcelable types; the type id passed to
// the constructor selects which type is built.
public final class ResultCreator implements Parcelable.Creator {
    // Type ids understood by this creator.
    public static final int LOCATION_RESULT = 0;
    public static final int LOCATION_REQUEST_SETTINGS = 1;
    public static final int BATCH_LIST = 2;
    public static final int BATCH_INFO = 3;
    public static final int WORK_REQUEST = 4;
    public static final int ACTIVITY_RECOGNITION_RESULT = 5;
    public static final int STATUS_INFO = 6;
    public static final int ACTIVITY_TRANSITION_EVENT = 7;
    public static final int SUGGESTION_HOLDER = 8;
    public static final int ACTIVITY_TRANSITION_RESULT = 9;
    public static final int LOCATION_POLICY = 10;
    public static final int DETECTED_ACTIVITY = 11;
    public static final int MOTION_SAMPLE = 12;
    public static final int SEARCH_SUGGESTION_ITEM = 13;
    public static final int CONDITIONAL_EVENT = 14;
    public static final int BUNDLED = 15;
    public static final int EVENT_RECORD = 16;
    public static final int SAMPLE_RECORD = 17;
    public static final int SESSION_RECORD = 18;
    public static final int ALARM_INFO = 19;
    public static final int ALARM_SET = 20;
    public static final int ALARM_GROUP = 21;
    public static final int ALARM_ENTRY = 22;
    public static final int PICKER_STATE = 23;
    public static final int CALENDAR_CONSTRAINTS = 24;
    public static final int DATE_POINT = 25;
    public static final int MONTH = 26;
    public static final int TIME_STATE = 27;
    public static final int SESSION_BUNDLE = 28;

    public final int type;

    public ResultCreator(int type) {
        this.type = type;
    }

    public static void writeEventRecord(EventRecord event, Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, event.name);
        ParcelWriter.writeParcelable(parcel, 3, event.params, flags);
        ParcelWriter.writeString(parcel, 4, event.origin);
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(event.timestamp);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    public static void writeSampleRecord(SampleRecord record, Parcel parcel) {
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        int version = record.version;
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(version);
        ParcelWriter.writeString(parcel, 2, record.name);
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(record.timestamp);
        Long longValue = record.longValue;
        if (longValue != null) {
            ParcelWriter.writeHeader(parcel, 4, 8);
            parcel.writeLong(longValue);
        }
        ParcelWriter.writeString(parcel, 6, record.stringValue);
        ParcelWriter.writeString(parcel, 7, record.origin);
        Double doubleValue = record.doubleValue;
        if (doubleValue != null) {
            ParcelWriter.writeHeader(parcel, 8, 8);
            parcel.writeDouble(doubleValue);
        }
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            case LOCATION_RESULT: {
                int end = AppConfig.validateObjectHeader(parcel);
                List locations = Collections.emptyList();
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        AppConfig.skipUnknownField(parcel, header);
                        continue;
                    }
                    locations = AppConfig.createTypedList(parcel, header, Location.CREATOR);
                }
                AppConfig.ensureAtEnd(parcel, end);
                return LocationResult.create(locations);
            }
            case LOCATION_REQUEST_SETTINGS: {
                int end = AppConfig.validateObjectHeader(parcel);
                long startTime = -1L;
                long endTime = -1L;
                int firstStatus = 1;
                int secondStatus = 1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char token = (char) header;
                    if (token != '\u0001') {
                        if (token != '\u0002') {
                            if (token != '\u0003') {
                                if (token != '\u0004') {
                                    AppConfig.skipUnknownField(parcel, header);
                                    continue;
                                }
                                endTime = AppConfig.readLong(parcel, header);
                                continue;
                            }
                            startTime = AppConfig.readLong(parcel, header);
                            continue;
                        }
                        secondStatus = AppConfig.readInt(parcel, header);
                        continue;
                    }
                    firstStatus = AppConfig.readInt(parcel, header);
                }
                AppConfig.ensureAtEnd(parcel, end);
                return new LocationRequestSettings(firstStatus, secondStatus, startTime, endTime);
            }
            case BATCH_LIST: {
                int end = AppConfig.validateObjectHeader(parcel);
                int status = 0;
                ArrayList batches = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char token = (char) header;
                    if (token != '\u0001') {
                        if (token != '\u0002') {
                            AppConfig.skipUnknownField(parcel, header);
                            continue;
                        }
                        status = AppConfig.readInt(parcel, header);
                        continue;
                    }
                    batches = AppConfig.createTypedList(parcel, header, BatchInfo.CREATOR);
                }
                AppConfig.ensureAtEnd(parcel, end);
                return new BatchList(batches, status);
            }
            case BATCH_INFO: {
                int end = AppConfig.validateObjectHeader(parcel);
                int count = 0;
                int size = 0;
                int flags = 0;
                int id = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char token = (char) header;
                    if (token != '\u0001') {
                        if (token != '\u0002') {
                            if (token != '\u0003') {
                                if (token != '\u0004') {
                                    AppConfig.skipUnknownField(parcel, header);
                                    continue;
                                }
                                flags = AppConfig.readInt(parcel, header);
                                continue;
                            }
                            size = AppConfig.readInt(parcel, header);
                            continue;
                        }
                        count = AppConfig.readInt(parcel, header);
                        continue;
                    }
                    id = AppConfig.readInt(parcel, header);
                }
                AppConfig.ensureAtEnd(parcel, end);
                return new BatchInfo(id, count, size, flags);
            }
            case WORK_REQUEST: {
                int end = AppConfig.validateObjectHeader(parcel);
                long interval = 0L;
                long maxDelay = 0L;
                WorkSource workSource = null;
                String tag = null;
                int[] types = null;
                String accountName = null;
                String contextTag = null;
                boolean triggerUpdate = false;
                boolean requireSensors = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            interval = AppConfig.readLong(parcel, header);
                            continue;
                        case '\u0002':
                            triggerUpdate = AppConfig.readBoolean(parcel, header);
                            continue;
                        case '\u0003':
                            workSource = (WorkSource) AppConfig.createParcelable(parcel, header, WorkSource.CREATOR);
                            continue;
                        case '\u0004':
                            tag = AppConfig.createString(parcel, header);
                            continue;
                        case '\u0005':
                            types = AppConfig.createIntArray(parcel, header);
                            continue;
                        case '\u0006':
                            requireSensors = AppConfig.readBoolean(parcel, header);
                            continue;
                        case '\u0007':
                            accountName = AppConfig.createString(parcel, header);
                            continue;
                        case '\b':
                            maxDelay = AppConfig.readLong(parcel, header);
                            continue;
                        case '\t':
                            contextTag = AppConfig.createString(parcel, header);
                            continue;
                        default:
                            AppConfig.skipUnknownField(parcel, header);
                            continue;
                    }
                }
                AppConfig.ensureAtEnd(parcel, end);
                return new WorkRequest(interval, triggerUpdate, workSource, tag, types, requireSensors, accountName, maxDelay, contextTag);
            }
            case ACTIVITY_RECOGNITION_RESULT: {
                int end = AppConfig.validateObjectHeader(parcel);
                Bundle extras = null;
                int status = 0;
                long time = 0L;
                long elapsedTime = 0L;
                ArrayList activities = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char token = (char) header;
                    if (token != '\u0001') {
                        if (token != '\u0002') {
                            if (token != '\u0003') {
                                if (token != '\u0004') {
                                    if (token != '\u0005') {
                                        AppConfig.skipUnknownField(parcel, header);
                                        continue;
                                    }
                                    extras = AppConfig.createBundle(parcel, header);
                                    continue;
                                }
                                status = AppConfig.readInt(parcel, header);
                                continue;
                            }
                            elapsedTime = AppConfig.readLong(parcel, header);
                            continue;
                        }
                        time = AppConfig.readLong(parcel, header);
                        continue;
                    }
                    activities = AppConfig.createTypedList(parcel, header, DetectedActivity.CREATOR);
                }
                AppConfig.ensureAtEnd(parcel, end);
                Preconditions.check("Must have at least 1 detected activity", activities != null && !activities.isEmpty());
                Preconditions.check("Must set times", time > 0L && elapsedTime > 0L);
                return new ActivityRecognitionResult(activities, time, elapsedTime, status, extras);
            }
            case STATUS_INFO: {
                int end = AppConfig.validateObjectHeader(parcel);
                int kind = 0;
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char token = (char) header;
                    if (token != '\u0001') {
                        if (token != '\u0002') {
                            AppConfig.skipUnknownField(parcel, header);
                            continue;
                        }
                        value = AppConfig.readInt(parcel, header);
                        continue;
                    }
                    kind = AppConfig.readInt(parcel, header);
                }
                AppConfig.ensureAtEnd(parcel, end);
                return new StatusInfo(kind, value);
            }
            case ACTIVITY_TRANSITION_EVENT: {
                int end = AppConfig.validateObjectHeader(parcel);
                int kind = 0;
                int value = 0;
                long time = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char token = (char) header;
                    if (token != '\u0001') {
                        if (token != '\u0002') {
                            if (token != '\u0003') {
                                AppConfig.skipUnknownField(parcel, header);
                                continue;
                            }
                            time = AppConfig.readLong(parcel, header);
                            continue;
                        }
                        value = AppConfig.readInt(parcel, header);
                        continue;
                    }
                    kind = AppConfig.readInt(parcel, header);
                }
                AppConfig.ensureAtEnd(parcel, end);
                return new ActivityTransitionEvent(kind, value, time);
            }
            case SUGGESTION_HOLDER: {
                int end = AppConfig.validateObjectHeader(parcel);
                String tag = null;
                ArrayList statuses = null;
                ArrayList tags = null;
                String label = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char token = (char) header;
                    if (token != '\u0001') {
                        if (token != '\u0002') {
                            if (token != '\u0003') {
                                if (token != '\u0004') {
                                    AppConfig.skipUnknownField(parcel, header);
                                    continue;
                                }
                                label = AppConfig.createString(parcel, header);
                                continue;
                            }
                            tags = AppConfig.createTypedList(parcel, header, Tag.CREATOR);
                            continue;
                        }
                        tag = AppConfig.createString(parcel, header);
                        continue;
                    }
                    statuses = AppConfig.createTypedList(parcel, header, StatusInfo.CREATOR);
                }
                AppConfig.ensureAtEnd(parcel, end);
                return new SuggestionHolder(statuses, tag, tags, label);
            }
            case ACTIVITY_TRANSITION_RESULT: {
                int end = AppConfig.validateObjectHeader(parcel);
                ArrayList statuses = null;
                Bundle extras = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char token = (char) header;
                    if (token != '\u0001') {
                        if (token != '\u0002') {
                            AppConfig.skipUnknownField(parcel, header);
                            continue;
                        }
                        extras = AppConfig.createBundle(parcel, header);
                        continue;
                    }
                    statuses = AppConfig.createTypedList(parcel, header, ActivityTransitionEvent.CREATOR);
                }
                AppConfig.ensureAtEnd(parcel, end);
                return new ActivityTransitionResult(statuses, extras);
            }
            case LOCATION_POLICY: {
                int end = AppConfig.validateObjectHeader(parcel);
                WorkSource workSource = new WorkSource();
                long interval = Long.MAX_VALUE;
                long maxWait = Long.MAX_VALUE;
                int priority = 102;
                Position position = null;
                int granularity = 0;
                boolean flag = false;
                int mode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            interval = AppConfig.readLong(parcel, header);
                            continue;
                        case '\u0002':
                            granularity = AppConfig.readInt(parcel, header);
                            continue;
                        case '\u0003':
                            priority = AppConfig.readInt(parcel, header);
                            continue;
                        case '\u0004':
                            maxWait = AppConfig.readLong(parcel, header);
                            continue;
                        case '\u0005':
                            flag = AppConfig.readBoolean(parcel, header);
                            continue;
                        case '\u0006':
                            workSource = (WorkSource) AppConfig.createParcelable(parcel, header, WorkSource.CREATOR);
                            continue;
                        case '\u0007':
                            mode = AppConfig.readInt(parcel, header);
                            continue;
                        case '\t':
                            position = (Position) AppConfig.createParcelable(parcel, header, Position.CREATOR);
                            continue;
                        default:
                            AppConfig.skipUnknownField(parcel, header);
                            continue;
                    }
                }
                AppConfig.ensureAtEnd(parcel, end);
                return new LocationPolicy(interval, granularity, priority, maxWait, flag, mode, workSource, position);
            }
            case DETECTED_ACTIVITY: {
                int end = AppConfig.validateObjectHeader(parcel);
                int kind = 0;
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char token = (char) header;
                    if (token != '\u0001') {
                        if (token != '\u0002') {
                            AppConfig.skipUnknownField(parcel, header);
                            continue;
                        }
                        value = AppConfig.readInt(parcel, header);
                        continue;
                    }
                    kind = AppConfig.readInt(parcel, header);
                }
                AppConfig.ensureAtEnd(parcel, end);
                return new DetectedActivity(kind, value);
            }
            case MOTION_SAMPLE: {
                int end = AppConfig.validateObjectHeader(parcel);
                float x = 0.0F;
                float y = 0.0F;
                float z = 0.0F;
                float w = 0.0F;
                float[] values = null;
                byte accuracy = 0;
                long time = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char token = (char) header;
                    if (token != '\u0001') {
                        switch (token) {
                            case '\u0004':
                                AppConfig.checkFieldSize(parcel, header, 4);
                                x = parcel.readFloat();
                                continue;
                            case '\u0005':
                                AppConfig.checkFieldSize(parcel, header, 4);
                                y = parcel.readFloat();
                                continue;
                            case '\u0006':
                                time = AppConfig.readLong(parcel, header);
                                continue;
                            case '\u0007':
                                AppConfig.checkFieldSize(parcel, header, 4);
                                accuracy = (byte) parcel.readInt();
                                continue;
                            case '\b':
                                AppConfig.checkFieldSize(parcel, header, 4);
                                z = parcel.readFloat();
                                continue;
                            case '\t':
                                AppConfig.checkFieldSize(parcel, header, 4);
                                w = parcel.readFloat();
                                continue;
                            default:
                                AppConfig.skipUnknownField(parcel, header);
                                continue;
                        }
                    }
                    int size = AppConfig.readSize(parcel, header);
                    int rememberedPos = parcel.dataPosition();
                    if (size == 0) {
                        values = null;
                        continue;
                    }
                    values = parcel.createFloatArray();
                    parcel.setDataPosition(rememberedPos + size);
                }
                AppConfig.ensureAtEnd(parcel, end);
                return new MotionSample(values, x, y, time, accuracy, z, w);
            }
            case SEARCH_SUGGESTION_ITEM: {
                int end = AppConfig.validateObjectHeader(parcel);
                boolean flag = false;
                long time = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char token = (char) header;
                    if (token != '\u0002') {
                        if (token != '\u0006') {
                            AppConfig.skipUnknownField(parcel, header);
                            continue;
                        }
                        flag = AppConfig.readBoolean(parcel, header);
                        continue;
                    }
                    time = AppConfig.readLong(parcel, header);
                }
                AppConfig.ensureAtEnd(parcel, end);
                return new SearchSuggestionItem(time, flag);
            }
            case CONDITIONAL_EVENT: {
                int end = AppConfig.validateObjectHeader(parcel);
                String id = null;
                String source = null;
                SampleRecord record = null;
                String label = null;
                EventRecord firstEvent = null;
                EventRecord secondEvent = null;
                EventRecord thirdEvent = null;
                boolean flag = false;
                long time = 0L;
                long firstTime = 0L;
                long secondTime = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            id = AppConfig.createString(parcel, header);
                            continue;
                        case '\u0003':
                            source = AppConfig.createString(parcel, header);
                            continue;
                        case '\u0004':
                            record = (SampleRecord) AppConfig.createParcelable(parcel, header, SampleRecord.CREATOR);
                            continue;
                        case '\u0005':
                            time = AppConfig.readLong(parcel, header);
                            continue;
                        case '\u0006':
                            flag = AppConfig.readBoolean(parcel, header);
                            continue;
                        case '\u0007':
                            label = AppConfig.createString(parcel, header);
                            continue;
                        case '\b':
                            firstEvent = (EventRecord) AppConfig.createParcelable(parcel, header, EventRecord.CREATOR);
                            continue;
                        case '\t':
                            firstTime = AppConfig.readLong(parcel, header);
                            continue;
                        case '\n':
                            secondEvent = (EventRecord) AppConfig.createParcelable(parcel, header, EventRecord.CREATOR);
                            continue;
                        case '\u000b':
                            secondTime = AppConfig.readLong(parcel, header);
                            continue;
                        case '\f':
                            thirdEvent = (EventRecord) AppConfig.createParcelable(parcel, header, EventRecord.CREATOR);
                            continue;
                        default:
                            AppConfig.skipUnknownField(parcel, header);
                            continue;
                    }
                }
                AppConfig.ensureAtEnd(parcel, end);
                return new ConditionalEvent(id, source, record, time, flag, label, firstEvent, firstTime, secondEvent, secondTime, thirdEvent);
            }
            case BUNDLED: {
                int end = AppConfig.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0002') {
                        AppConfig.skipUnknownField(parcel, header);
                        continue;
                    }
                    bundle = AppConfig.createBundle(parcel, header);
                }
                AppConfig.ensureAtEnd(parcel, end);
                return new Bundled(bundle);
            }
            case EVENT_RECORD: {
                int end = AppConfig.validateObjectHeader(parcel);
                String name = null;
                Bundled params = null;
                String origin = null;
                long timestamp = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char token = (char) header;
                    if (token != '\u0002') {
                        if (token != '\u0003') {
                            if (token != '\u0004') {
                                if (token != '\u0005') {
                                    AppConfig.skipUnknownField(parcel, header);
                                    continue;
                                }
                                timestamp = AppConfig.readLong(parcel, header);
                                continue;
                            }
                            origin = AppConfig.createString(parcel, header);
                            continue;
                        }
                        params = (Bundled) AppConfig.createParcelable(parcel, header, Bundled.CREATOR);
                        continue;
                    }
                    name = AppConfig.createString(parcel, header);
                }
                AppConfig.ensureAtEnd(parcel, end);
                return new EventRecord(name, params, origin, timestamp);
            }
            case SAMPLE_RECORD: {
                int end = AppConfig.validateObjectHeader(parcel);
                String name = null;
                Long longValue = null;
                Float floatValue = null;
                String stringValue = null;
                String origin = null;
                Double doubleValue = null;
                int version = 0;
                long timestamp = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            version = AppConfig.readInt(parcel, header);
                            continue;
                        case '\u0002':
                            name = AppConfig.createString(parcel, header);
                            continue;
                        case '\u0003':
                            timestamp = AppConfig.readLong(parcel, header);
                            continue;
                        case '\u0004': {
                            int size = AppConfig.readSize(parcel, header);
                            if (size == 0) {
                                longValue = null;
                                continue;
                            }
                            AppConfig.checkSize(parcel, size, 8);
                            longValue = parcel.readLong();
                            continue;
                        }
                        case '\u0005': {
                            int size = AppConfig.readSize(parcel, header);
                            if (size == 0) {
                                floatValue = null;
                                continue;
                            }
                            AppConfig.checkSize(parcel, size, 4);
                            floatValue = parcel.readFloat();
                            continue;
                        }
                        case '\u0006':
                            stringValue = AppConfig.createString(parcel, header);
                            continue;
                        case '\u0007':
                            origin = AppConfig.createString(parcel, header);
                            continue;
                        case '\b': {
                            int size = AppConfig.readSize(parcel, header);
                            if (size == 0) {
                                doubleValue = null;
                                continue;
                            }
                            AppConfig.checkSize(parcel, size, 8);
                            doubleValue = parcel.readDouble();
                            continue;
                        }
                        default:
                            AppConfig.skipUnknownField(parcel, header);
                            continue;
                    }
                }
                AppConfig.ensureAtEnd(parcel, end);
                return new SampleRecord(version, name, timestamp, longValue, floatValue, stringValue, origin, doubleValue);
            }
            case SESSION_RECORD: {
                int end = AppConfig.validateObjectHeader(parcel);
                String consent = "";
                String settings = "";
                String packageName = null;
                String appId = null;
                String appVersion = null;
                String installerName = null;
                String monitorState = null;
                String instanceId = null;
                String appInstance = null;
                Boolean personalization = null;
                ArrayList<String> eventNames = null;
                String sessionTag = null;
                String diagnostics = null;
                boolean enabled = true;
                boolean adIdEnabled = true;
                boolean firstOpen = false;
                int appType = 0;
                boolean idEnabled = false;
                long versionCode = -2147483648L;
                long sdkVersion = 0L;
                long certHash = 0L;
                long installTime = 0L;
                long updateTime = 0L;
                long moduleVersion = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            packageName = AppConfig.createString(parcel, header);
                            continue;
                        case '\u0003':
                            appId = AppConfig.createString(parcel, header);
                            continue;
                        case '\u0004':
                            appVersion = AppConfig.createString(parcel, header);
                            continue;
                        case '\u0005':
                            installerName = AppConfig.createString(parcel, header);
                            continue;
                        case '\u0006':
                            sdkVersion = AppConfig.readLong(parcel, header);
                            continue;
                        case '\u0007':
                            certHash = AppConfig.readLong(parcel, header);
                            continue;
                        case '\b':
                            monitorState = AppConfig.createString(parcel, header);
                            continue;
                        case '\t':
                            enabled = AppConfig.readBoolean(parcel, header);
                            continue;
                        case '\n':
                            firstOpen = AppConfig.readBoolean(parcel, header);
                            continue;
                        case '\u000b':
                            versionCode = AppConfig.readLong(parcel, header);
                            continue;
                        case '\f':
                            instanceId = AppConfig.createString(parcel, header);
                            continue;
                        case '\r':
                            installTime = AppConfig.readLong(parcel, header);
                            continue;
                        case '\u000e':
                            updateTime = AppConfig.readLong(parcel, header);
                            continue;
                        case '\u000f':
                            appType = AppConfig.readInt(parcel, header);
                            continue;
                        case '\u0010':
                            adIdEnabled = AppConfig.readBoolean(parcel, header);
                            continue;
                        case '\u0012':
                            idEnabled = AppConfig.readBoolean(parcel, header);
                            continue;
                        case '\u0013':
                            appInstance = AppConfig.createString(parcel, header);
                            continue;
                        case '\u0015': {
                            int size = AppConfig.readSize(parcel, header);
                            if (size == 0) {
                                personalization = null;
                                continue;
                            }
                            AppConfig.checkSize(parcel, size, 4);
                            personalization = parcel.readInt() != 0;
                            continue;
                        }
                        case '\u0016':
                            moduleVersion = AppConfig.readLong(parcel, header);
                            continue;
                        case '\u0017': {
                            int size = AppConfig.readSize(parcel, header);
                            int rememberedPos = parcel.dataPosition();
                            if (size == 0) {
                                eventNames = null;
                                continue;
                            }
                            eventNames = parcel.createStringArrayList();
                            parcel.setDataPosition(rememberedPos + size);
                            continue;
                        }
                        case '\u0018':
                            sessionTag = AppConfig.createString(parcel, header);
                            continue;
                        case '\u0019':
                            consent = AppConfig.createString(parcel, header);
                            continue;
                        case '\u001a':
                            settings = AppConfig.createString(parcel, header);
                            continue;
                        case '\u001b':
                            diagnostics = AppConfig.createString(parcel, header);
                            continue;
                        default:
                            AppConfig.skipUnknownField(parcel, header);
                            continue;
                    }
                }
                AppConfig.ensureAtEnd(parcel, end);
                return new SessionRecord(packageName, appId, appVersion, installerName, sdkVersion, certHash, monitorState, enabled, firstOpen, versionCode, instanceId, installTime, updateTime, appType, adIdEnabled, idEnabled, appInstance, personalization, moduleVersion, eventNames, sessionTag,
                        consent, settings, diagnostics);
            }
            case ALARM_INFO: {
                int end = AppConfig.validateObjectHeader(parcel);
                int version = 0;
                int code = 0;
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char token = (char) header;
                    if (token != '\u0001') {
                        if (token != '\u0002') {
                            if (token != '\u0003') {
                                AppConfig.skipUnknownField(parcel, header);
                                continue;
                            }
                            intent = (Intent) AppConfig.createParcelable(parcel, header, Intent.CREATOR);
                            continue;
                        }
                        code = AppConfig.readInt(parcel, header);
                        continue;
                    }
                    version = AppConfig.readInt(parcel, header);
                }
                AppConfig.ensureAtEnd(parcel, end);
                return new AlarmInfo(version, code, intent);
            }
            case ALARM_SET: {
                int end = AppConfig.validateObjectHeader(parcel);
                ArrayList<String> names = null;
                String label = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char token = (char) header;
                    if (token != '\u0001') {
                        if (token != '\u0002') {
                            AppConfig.skipUnknownField(parcel, header);
                            continue;
                        }
                        label = AppConfig.createString(parcel, header);
                        continue;
                    }
                    int size = AppConfig.readSize(parcel, header);
                    int rememberedPos = parcel.dataPosition();
                    if (size == 0) {
                        names = null;
                        continue;
                    }
                    names = parcel.createStringArrayList();
                    parcel.setDataPosition(rememberedPos + size);
                }
                AppConfig.ensureAtEnd(parcel, end);
                return new AlarmSet(label, names);
            }
            case ALARM_GROUP: {
                int end = AppConfig.validateObjectHeader(parcel);
                int version = 0;
                Account account = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char token = (char) header;
                    if (token != '\u0001') {
                        if (token != '\u0002') {
                            AppConfig.skipUnknownField(parcel, header);
                            continue;
                        }
                        account = (Account) AppConfig.createParcelable(parcel, header, Account.CREATOR);
                        continue;
                    }
                    version = AppConfig.readInt(parcel, header);
                }
                AppConfig.ensureAtEnd(parcel, end);
                return new AlarmGroup(version, account);
            }
            case ALARM_ENTRY: {
                int end = AppConfig.validateObjectHeader(parcel);
                int version = 0;
                ConnectionResult connectionResult = null;
                Scope scope = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char token = (char) header;
                    if (token != '\u0001') {
                        if (token != '\u0002') {
                            if (token != '\u0003') {
                                AppConfig.skipUnknownField(parcel, header);
                                continue;
                            }
                            scope = (Scope) AppConfig.createParcelable(parcel, header, Scope.CREATOR);
                            continue;
                        }
                        connectionResult = (ConnectionResult) AppConfig.createParcelable(parcel, header,
                                ConnectionResult.CREATOR);
                        continue;
                    }
                    version = AppConfig.readInt(parcel, header);
                }
                AppConfig.ensureAtEnd(parcel, end);
                return new AlarmEntry(version, connectionResult, scope);
            }
            case PICKER_STATE: {
                PickerState pickerState = new PickerState(parcel);
                pickerState.value = (Integer) parcel.readValue(PickerState.class.getClassLoader());
                return pickerState;
            }
            case CALENDAR_CONSTRAINTS: {
                Month start = (Month) parcel.readParcelable(Month.class
                        .getClassLoader());
                Month endMonth = (Month) parcel.readParcelable(Month.class
                        .getClassLoader());
                Month openAt = (Month) parcel.readParcelable(Month.class
                        .getClassLoader());
                CalendarConstraints.DateValidator validator = (CalendarConstraints.DateValidator) parcel.readParcelable(CalendarConstraints.DateValidator.class
                        .getClassLoader());
                int firstDayOfWeek = parcel.readInt();
                return new CalendarBounds(start, endMonth, validator, openAt, firstDayOfWeek);
            }
            case DATE_POINT:
                return DateValidatorPointForward.from(parcel.readLong());
            case MONTH:
                return Month.create(parcel.readInt(), parcel.readInt());
            case TIME_STATE:
                return new TimeState(parcel);
            case SESSION_BUNDLE: {
                int end = AppConfig.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0002') {
                        AppConfig.skipUnknownField(parcel, header);
                        continue;
                    }
                    bundle = AppConfig.createBundle(parcel, header);
                }
                AppConfig.ensureAtEnd(parcel, end);
                return new SessionBundle(bundle);
            }
            default: {
                StopSuggestion stopSuggestion = new StopSuggestion(parcel.readString());
                stopSuggestion.enabled = parcel.readInt() != 0;
                return stopSuggestion;
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (type) {
            case LOCATION_RESULT:
                return new LocationResult[size];
            case LOCATION_REQUEST_SETTINGS:
                return new LocationRequestSettings[size];
            case BATCH_LIST:
                return new BatchList[size];
            case BATCH_INFO:
                return new BatchInfo[size];
            case WORK_REQUEST:
                return new WorkRequest[size];
            case ACTIVITY_RECOGNITION_RESULT:
                return new ActivityRecognitionResult[size];
            case STATUS_INFO:
                return new StatusInfo[size];
            case ACTIVITY_TRANSITION_EVENT:
                return new ActivityTransitionEvent[size];
            case SUGGESTION_HOLDER:
                return new SuggestionHolder[size];
            case ACTIVITY_TRANSITION_RESULT:
                return new ActivityTransitionResult[size];
            case LOCATION_POLICY:
                return new LocationPolicy[size];
            case DETECTED_ACTIVITY:
                return new DetectedActivity[size];
            case MOTION_SAMPLE:
                return new MotionSample[size];
            case SEARCH_SUGGESTION_ITEM:
                return new SearchSuggestionItem[size];
            case CONDITIONAL_EVENT:
                return new ConditionalEvent[size];
            case BUNDLED:
                return new Bundled[size];
            case EVENT_RECORD:
                return new EventRecord[size];
            case SAMPLE_RECORD:
                return new SampleRecord[size];
            case SESSION_RECORD:
                return new SessionRecord[size];
            case ALARM_INFO:
                return new AlarmInfo[size];
            case ALARM_SET:
                return new AlarmSet[size];
            case ALARM_GROUP:
                return new AlarmGroup[size];
            case ALARM_ENTRY:
                return new AlarmEntry[size];
            case PICKER_STATE:
                return new PickerState[size];
            case CALENDAR_CONSTRAINTS:
                return new CalendarBounds[size];
            case DATE_POINT:
                return new DateValidatorPointForward[size];
            case MONTH:
                return new Month[size];
            case TIME_STATE:
                return new TimeState[size];
            case SESSION_BUNDLE:
                return new SessionBundle[size];
            default:
                return new StopSuggestion[size];
        }
    }
}
