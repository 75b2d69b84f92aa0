/*
 * Checks that Logger tags each message with the calling class, method and line, puts tagPrefix and
 * a colon in front of that tag when the prefix is set, passes the throwable along with errors, and
 * drops debug messages when debugEnabled is false.
 */
package com.log;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class LoggerTest {
    final List<String> logged = new ArrayList<String>();

    /**
     * Restores Logger's shared static settings so that later tests start from the defaults.
     */
    @After
    public void reset() {
        Logger.sink = null;
        Logger.tagPrefix = "";
        Logger.debugEnabled = true;
    }

    private void callSite() {
        Logger.debug("hello");
    }

    @Test
    public void tagsNameTheCallingMethod() {
        final Exception failure = new Exception("x");
        Logger.sink = new Logger.LogSink() {
            public void log(String tag, String message) {
                logged.add(tag + " " + message);
            }

            public void logError(String tag, String message, Throwable ex) {
                logged.add(tag + " " + message + " " + (ex == failure));
            }
        };
        callSite();
        Logger.tagPrefix = "T";
        Logger.error("bad", failure);
        Logger.debugEnabled = false;
        // Debug logging is now off, so this call adds nothing and only two entries remain.
        callSite();
        assertEquals("[LoggerTest.callSite(L:22) hello, T:LoggerTest.tagsNameTheCallingMethod(L:39) bad true]", logged.toString());
    }
}
