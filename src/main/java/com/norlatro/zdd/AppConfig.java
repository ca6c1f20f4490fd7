package com.norlatro.zdd;

import android.content.Context;

/**
 * Server addresses, from the api_url setting in res/values/strings.xml.
 */
public class AppConfig {

    public static String sPackageName;
    public final String USER_LOGOUT;

    public AppConfig(Context context) {
        sPackageName = context.getPackageName();
        USER_LOGOUT = context.getString(R.string.api_url) + "user/logout";
    }
}
