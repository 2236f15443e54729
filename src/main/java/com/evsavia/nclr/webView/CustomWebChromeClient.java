/*
 * Wraps a Chrome client for either the X5 engine or the platform WebView behind one object, so
 * callers receive load progress the same way on both. The constructor builds only the client
 * matching its flag, and that client forwards each progress change to progressChanged.
 * CustomWebView then picks the matching getter when it attaches the wrapper.
 */
package com.evsavia.nclr.webView;

import android.view.View;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 封装X5内核与原生内核的WebChromeClient，处理进度条监听
 */
public class CustomWebChromeClient {

    WebChromeClient x5WebChromeClient;//X5内核打开
    android.webkit.WebChromeClient webChromeClient;//原生内核打开
    /**
     * Fixed at construction as far as building goes: only the client for this value exists, and
     * the other field stays null.
     */
    boolean isUseX5;

    public CustomWebChromeClient(boolean userX5){
        isUseX5=userX5;
        if(isUseX5){
            x5WebChromeClient=new WebChromeClient(){
                @Override
                public void onProgressChanged(WebView webView, int i) {
                    // Both engine callbacks feed the same method, so a subclass sees one signature
                    // whatever engine is active.
                    progressChanged(webView,i);
                }

            };
        }else {
            webChromeClient=new android.webkit.WebChromeClient(){
                @Override
                public void onProgressChanged(android.webkit.WebView webView, int i) {
                    progressChanged(webView,i);
                }

            };
        }
    }

    public boolean isUseX5() {
        return isUseX5;
    }

    public void setUseX5(boolean useX5) {
        // Flipping the flag does not build the other engine's client, so its getter still returns
        // null.
        isUseX5 = useX5;
    }

    public android.webkit.WebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    public void setWebChromeClient(android.webkit.WebChromeClient webChromeClient) {
        this.webChromeClient = webChromeClient;
    }

    public WebChromeClient getX5WebChromeClient() {
        return x5WebChromeClient;
    }

    public void setX5WebChromeClient(WebChromeClient x5WebChromeClient) {
        this.x5WebChromeClient = x5WebChromeClient;
    }

    /**
     * 加载进度回调，供子类重写
     */
    public void progressChanged(View webView, int i){


    }
}
