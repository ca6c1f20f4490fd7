/*
 * Reads each stored field of the signed-in user by its key through two helpers, which answer "" or
 * 0 when the key is absent. It saves only the account, the login type and the first-run flag. The
 * IM account alone comes from the separate IM user store, so it does not depend on this file.
 */
package com.norlatro.zdd.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.norlatro.zdd.sp.UserSp;

/**
 * The signed-in user's data in the "user" preferences, which logout clears.
 */
public class LoginUtils {

    private static SharedPreferences sp(Context context) {
        // Looked up on each call; within a process, Android returns the same preferences object
        // for the same name.
        return context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key) {
        // Missing keys read as the empty string, so a caller cannot tell an unset field from an
        // empty one.
        return sp(context).getString(key, "");
    }

    private static int getInt(Context context, String key) {
        // Missing int keys read as 0, which callers of getType, getIdentitat, getIdentitatId and
        // getXBM see for an unset value.
        return sp(context).getInt(key, 0);
    }

    public static String getUserName(Context context) {
        return get(context, "userName");
    }

    public static String getUserId(Context context) {
        return get(context, "userId");
    }

    public static String getIcon(Context context) {
        return get(context, "icon");
    }

    public static String getAccount(Context context) {
        return get(context, "account");
    }

    public static int getType(Context context) {
        return getInt(context, "type");
    }

    public static int getIdentitat(Context context) {
        return getInt(context, "identitat");
    }

    public static int getIdentitatId(Context context) {
        return getInt(context, "identitatId");
    }

    public static String getIdentityName(Context context) {
        return get(context, "identityName");
    }

    public static String getJzToken(Context context) {
        return get(context, "jzToken");
    }

    public static String getStudentId(Context context) {
        return get(context, "studentId");
    }

    public static String getBJMC(Context context) {
        return get(context, "BJMC");
    }

    public static String getBJDM(Context context) {
        return get(context, "BJDM");
    }

    public static String getNJH(Context context) {
        return get(context, "NJH");
    }

    public static String getYHQ(Context context) {
        // The stored key is "YQH".
        return get(context, "YQH");
    }

    public static String getKSH(Context context) {
        return get(context, "KSH");
    }

    public static String getIdCard(Context context) {
        // The stored key is "SFZJH".
        return get(context, "SFZJH");
    }

    public static String getXQM(Context context) {
        return get(context, "XQM");
    }

    public static int getXBM(Context context) {
        // Read as an int, unlike the string fields around it; if a string is stored under this
        // key, getInt throws ClassCastException.
        return getInt(context, "XBM");
    }

    public static String getGH(Context context) {
        return get(context, "GH");
    }

    public static String getDWH(Context context) {
        return get(context, "DWH");
    }

    public static String getDWMC(Context context) {
        return get(context, "DWMC");
    }

    /** The IM account lives in the IM user store, so it still answers after the "user" preferences are cleared. */
    public static String getIM_ACCOUNT(Context context) {
        return UserSp.getInstance(context).getUser().getUserId();
    }

    public static void saveNumber(Context context, String account, int loginType) {
        // Both values go in one edit, so they are stored together; commit writes synchronously and
        // blocks until the write is done.
        sp(context).edit().putString("account", account).putInt("type", loginType).commit();
    }

    public static void saveIsFirst(Context context, boolean isFirst) {
        sp(context).edit().putBoolean("isFirst", isFirst).commit();
    }
}
