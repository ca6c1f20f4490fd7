/*
 * Envelope of the Retrofit answers: a status code, a message, and a typed result filled by the
 * Gson converter.
 */
package com.norlatro.zdd.network;

public class MyHttpResult<T> {

    private int status;
    private String msg;
    private T result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
