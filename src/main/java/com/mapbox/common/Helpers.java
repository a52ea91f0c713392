/*
 * Gathers small static helpers: shortcuts for string concatenation, parsing of regex groups and
 * JSON values into numbers, hash mixing steps, logging of style properties, and mappings from
 * small int codes to state names or numbers. Several helpers take a label string that is passed to
 * Checks.checkNotNullExpressionValue together with the value being checked. Unknown codes give the
 * text "null" in the name mappings, while c, b and a throw a NullPointerException instead.
 */
package com.mapbox.common;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mapbox.bindgen.RecordUtils;
import com.mapbox.maps.MapboxLogger;
import com.mapbox.maps.MapboxStyleManager;

import compat.PointSource;
import geometry.PolylineBuilder;
import shapes.Polyline;
import tokens.Token;

import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;

import checks.Checks;

public abstract class Helpers {

    /**
     * Parses capture group g of a completed match as a float. A group that did not take part in
     * the match yields null from Matcher.group, and bad text throws NumberFormatException.
     */
    public static float d(Matcher m, int g) {
        String group = m.group(g);
        Checks.checkNotNull(group);
        return Float.parseFloat(group);
    }

    /**
     * i, j, k and l append their arguments in order; for example, k("row ", 3, " col ", 4) gives
     * "row 3 col 4".
     */
    public static String i(String str, int i) {
        return new StringBuilder(str).append(i).toString();
    }

    public static String j(String str, int i, String str2) {
        return new StringBuilder(str).append(i).append(str2).toString();
    }

    public static String k(String str, int i, String str2, int i2) {
        return new StringBuilder(str).append(i).append(str2).append(i2).toString();
    }

    public static String l(String str, String str2, char c) {
        return new StringBuilder(str).append(str2).append(c).toString();
    }

    /**
     * Returns a new builder seeded with str, so the caller can keep appending to it.
     */
    public static StringBuilder r(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * n and o append to the caller's builder in place, so the builder still holds the added text
     * after the returned snapshot.
     */
    public static String n(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Appends the exception message to sb and logs the result as an error under tag str, then
     * returns a fresh builder started with str2. A null message is appended as the text null.
     */
    public static StringBuilder q(RuntimeException e, StringBuilder sb, String str, String str2) {
        sb.append(e.getMessage());
        android.util.Log.e(str, sb.toString());
        return new StringBuilder(str2);
    }

    public static String o(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static void t(long l, StringBuilder sb, String str) {
        sb.append(RecordUtils.fieldToString(Long.valueOf(l)));
        sb.append(str);
    }

    /**
     * Throws ClassCastException for any non-null Token and does nothing for null.
     */
    public static void u(Token fourCC) {
        if (fourCC != null) throw new ClassCastException();
    }

    public static void s(double d, StringBuilder sb, String str) {
        sb.append(RecordUtils.fieldToString(Double.valueOf(d)));
        sb.append(str);
    }

    /**
     * A JSON number such as 2.5 parses the same as the string "2.5"; non-numeric text throws
     * NumberFormatException.
     */
    public static Double h(JsonElement jsonElement, String str) {
        String asString = jsonElement.getAsString();
        Checks.checkNotNullExpressionValue(str, asString);
        return Double.parseDouble(asString);
    }

    /**
     * The light property's value is rendered with toString, checked, and then logged under tag
     * str4.
     */
    public static void v(MapboxStyleManager mapboxStyleManager, String str, String str2, String str3, String str4) {
        String obj = mapboxStyleManager.getStyleLightProperty(str, str2).toString();
        Checks.checkNotNullExpressionValue(str3, obj);
        MapboxLogger.logE(str4, obj);
    }

    public static void w(MapboxStyleManager mapboxStyleManager, String str, String str2, StringBuilder sb, String str3) {
        sb.append(mapboxStyleManager.getStyleLayerProperty(str, str2));
        android.util.Log.e(str3, sb.toString());
    }

    /**
     * Integer.hashCode(i) is i itself, so f(7, 31, 31) = (7 + 31) * 31 = 1178; overflow wraps
     * silently.
     */
    public static int f(int i, int i2, int i3) {
        return (Integer.hashCode(i) + i2) * i3;
    }

    public static Polyline g(PointSource source, PolylineBuilder mutablePolyline) {
        mutablePolyline.add(source.point());
        return mutablePolyline.build();
    }

    /**
     * Maps 1 to IDLE, 2 to QUEUING, 3 to QUEUED and 4 to RUNNING.
     */
    public static String z(int n) {
        return n != 1 ? n != 2 ? n != 3 ? n != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE";
    }

    /**
     * Maps 1 to OK, 2 to TRANSIENT_ERROR, 3 to FATAL_ERROR and 4 to INVALID_PAYLOAD.
     */
    public static String A(int n) {
        return n != 1 ? n != 2 ? n != 3 ? n != 4 ? "null" : "INVALID_PAYLOAD" : "FATAL_ERROR" : "TRANSIENT_ERROR" : "OK";
    }

    /**
     * Any state other than 0 returns without effect. State 0 throws a NullPointerException naming
     * the caller of Checks: the first loop skips frames until the first Checks frame, the second
     * skips the consecutive Checks frames, and the next frame is the caller.
     */
    public static void y(String parameterName, int state) {
        if (state == 0) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

            String className = Checks.class.getName();
            int index = 0;

            while (!stackTrace[index].getClassName().equals(className)) {
                ++index;
            }

            while (stackTrace[index].getClassName().equals(className)) {
                ++index;
            }

            StackTraceElement element = stackTrace[index];
            String message = "Parameter specified as non-null is null: method " + element.getClassName() + "." + element.getMethodName() + ", parameter " + parameterName;
            NullPointerException exception = new NullPointerException(message);
            Checks.sanitizeStackTrace(Checks.class.getName(), exception);
            throw exception;
        }
    }

    /**
     * Maps 1 to SOURCE, 2 to TRANSFORMED and 3 to NONE.
     */
    public static String B(int n) {
        return n != 1
                ? n != 2 ? n != 3 ? "null" : "NONE" : "TRANSFORMED"
                : "SOURCE";
    }

    /**
     * Codes 1 to 5 map to n - 1, so 3 gives 2; throw null raises a NullPointerException for any
     * other code.
     */
    public static long c(int n) {
        if (n != 1) {
            if (n != 2) {
                if (n != 3) {
                    if (n != 4) {
                        if (n != 5) {
                            throw null;
                        }
                        return 4L;
                    }
                    return 3L;
                }
                return 2L;
            }
            return 1L;
        }
        return 0L;
    }

    public static String D(int n) {
        switch(n) {
            case 1:
                return "INITIALIZE";
            case 2:
                return "RESOURCE_CACHE";
            case 3:
                return "DATA_CACHE";
            case 4:
                return "SOURCE";
            case 5:
                return "ENCODE";
            case 6:
                return "FINISHED";
            default:
                return "null";
        }
    }

    /**
     * Only upperLocale affects the conversion, because locale is passed solely to the check.
     */
    public static String m(String expression, Locale locale, String text, Locale upperLocale, String resultExpression) {
        Checks.checkNotNullExpressionValue(expression, locale);
        String upper = text.toUpperCase(upperLocale);
        Checks.checkNotNullExpressionValue(resultExpression, upper);
        return upper;
    }

    /**
     * Maps 1 to INITIALIZE, 2 to SWITCH_TO_SOURCE_SERVICE and 3 to DECODE_DATA.
     */
    public static String C(int n) {
        return n != 1
                ? n != 2 ? n != 3 ? "null" : "DECODE_DATA" : "SWITCH_TO_SOURCE_SERVICE"
                : "INITIALIZE";
    }

    /**
     * Float.hashCode uses the float's bit pattern, so e(0.0f, 5, 31) = (0 + 5) * 31 = 155.
     */
    public static int e(float f, int i, int i2) {
        return (Float.hashCode(f) + i) * i2;
    }

    /**
     * Codes 1 to 3 give false and 4 or 5 give true; any other code throws NullPointerException.
     */
    public static boolean b(int n) {
        if (n != 1 && n != 2 && n != 3) {
            if (n != 4) {
                if (n != 5) {
                    throw null;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Codes 1 to 4 come back unchanged; for any other n, the null branch is unboxed to int and
     * throws NullPointerException.
     */
    public static int a(int n) {
        return n != 1 ? (n != 2 ? (n == 3 ? 3 : (n == 4 ? 4 : null) ) : 2) : 1;
    }

    /**
     * Only the first count arguments reach the formatter. A count above args.length pads with
     * nulls, which %s prints as null.
     */
    public static String format(Object[] args, int count, Locale locale, String format, String expression) {
        String formatted = String.format(locale, format, Arrays.copyOf(args, count));
        Checks.checkNotNullExpressionValue(expression, formatted);
        return formatted;
    }

    /**
     * Stores the value under property as a JSON number; a null value throws NullPointerException
     * when it is unboxed.
     */
    public static void x(Double value, JsonObject jsonObject, String property) {
        jsonObject.addProperty(property, Double.valueOf(value.doubleValue()));
    }
}
