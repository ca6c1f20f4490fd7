package com.edu.eduapp.base.webview;

import com.edu.eduapp.function.other.WebViewNat;

/**
 * WebView 和原生交互
 */
public interface Api {

    /**
     * 获取当前位置
     */
    void getLocation(WVJBWebView.WVJBResponseCallback cb);

    /**
     * 打开摄像头
     */
    void useCamera(WVJBWebView.WVJBResponseCallback cb, String content);

    /**
     * 录音
     */
    void soundRecording(WVJBWebView.WVJBResponseCallback cb, String content);


    /**
     * 扫码
     */
    void scanQR(WVJBWebView.WVJBResponseCallback cb, String content);


    /**
     * 授权信息
     */
    void authUser(WVJBWebView.WVJBResponseCallback cb, String eto, String ent, String mode);

    /**
     * 弹窗
     */
    void alert(String title, String message, String evilStr);

    /**
     * 添加日历提醒
     */
    void addCalendar(WVJBWebView.WVJBResponseCallback cb, String data);


    /**
     * 显示Loadding
     */
    void showLoading(boolean show);


    /**
     * 改变导航按钮
     */
    default void setTitleRight(String text,String url,String backgroundColor,String type){}

    /**
     * 设置标题栏及隐藏
     */
    void setTitleBar(boolean show);


    /**
     * 设置当前页面的标题
     */
    void changeTitle(String title);


    /**
     * 设置网页导航
     */
    void setWebNav(WebViewNat webViewNat);

    /**
     * 查询用户账号是否登录,userName:账号名称，type : 0密码错误、1登录成功、2还未登录,3 过期登录
     */
    default void accountType(WVJBWebView.WVJBResponseCallback cb,String userName) {

    }

    /**
     * 设置屏幕的横竖屏和刘海屏
     * 横竖屏：screenSize 参数：0启动时状态，1横屏，2竖屏
     * 刘海:isFull 参数：1沉浸式，0设置时像素
     */
    void setScreen(int screenSize,int isFull);

    /**
     * 设置同步cas登录
     * 0关闭同步cas  1开启同步cas
     */
    default void casAuth(WVJBWebView.WVJBResponseCallback cb,int switchStatus,String userName) {
    }


    /**
     * 版本更新检测
     */
    void checkApp();

    /**
     * 第三方登录
     */
    default void otherLogin(WVJBWebView.WVJBResponseCallback cb, String type){

    }

}
