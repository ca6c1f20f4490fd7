package com.norlatro.zdd.util;

public class Contents {

    /** Set when the user has logged out. */
    public static boolean isLoginOut = false;

    public static void clearAllData() {
        isLoginOut = false;
    }
}
