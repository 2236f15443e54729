/*
 * Wraps a view client for either the X5 engine or the platform WebView and keeps the one matching
 * its flag. CustomWebView reads the client back through the engine-specific getter.
 * onReceivedSslError passes an SSL error to the active engine's client, turning the platform
 * handler into X5's handler type when X5 is active.
 */
package com.evsavia.nclr.webView;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 封装X5内核与原生内核的WebViewClient
 *
 */
public class CustomWebViewClient {
    WebViewClient x5WebViewClient;//X5内核打开
    android.webkit.WebViewClient webViewClient;//原生内核打开
    boolean isUseX5;

    public CustomWebViewClient(boolean userX5){
        isUseX5=userX5;
        if(isUseX5){
            // Default clients. The setters below let a caller swap in a subclass, but only the
            // client for the constructed engine is ever non-null unless a setter fills the other.
            x5WebViewClient=new WebViewClient();
        }else {
            webViewClient=new android.webkit.WebViewClient();
        }
    }

    public boolean isUseX5() {
        return isUseX5;
    }

    public void setUseX5(boolean useX5) {
        isUseX5 = useX5;
    }

    public android.webkit.WebViewClient getWebViewClient() {
        return webViewClient;
    }

    public void setWebViewClient(android.webkit.WebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    public WebViewClient getX5WebViewClient() {
        return x5WebViewClient;
    }

    public void setX5WebViewClient(WebViewClient x5WebViewClient) {
        this.x5WebViewClient = x5WebViewClient;
    }
    /**
     * 将SSL错误交给当前内核的WebViewClient处理
     * @param customWebView
     * @param sslErrorHandler
     * @param sslError
     */
    public void   onReceivedSslError(CustomWebView customWebView, SslErrorHandler sslErrorHandler, SslError sslError) {
        if(isUseX5){
            // The X5 path passes null in place of the SslError, so the X5 client sees the handler
            // but no error details.
            x5WebViewClient.onReceivedSslError((WebView) customWebView.getWebView(),toX5Handler(sslErrorHandler),null);
        }else {
            webViewClient.onReceivedSslError((android.webkit.WebView) customWebView.getWebView(),sslErrorHandler,sslError);
        }
    }

    /**
     * Adapter that forwards X5's proceed and cancel to the platform handler, so the decision
     * reaches the platform side.
     */
    private static com.tencent.smtt.export.external.interfaces.SslErrorHandler toX5Handler(final SslErrorHandler handler) {
        return new com.tencent.smtt.export.external.interfaces.SslErrorHandler() {
            @Override
            public void proceed() {
                handler.proceed();
            }

            @Override
            public void cancel() {
                handler.cancel();
            }
        };
    }

    /**
     * Returns true for every url without looking at it.
     */
    public boolean  shouldOverrideUrlLoading(CustomWebView customWebView, String url) {
        return true;
    }

}
