package com.google.android.gms.common;

import android.os.IBinder;

/** A query whether a package is signed by Google, with its context binder and options. */
public final class u_2 {
    public final String packageName;
    public final boolean allowTestKeys;
    public final boolean ignoreTestKeys;
    public final IBinder contextBinder;
    public final boolean chimeraPackage;
    public final boolean includeHashes;

    public u_2(String packageName, boolean allowTestKeys, boolean ignoreTestKeys, IBinder contextBinder, boolean chimeraPackage, boolean includeHashes) {
        this.packageName = packageName;
        this.allowTestKeys = allowTestKeys;
        this.ignoreTestKeys = ignoreTestKeys;
        this.contextBinder = contextBinder;
        this.chimeraPackage = chimeraPackage;
        this.includeHashes = includeHashes;
    }
}
