/*
 * Declares the personal area's Retrofit calls against the api_url server: a POST with a JSON body
 * for the password-tip settings, and a GET of a link by its code.
 */
package com.norlatro.zdd.personal.http;

import com.norlatro.zdd.AlumniCircle.bean.getPasswordBody;
import com.norlatro.zdd.bean.loginPasswordBean;
import com.norlatro.zdd.network.MyHttpResult;
import com.norlatro.zdd.util.RetrofitNetUtils;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface personalHttp {

    @POST("password/tips")
    Call<MyHttpResult<List<loginPasswordBean>>> isShowPassword(@Body getPasswordBody body);

    /** A link by its code: its "url" and "name". */
    @GET("link")
    Call<MyHttpResult<Map<String, String>>> getLink(@Query("code") String code);

    static personalHttp getInstance() {
        // Builds a new Retrofit instance and proxy on each call.
        return RetrofitNetUtils.create(personalHttp.class);
    }
}
