/*
 * Holds process-wide state behind a static instance that onCreate sets: the server config, a
 * shared Volley wrapper, and the signed-in user and token read once from the IM user store.
 * Through lifecycle callbacks it also tracks each activity from creation to destruction, so
 * exitAllActivity can finish them all. getInstance and getContext return null until onCreate has
 * run.
 */
package com.norlatro.zdd;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.norlatro.zdd.bean.User;
import com.norlatro.zdd.sp.UserSp;
import com.norlatro.zdd.volley.FastVolley;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static MyApplication instance;
    public User mLoginUser;
    public String mAccessToken;
    private AppConfig mConfig;
    private FastVolley mFastVolley;
    private final List<Activity> activities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so that code reaching the app through getContext, such as
        // RetrofitNetUtils.create, works from here on.
        instance = this;
        mConfig = new AppConfig(this);
        mFastVolley = new FastVolley(this);
        UserSp userSp = UserSp.getInstance(this);
        mLoginUser = userSp.getUser();
        mAccessToken = userSp.getAccessToken();
        // Only activities created after this registration are tracked.
        registerActivityLifecycleCallbacks(this);
    }

    public AppConfig getConfig() {
        return mConfig;
    }

    public FastVolley getFastVolley() {
        return mFastVolley;
    }

    public void exitAllActivity() {
        // Iterates over a copy, so a removal in onActivityDestroyed during the loop cannot disturb
        // the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
