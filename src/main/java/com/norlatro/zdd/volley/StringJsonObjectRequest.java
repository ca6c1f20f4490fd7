/*
 * A Volley request in two steps. The parse step runs on Volley's worker thread. The delivery step
 * hands the parsed envelope to a one-method listener on the main thread. Parse failures go to the
 * error listener instead.
 */
package com.norlatro.zdd.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Posts the params as a form and parses the JSON answer into an ObjectResult of the given class.
 */
public class StringJsonObjectRequest<T> extends Request<ObjectResult<T>> {

    public interface Listener<T> {
        void onResponse(ObjectResult<T> result);
    }

    private final Listener<T> listener;
    private final Class<T> clazz;
    private final Map<String, String> params;

    public StringJsonObjectRequest(String url, Response.ErrorListener errorListener, Listener<T> listener,
                                   Class<T> clazz, Map<String, String> params) {
        // The method is always POST, so Volley sends getParams as a form-encoded body.
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.clazz = clazz;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        // With a null or empty map, Volley sends no body.
        return params;
    }

    @Override
    protected Response<ObjectResult<T>> parseNetworkResponse(NetworkResponse response) {
        try {
            // Uses the charset named in the Content-Type header and falls back to UTF-8 when it
            // names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // T is erased at run time, so getParameterized builds ObjectResult<clazz>; with clazz
            // String, for example, data is read as a String.
            ObjectResult<T> result = new Gson().fromJson(json, TypeToken.getParameterized(ObjectResult.class, clazz).getType());
            // The cache headers let Volley cache the answer as far as the server's headers allow.
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonParseException e) {
            // A charset that Java lacks, or malformed JSON, becomes a ParseError for the error
            // listener.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(ObjectResult<T> response) {
        listener.onResponse(response);
    }
}
