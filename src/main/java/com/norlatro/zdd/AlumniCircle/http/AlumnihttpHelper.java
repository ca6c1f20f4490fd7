/*
 * Declares the alumni circle's form-encoded save call, where each map entry becomes one form
 * field.
 */
package com.norlatro.zdd.AlumniCircle.http;

import com.norlatro.zdd.AlumniCircle.bean.initAlumniBean;
import com.norlatro.zdd.network.MyHttpResult;
import com.norlatro.zdd.util.RetrofitNetUtils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AlumnihttpHelper {

    @FormUrlEncoded
    @POST("alumni/saveInfo")
    Call<MyHttpResult<initAlumniBean>> saveInfo(@FieldMap Map<String, String> map);

    static AlumnihttpHelper getInstance() {
        // Builds a new Retrofit proxy on each call, against the api_url base address.
        return RetrofitNetUtils.create(AlumnihttpHelper.class);
    }
}
