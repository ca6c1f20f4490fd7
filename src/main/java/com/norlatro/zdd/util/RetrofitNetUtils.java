package com.norlatro.zdd.util;

import android.content.Context;

import com.norlatro.zdd.MyApplication;
import com.norlatro.zdd.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitNetUtils {

    /** The Retrofit service of the app's server at the api_url setting. */
    public static <T> T create(Class<T> service) {
        return new Retrofit.Builder().baseUrl(MyApplication.getContext().getString(R.string.api_url))
                .addConverterFactory(GsonConverterFactory.create()).build().create(service);
    }

    /** Tells the user whether a failed call lacked a network or could not reach the server. */
    public static void isNet(Throwable t, Context context) {
        Utils.showShortToast(context, SystemUtil.hasNet(context) ? "连接服务器失败！" : "网络不可用，请检查网络！");
    }
}
