package com.log;

public class CallerTrace {
    // Frame 4 skips the VM frames, this method and the logging method to reach its caller.
    public static StackTraceElement currentCaller() {
        final Thread thread = Thread.currentThread();
        StackTraceElement[] stack = thread.getStackTrace();
        // Valid only when called directly from a Logger method, because any extra frame shifts the
        // index.
        return stack[4];
    }
}
