package com.evsavia.nclr.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.webView.CustomWebView;

import org.junit.Test;

/** The rules and failure branches the discovery jobs rest on. */
public class DiscoveryRulesTest extends DiscoveryTest {

    /** On a later start the splash ad, tapped, opens its page over the main tabs. */
    @Test
    public void splashAdOpensItsPage() {
        startApp();
        device.finishAll();
        device.launch();
        device.tap("icon_mark");
        assertTrue(device.describe(), device.describe().contains("WebViewFragment"));
        CustomWebView web = (CustomWebView) device.find("web_view");
        assertEquals(base() + "about.html", shadowOf((WebView) web.getWebView()).getLastLoadedUrl());
    }

    /** Input rule: an empty term still searches (everything) but is not kept; the server refuses "followed only"
     * without a session; when the server cannot be reached the list says so. */
    @Test
    public void emptySearchIsNotKeptAndFailuresShow() throws Exception {
        String a = user("13911110001", "甲设计");
        need(a, "13911110001", "品牌标志设计", "110105", "1", "111", "3");
        user("13911110003", "丙");
        assertTrue(post("api/article/list", "page=1&limit=10&isConcern=1").contains("\"code\":401"));
        startApp();
        logIn("13911110003", "abc12345");
        device.tap("tv_tab_home");
        device.tap("搜索");
        device.tap("id_search_btn");
        assertTrue(device.describe(), device.describe().contains("品牌标志设计"));
        assertTrue(Cache.getSearchList() == null || Cache.getSearchList().isEmpty());
        device.back();
        device.tap("tv_tab_find");
        server.stop();
        device.tap("ll_time"); // newest first: the list asks the server again
        String shown = device.describe(); // (a toast shows once)
        assertTrue(shown, shown.contains("toast: 网络异常，请稍后重试"));
    }
}
