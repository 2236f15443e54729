/*
 * A FrameLayout that hosts one web view and chooses the engine once, at construction. The X5
 * engine is used when its core is already initialized and the device runs API 21 or later;
 * otherwise a platform WebView is used. initCustom adds the chosen view as the only child, records
 * the choice in isUseX5, and then builds the settings and client wrappers with that same flag.
 * Every later call checks the flag and forwards to the matching view, so the field for the other
 * engine stays null. Chrome and view clients are attached through wrappers whose own flag has to
 * match this one.
 */
package com.evsavia.nclr.webView;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.evsavia.nclr.utils.LogUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * 封装X5内核与原生WebView，X5内核可用时使用X5，否则使用原生WebView
 */
public class CustomWebView extends FrameLayout {

    /**
     * Exactly one of these two fields is set by initCustom, and isUseX5 tells which.
     */
    WebView X5WebView;//X5内核打开
    android.webkit.WebView webView;//原生内核打开
    CustomWebViewClient customWebViewClient;
    CustomWebSettings settings;
    boolean isUseX5;
    boolean isUseJsBridge;

    /**
     * Every constructor ends in initCustom, so the engine is chosen whichever way the view is
     * inflated.
     */
    public CustomWebView(Context context) {
        super(context);
        initCustom(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCustom(context);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCustom(context);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initCustom(context);
    }

    /**
     * 初始化
     * @param context
     */
    private void initCustom(Context context){
        // X5 is chosen only if its core has finished initializing before this view is built. If it
        // has not, this instance stays on the platform WebView for its whole life.
        Boolean isInited = QbSdk.isTbsCoreInited();
        //先查看X5内核是否初始化
        if (Build.VERSION.SDK_INT >= 21 && isInited) {
            X5WebView = new WebView(context);
            // The engine view becomes the layout's child and fills it as a normal FrameLayout
            // child.
            addView(X5WebView);
            isUseX5=true;
        } else {
            webView = new android.webkit.WebView(context);
            addView(webView);
            isUseX5=false;
        }
        // Must run after isUseX5 is set and the view is stored, since CustomWebSettings casts
        // getWebView() according to the flag.
        settings=new CustomWebSettings(isUseX5,this);
        customWebViewClient=new CustomWebViewClient(isUseX5);
    }

    public boolean isUseX5() {
        return isUseX5;
    }

    public void setUseX5(boolean useX5) {
        // Changing the flag does not create the other engine's view, so later forwarding would
        // reach a field that is null.
        isUseX5 = useX5;
    }

    public void setUseJsBridge(boolean useJsBridge) {
        isUseJsBridge = useJsBridge;
    }

    /**
     * Returned as a plain View; callers cast it to the engine type given by isUseX5.
     */
    public View getWebView() {
        if(isUseX5){
            return X5WebView;
        }else {
            return webView;
        }
    }

    public CustomWebSettings getSettings() {
        return settings;
    }

    public CustomWebViewClient getCustomWebViewClient() {
        return customWebViewClient;
    }

    /**
     * Colours the inner engine view, not this FrameLayout, so the page surface itself changes.
     */
    @Override
    public void setBackgroundColor(int color){
        if(isUseX5){
            X5WebView.setBackgroundColor(color);
        }else {
            webView.setBackgroundColor(color);
        }
    }

    public void loadUrl(String url){
        if(isUseX5){
            X5WebView.loadUrl(url);
        }else {
            webView.loadUrl(url);
        }
    }

    /**
     * The header map is passed to the engine untouched.
     */
    public void loadUrl(String url, Map additionalHttpHeaders){
        if(isUseX5){
            X5WebView.loadUrl(url,additionalHttpHeaders);
        }else {
            webView.loadUrl(url,additionalHttpHeaders);
        }
    }

    /**
     * Overridden so the layer type lands on the engine view rather than on the wrapping layout.
     */
    @Override
    public void setLayerType(int layerType, Paint paint){
        if(isUseX5){
            X5WebView.setLayerType(layerType,paint);
        }else {
            webView.setLayerType(layerType,paint);
        }
    }

    /**
     * 注册一个对象绑定JavaScript
     * @param object Java 对象映射到 JS 对象
     * @param name 对象的名字。
     */
    public void addJavascriptInterface(Object object, String name){
        if(isUseX5){
            X5WebView.addJavascriptInterface(object,name);
        }else {
            webView.addJavascriptInterface(object,name);
        }
    }

    /**
     * Takes the wrapper and attaches its client for the active engine. A wrapper built with the
     * other flag has null there, and that null is what gets installed.
     */
    public void setWebViewClient(CustomWebViewClient webViewClient){
        if(isUseX5){
            X5WebView.setWebViewClient(webViewClient.getX5WebViewClient());
        }else {
            webView.setWebViewClient(webViewClient.getWebViewClient());
        }
    }

    /**
     * Same pairing rule as setWebViewClient: the Chrome wrapper's flag must match this view's.
     */
    public void setCustomWebChromeClient(CustomWebChromeClient webChromeClient){
        if(isUseX5){
            X5WebView.setWebChromeClient(webChromeClient.getX5WebChromeClient());
        }else {
            webView.setWebChromeClient(webChromeClient.getWebChromeClient());
        }
    }

    /**
     * 重新加载当前的url
     */
    public void reload(){
        if(isUseX5){
            X5WebView.reload();
        }else {
            webView.reload();
        }
    }

    /**
     * 当屏幕显示的时候
     */
    public void onResume(){
        if(isUseX5){
            X5WebView.onResume();
        }else {
            webView.onResume();
        }
    }
    public void loadDataWithBaseURL(String baseUrl, String data, String
            mimeType, String encoding, String historyUrl){
        if(isUseX5){
            X5WebView.loadDataWithBaseURL(baseUrl,data,mimeType,encoding,historyUrl);
        }else {
            webView.loadDataWithBaseURL(baseUrl,data,mimeType,encoding,historyUrl);
        }

    }

    public void clearHistory(){
        if(isUseX5){
            X5WebView.clearHistory();
        }else {
            webView.clearHistory();
        }
    }

    /**
     * Destroys only the inner engine view; this layout still holds it as a child.
     */
    public void destroy(){
        if(isUseX5){
            X5WebView.destroy();
        }else {
            webView.destroy();
        }
    }
    public void onPause(){
        if(isUseX5){
            X5WebView.onPause();
        }else {
            webView.onPause();
        }
    }

    public String getUrl(){
        if(isUseX5){
            return X5WebView.getUrl();
        }else {
            return webView.getUrl();
        }
    }

    /**
     * Calls the page's sendScrollingMessage with paramsJson inserted as the literal argument, so
     * it must be a valid JavaScript expression. For example, {"y":120} yields
     * javascript:sendScrollingMessage({"y":120}). The returned value is only logged.
     */
    public void setEvaluateJavascript(String paramsJson){
        if(isUseX5){
            X5WebView.evaluateJavascript("javascript:sendScrollingMessage(" +paramsJson+ ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    //此处为 js 返回的结果
                    LogUtils.e("wcggg"," js 返回的结果="+value);
                }
            });
        }else {
            webView.evaluateJavascript("javascript:sendScrollingMessage(" + paramsJson + ")", new android.webkit.ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    //此处为 js 返回的结果
                    LogUtils.e("wcggg"," js 返回的结果="+value);
                }
            });
        }
    }

}
