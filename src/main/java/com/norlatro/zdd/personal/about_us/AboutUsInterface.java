/*
 * Callbacks for the about-us screen; AboutUsPresenter calls showToast and setLink.
 */
package com.norlatro.zdd.personal.about_us;

public interface AboutUsInterface {

    void showToast(String toast);

    void goDown(String json);

    void goDownForce(String json);

    void setLink(String link, String helpName);
}
