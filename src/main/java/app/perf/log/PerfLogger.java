/*
 * Gates log work on android.util.Log.isLoggable for a tag formed by prefixing "TRuntime." to the
 * caller's tag, at DEBUG (3), INFO (4), WARN (5) or ERROR (6). debug, debugVarargs, info and warn
 * run String.format on the message only when their level is loggable, and buildTag keeps the tag
 * within the length older Android releases accept.
 */
package app.perf.log;

import android.os.Build;
import android.util.Log;

public abstract class PerfLogger {

    /**
     * Cuts prefix plus tag to 23 characters; with the 9-character prefix, tag "ConnectionManager"
     * becomes "TRuntime.ConnectionMana", keeping 14 characters of the tag.
     */
    private static String truncateTag(String prefix, String tag) {
        String fullTag = prefix + tag;
        if (fullTag.length() > 23) {
            return fullTag.substring(0, 23);
        }
        return fullTag;
    }

    /**
     * The single Object is wrapped as one format argument, so an array passed here is formatted as
     * one value, whereas debugVarargs spreads its elements; a pattern that does not match throws
     * IllegalFormatException, but only when the level is loggable.
     */
    public static void debug(String tag, String msg, Object args) {
        if (Log.isLoggable(buildTag(tag), 3)) {
            String.format(msg, args);
        }
    }

    public static void debugVarargs(String tag, String msg, Object... args) {
        if (Log.isLoggable(buildTag(tag), 3)) {
            String.format(msg, args);
        }
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.isLoggable(buildTag(tag), 6);
    }

    private static String buildTag(String tag) {
        // Before API 26, isLoggable throws IllegalArgumentException for tags longer than 23
        // characters, so the tag is truncated there; later releases get the full tag.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return truncateTag("TRuntime.", tag);
        }
        return "TRuntime." + tag;
    }

    public static void info(String tag, String msg, Object args) {
        if (Log.isLoggable(buildTag(tag), 4)) {
            String.format(msg, args);
        }
    }

    public static void warn(String tag, String msg, Object args) {
        if (Log.isLoggable(buildTag(tag), 5)) {
            String.format(msg, args);
        }
    }
}
