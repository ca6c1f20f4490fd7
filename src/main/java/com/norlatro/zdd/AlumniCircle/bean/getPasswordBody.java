/*
 * Request body for the password-tips call, carrying only an int type.
 */
package com.norlatro.zdd.AlumniCircle.bean;

public class getPasswordBody {

    private final int type;

    public getPasswordBody(int type) {
        this.type = type;
    }
}
