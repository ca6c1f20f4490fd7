package com.norlatro.zdd.bean;

/**
 * Whether the account screen shows the password entry, and where that entry opens.
 */
public class loginPasswordBean {

    private int isShow;
    private String url;
    private int opendtype;

    public int getIsShow() {
        return isShow;
    }

    public String getUrl() {
        return url;
    }

    public int getOpendtype() {
        return opendtype;
    }
}
