/*
 * Holds a package name, its context binder and four option flags for one signature query. All are
 * final and set by the constructor without checks.
 */
package service;

import android.os.IBinder;

/** A query whether a package is signed by Google, with its context binder and options. */
public final class CertificateQuery {
    public final String packageName;
    public final boolean allowTestKeys;
    public final boolean ignoreTestKeys;
    public final IBinder contextBinder;
    public final boolean chimeraPackage;
    public final boolean includeHashes;

    /**
     * The four booleans are split around the binder, so call sites must keep this order; a swapped
     * flag compiles silently.
     */
    public CertificateQuery(String packageName, boolean allowTestKeys, boolean ignoreTestKeys, IBinder contextBinder, boolean chimeraPackage, boolean includeHashes) {
        this.packageName = packageName;
        this.allowTestKeys = allowTestKeys;
        this.ignoreTestKeys = ignoreTestKeys;
        this.contextBinder = contextBinder;
        this.chimeraPackage = chimeraPackage;
        this.includeHashes = includeHashes;
    }
}
