/*
 * Formats millisecond durations as compact unit strings such as 1d2h3m4s5ms, appending to a
 * builder the caller supplies; it also holds a shared timestamp format and builder.
 */
package app.location;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Utility methods for formatting durations and timestamps. */
public abstract class TimeFormatter {

    public static final SimpleDateFormat TIME_FORMAT =
            new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ROOT);

    static {
        new SimpleDateFormat("MM-dd HH:mm:ss", Locale.ROOT);
    }

    public static final StringBuilder sharedBuilder = new StringBuilder(33);

    public static void formatDuration(long durationMs, StringBuilder sb) {
        // Zero is handled first because every unit below is skipped for it, which would otherwise
        // append nothing.
        if (durationMs == 0) {
            sb.append("0s");
            return;
        }
        sb.ensureCapacity(sb.length() + 27);
        int clamped = 0;
        // Negative values get a leading minus and are then formatted by magnitude; e.g. -1500
        // gives -1s500ms.
        if (durationMs < 0) {
            sb.append("-");
            if (durationMs != Long.MIN_VALUE) {
                durationMs = -durationMs;
            } else {
                // Handle Long.MIN_VALUE == -Long.MIN_VALUE.
                durationMs = Long.MAX_VALUE;
                clamped = 1;
            }
        }
        // Each unit is appended only when at least one of it remains; e.g. 90061001 ms gives
        // 1d1h1m1s1ms, and 3600000 gives just 1h.
        if (durationMs >= 24 * 3600 * 1000) {
            sb.append(durationMs / (24 * 3600 * 1000));
            sb.append("d");
            durationMs %= (24 * 3600 * 1000);
        }
        if (clamped == 1) {
            // Remainder of -Long.MIN_VALUE, one more than that of Long.MAX_VALUE.
            durationMs = 25975808L;
        }
        if (durationMs >= 3600 * 1000) {
            sb.append(durationMs / (3600 * 1000));
            sb.append("h");
            durationMs %= (3600 * 1000);
        }
        if (durationMs >= 60 * 1000) {
            sb.append(durationMs / (60 * 1000));
            sb.append("m");
            durationMs %= (60 * 1000);
        }
        if (durationMs >= 1000) {
            sb.append(durationMs / 1000);
            sb.append("s");
            durationMs %= 1000;
        }
        // Zero leftover milliseconds add nothing, so 60000 prints only 1m.
        if (durationMs > 0) {
            sb.append(durationMs);
            sb.append("ms");
        }
    }
}
