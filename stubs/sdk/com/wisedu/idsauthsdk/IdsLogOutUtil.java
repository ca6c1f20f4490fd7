package com.wisedu.idsauthsdk;

/**
 * Stand-in for the sign-in SDK, which is not rebuilt: sendLogOut contacts nothing and answers the
 * listener at once.
 */
public class IdsLogOutUtil {

    public interface OnLogOutListener {
        void logOutAction(String result);
    }

    public void sendLogOut(String url, String appId, String token, OnLogOutListener listener) {
        listener.logOutAction("stand-in: not signed out at " + url);
    }
}
