/*
 * Sends debug and error messages to a pluggable LogSink or, when none is set, to Android's Log,
 * tagging each with the calling class's simple name, method and line. Each call checks its level
 * flag, gets the caller's frame from CallerTrace, formats it and then dispatches. All settings are
 * public static fields shared by every caller.
 */
package com.log;

import android.text.TextUtils;
import android.util.Log;

/**
 * logger facility.
 *
 */
public class Logger {

    public static interface LogSink {
        public void log(String tag, String message);
        public void logError(String tag, String message, Throwable ex);
    }

    public static String tagPrefix = "";

    public static boolean debugEnabled = true;
    public static boolean errorEnabled = true;
    public static boolean infoEnabled = true;
    public static boolean warnEnabled = true;
    public static boolean verboseEnabled = true;
    public static boolean traceEnabled = true;

    /**
     * When null, messages go to Log.d or Log.e instead.
     */
    public static LogSink sink;

    private static String formatLocation(StackTraceElement caller) {
        String callerClassName = caller.getClassName();
        String clzName = callerClassName.substring(callerClassName.lastIndexOf(".") + 1);
        String tag = String.format("%s.%s(L:%d)", clzName, caller.getMethodName(), caller.getLineNumber());
        return !TextUtils.isEmpty(tagPrefix) ? tagPrefix + ":" + tag : tag;
    }

    public static void debug(String message) {
        if (debugEnabled) {
            // Must stay a direct call inside this method: CallerTrace returns the frame below it.
            StackTraceElement caller = CallerTrace.currentCaller();
            String tag = formatLocation(caller);
            if (sink != null) {
                sink.log(tag, message);
            } else {
                Log.d(tag, message);
            }
        }
    }

    public static void error(String message, Throwable ex) {
        if (errorEnabled) {
            StackTraceElement caller = CallerTrace.currentCaller();
            String tag = formatLocation(caller);
            if (sink != null) {
                sink.logError(tag, message, ex);
            } else {
                Log.e(tag, message, ex);
            }
        }
    }
}
