package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the push SDK, which no registry serves: it keeps whether push is stopped.
 */
public class JPushInterface {

    private static boolean stopped;

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }
}
