/*
 * Holds a package name, a binder and two option flags for an older signature query; unlike
 * CertificateQuery, the binder comes second.
 */
package service;

import android.os.IBinder;

/** An older form of {@link CertificateQuery}. */
public final class OldCertificateQuery {
    public final String packageName;
    public final IBinder binder;
    public final boolean allowTestKeys;
    public final boolean ignoreTestKeys;

    public OldCertificateQuery(String packageName, IBinder binder, boolean allowTestKeys, boolean ignoreTestKeys) {
        this.packageName = packageName;
        this.binder = binder;
        this.allowTestKeys = allowTestKeys;
        this.ignoreTestKeys = ignoreTestKeys;
    }
}
