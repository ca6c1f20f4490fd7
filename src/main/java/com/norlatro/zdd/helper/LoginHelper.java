/*
 * Sends the app-wide logout broadcast under the one action string that receivers filter on.
 */
package com.norlatro.zdd.helper;

import android.content.Context;
import android.content.Intent;

public class LoginHelper {

    public static final String ACTION_LOGOUT = "com.norlatro.zdd.action.LOGOUT";

    public static void broadcastLogout(Context context) {
        context.sendBroadcast(new Intent(ACTION_LOGOUT));
    }
}
