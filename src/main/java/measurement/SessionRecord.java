/*
 * Carries twenty-four values describing an app installation for a session, all final and set once
 * by the constructor. The constructor takes them in the same order as the fields are declared.
 * Nothing is validated: the strings and the boxed personalization may be null, and numeric fields
 * keep whatever the caller passed.
 */
package measurement;

import java.util.List;

/** The state of an app installation that a session reports. */
public final class SessionRecord {
    public final String packageName;
    public final String appId;
    public final String appVersion;
    public final String installerName;
    public final long sdkVersion;
    public final long certHash;
    public final String monitorState;
    public final boolean enabled;
    public final boolean firstOpen;
    public final long versionCode;
    public final String instanceId;
    public final long installTime;
    public final long updateTime;
    public final int appType;
    public final boolean adIdEnabled;
    public final boolean idEnabled;
    public final String appInstance;
    /**
     * Boxed, so it has three states: true, false, or null for not set.
     */
    public final Boolean personalization;
    public final long moduleVersion;
    /**
     * The list is stored by reference, not copied, so later changes by the caller show through
     * this record; final fixes only the reference.
     */
    public final List<String> eventNames;
    public final String sessionTag;
    public final String consent;
    public final String settings;
    public final String diagnostics;

    /**
     * Several neighbouring parameters share a type, such as installTime and updateTime (both long)
     * or adIdEnabled and idEnabled (both boolean), so a swapped argument compiles silently; keep
     * call sites in declared order.
     */
    public SessionRecord(String packageName, String appId, String appVersion, String installerName, long sdkVersion, long certHash, String monitorState, boolean enabled, boolean firstOpen, long versionCode, String instanceId, long installTime, long updateTime, int appType, boolean adIdEnabled, boolean idEnabled, String appInstance, Boolean personalization, long moduleVersion, List<String> eventNames, String sessionTag,
            String consent, String settings, String diagnostics) {
        this.packageName = packageName;
        this.appId = appId;
        this.appVersion = appVersion;
        this.installerName = installerName;
        this.sdkVersion = sdkVersion;
        this.certHash = certHash;
        this.monitorState = monitorState;
        this.enabled = enabled;
        this.firstOpen = firstOpen;
        this.versionCode = versionCode;
        this.instanceId = instanceId;
        this.installTime = installTime;
        this.updateTime = updateTime;
        this.appType = appType;
        this.adIdEnabled = adIdEnabled;
        this.idEnabled = idEnabled;
        this.appInstance = appInstance;
        this.personalization = personalization;
        this.moduleVersion = moduleVersion;
        this.eventNames = eventNames;
        this.sessionTag = sessionTag;
        this.consent = consent;
        this.settings = settings;
        this.diagnostics = diagnostics;
    }
}
