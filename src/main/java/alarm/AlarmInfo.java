/*
 * Holds a result code with the Intent that goes with it, tagged with a version; every field is
 * final and set once.
 */
package alarm;

import android.content.Intent;

/** A versioned code with its intent. */
public final class AlarmInfo {
    public final int version;
    public final int code;
    public final Intent intent;

    public AlarmInfo(int version, int code, Intent intent) {
        this.version = version;
        this.code = code;
        this.intent = intent;
    }
}
