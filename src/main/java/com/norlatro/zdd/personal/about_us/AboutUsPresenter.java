/*
 * Asks the server for a link through an asynchronous Retrofit call. It reports back only through
 * the view interface, whose callbacks Retrofit runs on Android's main thread. The presenter keeps
 * no state beyond its context and its view.
 */
package com.norlatro.zdd.personal.about_us;

import android.content.Context;

import com.norlatro.zdd.network.MyHttpResult;
import com.norlatro.zdd.personal.http.personalHttp;
import com.norlatro.zdd.util.RetrofitNetUtils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutUsPresenter {

    private final Context context;
    private final AboutUsInterface view;

    public AboutUsPresenter(Context context, AboutUsInterface view) {
        this.context = context;
        this.view = view;
    }

    /** Fetches the link with this code; status 1 hands it to setLink, any other answer is toasted. */
    public void getLink(String code) {
        personalHttp.getInstance().getLink(code).enqueue(new Callback<MyHttpResult<Map<String, String>>>() {
            @Override
            public void onResponse(Call<MyHttpResult<Map<String, String>>> call, Response<MyHttpResult<Map<String, String>>> response) {
                MyHttpResult<Map<String, String>> body = response.body();
                // Retrofit gives a null body for a non-2xx HTTP status, so that case is toasted as
                // a server error.
                if (body == null) {
                    view.showToast("服务器异常！");
                } else if (body.getStatus() == 1) {
                    // With status 1 the result must be non-null, or this throws; "url" is passed
                    // as the link and "name" as the help name.
                    view.setLink(body.getResult().get("url"), body.getResult().get("name"));
                } else {
                    view.showToast(body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<MyHttpResult<Map<String, String>>> call, Throwable t) {
                // Both network errors and unparseable JSON land here, and isNet only toasts,
                // choosing its text by current connectivity.
                RetrofitNetUtils.isNet(t, context);
            }
        });
    }
}
