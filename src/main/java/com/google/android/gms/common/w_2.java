package com.google.android.gms.common;

import android.os.IBinder;

/** An older form of the {@link u_2} query. */
public final class w_2 {
    public final String packageName;
    public final IBinder binder;
    public final boolean allowTestKeys;
    public final boolean ignoreTestKeys;

    public w_2(String packageName, IBinder binder, boolean allowTestKeys, boolean ignoreTestKeys) {
        this.packageName = packageName;
        this.binder = binder;
        this.allowTestKeys = allowTestKeys;
        this.ignoreTestKeys = ignoreTestKeys;
    }
}
