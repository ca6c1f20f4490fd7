package com.norlatro.zdd.util;

public class TimeUtils {

    /** The current time in seconds. */
    public static long sk_time_current_time() {
        return System.currentTimeMillis() / 1000;
    }
}
