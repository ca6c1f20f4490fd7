package com.norlatro.zdd.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.norlatro.zdd.bean.User;

/**
 * The IM user store: the signed-in user and access token that MyApplication loads at start.
 */
public class UserSp {

    private final SharedPreferences sp;

    private UserSp(Context context) {
        sp = context.getSharedPreferences("im_user", Context.MODE_PRIVATE);
    }

    public static UserSp getInstance(Context context) {
        return new UserSp(context);
    }

    public User getUser() {
        return new User(sp.getString("userId", ""), sp.getString("telephone", ""));
    }

    public String getAccessToken() {
        return sp.getString("access_token", "");
    }

    public void clearUserInfo() {
        sp.edit().clear().commit();
    }
}
