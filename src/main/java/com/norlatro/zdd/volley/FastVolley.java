package com.norlatro.zdd.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class FastVolley {

    private final Context context;
    private RequestQueue queue;

    public FastVolley(Context context) {
        this.context = context;
    }

    /** Adds the request to the app's one queue, tagged so that each caller's requests form one group. */
    public void addDefaultRequest(String tag, Request<?> request) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context);
        }
        request.setTag(tag);
        queue.add(request);
    }
}
