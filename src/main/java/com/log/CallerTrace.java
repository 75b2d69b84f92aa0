package com.log;

public class CallerTrace {
    // The frame just below the logging method that called this one, whatever VM frames come first.
    public static StackTraceElement currentCaller() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // Valid only when called directly from a Logger method: its caller is two frames below this.
        int i = 0;
        while (!stack[i].getClassName().equals(CallerTrace.class.getName())) {
            i++;
        }
        return stack[i + 2];
    }
}
