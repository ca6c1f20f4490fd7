package com.norlatro.zdd.volley;

/**
 * A server answer: its result code and message, and its data.
 */
public class ObjectResult<T> {

    private int resultCode;
    private String resultMsg;
    private T data;
}
