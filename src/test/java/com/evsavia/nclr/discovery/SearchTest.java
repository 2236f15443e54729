/*
 * Drives the search screen end to end: three users, two needs and an article are created on the
 * server, and one term is searched three times so it ranks first among hot words. A third user
 * then logs in and searches, and the test checks each of the three result tabs, the empty result,
 * the history kept on the phone and its clearing. Every device call acts on the screen the
 * previous tap left, so the steps must stay in this order.
 */
package com.evsavia.nclr.discovery;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evsavia.nclr.storage.cache.Cache;

import org.junit.Test;

/** Search needs, articles and users; hot words from what was searched, the local history kept and cleared. */
public class SearchTest extends DiscoveryTest {

    @Test
    public void searchFindsInTheThreeListsAndKeepsHistory() throws Exception {
        String a = user("13911110001", "甲设计");
        need(a, "13911110001", "品牌标志设计", "110105", "1", "111", "3");
        need(a, "13911110001", "办公室装修", "310104", "1", "121", "20");
        certified(a, "13911110001");
        article(a, "品牌设计经验", "12", "111", 0);
        user("13911110002", "品牌乙");
        user("13911110003", "丙");
        // These searches run before startApp, so their counts already exist when the search screen
        // first loads its hot words.
        for (int i = 0; i < 3; i++) {
            post("api/demand/list", "page=1&limit=10&type=0&search=" + enc("装修")); // others searched it most
        }
        startApp();
        logIn("13911110003", "abc12345");
        device.tap("tv_tab_home");
        device.tap("搜索");
        String start = device.describe();
        // The check relies on order in the screen description: the term searched three times must
        // come before 室内设计.
        assertTrue(start, start.contains("热门搜索") && start.indexOf("装修") < start.indexOf("室内设计"));
        device.type("id_search_input", "品牌");
        device.tap("id_search_btn");
        String needs = device.describe();
        // A need whose title holds the term is found and one without it is not. The loading text
        // must be gone, so the list has really finished.
        assertTrue(needs, needs.contains("品牌标志设计") && !needs.contains("办公室装修") && !needs.contains("加载中..."));
        device.tap("文章");
        assertTrue(device.describe(), device.describe().contains("品牌设计经验"));
        device.tap("用户");
        String users = device.describe();
        // Users match by nickname only: 品牌乙 is listed, while the owner of the matching need and
        // article is not.
        assertTrue(users, users.contains("品牌乙") && !users.contains("甲设计"));
        device.type("id_search_input", "没有的东西");
        device.tap("id_search_btn");
        assertTrue(device.describe(), device.describe().contains("暂无数据"));
        // the next search shows the history kept on the phone: both terms; clearing asks first
        device.back();
        // Reopening the search screen shows the history, not the last results.
        device.tap("搜索");
        String history = device.describe();
        // The closing quote matches a text that ends with 品牌, so the history entry is told apart
        // from 品牌乙 or 品牌标志设计.
        assertTrue(history, history.contains("没有的东西") && history.contains("品牌\""));
        device.tap("img_clean");
        device.tap("确认");
        assertFalse(device.describe(), device.describe().contains("没有的东西"));
        // Clearing is checked in the app's Cache too, where either null or an empty list counts as
        // cleared.
        assertTrue(Cache.getSearchList() == null || Cache.getSearchList().isEmpty());
    }
}
