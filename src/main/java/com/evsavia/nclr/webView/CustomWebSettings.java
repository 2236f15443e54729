/*
 * Holds the settings object of whichever engine the given CustomWebView created and forwards each
 * setting to it. The constructor reads the engine view from CustomWebView and casts it according
 * to its own flag, so both flags have to agree. Every setter and getter then branches on that
 * flag, and the settings field for the other engine stays null. Mixed content is set to
 * compatibility mode once, at construction, for either engine.
 */
package com.evsavia.nclr.webView;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 对网页的一些相关的属性的设置
 *
 */
public class CustomWebSettings {

    /**
     * Must equal the flag of the CustomWebView passed in, or the cast in the constructor fails
     * with ClassCastException.
     */
    boolean isUseX5;//是否使用X5内核
    android.webkit.WebSettings webSettings;
    WebSettings x5WebSettings;

    /*加载的模式*/
    public static final int LOAD_DEFAULT = -1;//按照默认的方式加载
    /**
     * These values match the platform WebSettings cache-mode constants (-1, 0, 1, 2, 3), so
     * setCacheMode passes them to either engine unchanged.
     */
    public static final int LOAD_NORMAL  = 0;//正常加载
    public static final int LOAD_CACHE_ELSE_NETWORK  = 1;//优先使用缓存，否则联网
    public static final int LOAD_NO_CACHE            = 2;//不使用缓存
    public static final int LOAD_CACHE_ONLY          = 3;//只使用缓存

    /**
     * The CustomWebView must already have created and stored its engine view, because getWebView
     * is read here.
     */
    public CustomWebSettings(boolean userX5,CustomWebView webView){
        isUseX5=userX5;
        if(isUseX5){
            x5WebSettings=((WebView)webView.getWebView()).getSettings();
            // 允许https页面加载http的图片、音视频等内容，脚本等仍只走https
            x5WebSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }else {
            webSettings=((android.webkit.WebView)webView.getWebView()).getSettings();
            // 允许https页面加载http的图片、音视频等内容，脚本等仍只走https
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * 设置默认字体的显示大小
     * @param textZoom
     */
    public void setTextZoom(int textZoom){
        if(isUseX5){
            x5WebSettings.setTextZoom(textZoom);
        }else {
            webSettings.setTextZoom(textZoom);
        }
    }

    /**
     * 设置js是否可以执行
     * @param bo
     */
    public void setJavaScriptEnabled(boolean bo){
        if(isUseX5){
            x5WebSettings.setJavaScriptEnabled(bo);
        }else {
            webSettings.setJavaScriptEnabled(bo);
        }
    }

    /**
     * 设置加载的模式
     * @param cacheMode
     */
    public void setCacheMode(int cacheMode){
        // For example, passing LOAD_CACHE_ELSE_NETWORK (1) makes the engine use cached pages first
        // and fetch from the network only when the cache lacks them.
        if(isUseX5){
            x5WebSettings.setCacheMode(cacheMode);
        }else {
            webSettings.setCacheMode(cacheMode);
        }
    }

    /**
     * 设置是否使用H5的 DOM storage API功能
     * @param bo
     */
    public void setDomStorageEnabled(boolean bo){
        if(isUseX5){
            x5WebSettings.setDomStorageEnabled(bo);
        }else {
            webSettings.setDomStorageEnabled(bo);
        }
    }

    public String getUserAgentString(){
        if(isUseX5){
            // Reads from the same engine that setUserAgentString writes to, so a value written
            // there comes back here.
            return  x5WebSettings.getUserAgentString();
        }else {
            return  webSettings.getUserAgentString();
        }
    }

    public void setUserAgentString(String userAgent){
        if(isUseX5){
            x5WebSettings.setUserAgentString(userAgent);
        }else {
            webSettings.setUserAgentString(userAgent);
        }
    }

    /**
     * 设置自适应屏幕，一般是手机使用
     * 将图片调整到适合webview大小
     * @param bo
     */
    public void setUseWideViewPort(boolean bo){
        if(isUseX5){
            // Like the other setters, only the active engine's settings change; nothing is stored
            // in this wrapper.
            x5WebSettings.setUseWideViewPort(bo);
        }else {
            webSettings.setUseWideViewPort(bo);
        }
    }

    /**
     * 缩放至屏幕大小
     * 缩放到合适View的大小
     * @param bo
     */
    public void setLoadWithOverviewMode(boolean bo){
        if(isUseX5){
            x5WebSettings.setLoadWithOverviewMode(bo);
        }else {
            webSettings.setLoadWithOverviewMode(bo);
        }
    }
}
