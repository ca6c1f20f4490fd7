package com.norlatro.zdd.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class FastVolley {

    private final Context context;
    private final Map<String, RequestQueue> queues = new HashMap<>();

    public FastVolley(Context context) {
        this.context = context;
    }

    /** Adds the request to the queue of its tag, so that each caller's requests form one group. */
    public void addDefaultRequest(String tag, Request<?> request) {
        RequestQueue queue = queues.get(tag);
        if (queue == null) {
            queue = Volley.newRequestQueue(context);
            queues.put(tag, queue);
        }
        queue.add(request);
    }
}
