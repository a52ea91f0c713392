/*
 * Holds one Intent, fixed at construction.
 */
package holder;

import android.content.Intent;

/** An intent to resolve. */
public final class IntentRequest {
    public final Intent intent;

    public IntentRequest(Intent intent) {
        this.intent = intent;
    }
}
