package com.evsavia.nclr.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.webView.CustomWebView;

import org.junit.Before;
import org.junit.Test;

/** Web pages, home, market, community, recommended users: what others published shows there. */
public class HomeTest extends DiscoveryTest {

    @Before
    public void published() throws Exception {
        String a = user("13911110001", "甲设计");
        String b = user("13911110002", "乙开发");
        need(a, "13911110001", "品牌标志设计", "110105", "1", "111", "3");
        need(b, "13911110002", "展厅设计", "310104", "1", "122", "8");
        certified(a, "13911110001");
        article(a, "品牌设计经验", "12", "111", 0);
        article(a, "收费素材包", "13", "111", 20);
        call(b, "api/mine/attestation/company", "areaCode=310104&title=" + enc("乙科技有限公司") + "&introduce=" + enc("软件开发")
                + "&businessLicense=" + base() + "files/seed/l.png&companyImage=" + base() + "files/seed/c.png");
        store.review(store.userIdByPhone("13911110002"), "company", true);
        register("13911110003", "abc12345");
    }

    /** The home sections show the articles and users (followed there and in the community); the show icon and "more" open the filtered lists. */
    @Test
    public void homeShowsWhatWasPublishedAndOpensItsLists() throws Exception {
        startApp();
        String home = device.describe();
        assertTrue(home, home.contains("品牌设计经验") && home.contains("收费素材包") && home.contains("开通会员即可申请承接需求"));
        logIn("13911110003", "abc12345"); // the search page's user list asks a guest to log in
        device.tap("tv_tab_home");
        device.tap("img_icon1"); // the community: follow its creator
        device.tap("tv_ok");
        device.back();
        // the "产品秀" icon: the search page on its article category (the icon's type arrives as text)
        device.tap("img_icon3");
        String shown = device.describe();
        assertTrue(shown, shown.contains("FindArticleFragment") && shown.contains("收费素材包") && !shown.contains("品牌设计经验"));
        assertFalse(shown, shown.contains("加载中..."));
        device.back();
        device.tap("更多 >");
        shown = device.describe();
        assertTrue(shown, shown.contains("id_lx_hint \"经验分享\"") && shown.contains("品牌设计经验") && !shown.contains("收费素材包"));
        device.back();
        // The need publishers of the "需求方" section, by category
        ((RecyclerView) device.find("recycler_view")).scrollBy(0, 2000);
        device.settle();
        String section = device.describe();
        assertTrue(section, section.contains("需求方") && section.contains("甲设计") && section.contains("乙开发"));
        device.tap("tv_ok"); // follow the newest of them
        rebind("tv_ok");
        assertEquals("已关注", ((TextView) device.find("tv_ok")).getText().toString());
        device.tap("需求方");
        String users = device.describe();
        assertTrue(users, users.contains("RecommendedUserListFragment") && users.contains("甲设计") && users.contains("乙开发")
                && !users.contains("用户0003"));
        String follows = call(Cache.getAccessToken().getToken(), "api/concern/myConcernList", "page=1&limit=10");
        assertTrue(follows, follows.contains("甲设计") && follows.contains("乙开发"));
    }

    /** A banner opens its page in the system WebView (no X5 here), the image banner its pictures, an agreement its page. */
    @Test
    public void bannersAndAgreementsOpenTheirPages() {
        startApp();
        device.tap("id_banner_view");
        assertTrue(device.describe(), device.describe().contains("WebViewFragment"));
        CustomWebView web = (CustomWebView) device.find("web_view");
        assertFalse(web.isUseX5());
        assertEquals(base() + "about.html", shadowOf((WebView) web.getWebView()).getLastLoadedUrl());
        device.back();
        swipeBanner(1); // the second picture is an image banner
        device.tap("id_banner_view");
        assertTrue(device.describe(), device.describe().contains("BannerDetailListFragment"));
        assertEquals(2, ((RecyclerView) device.find("recycler_view_detail")).getAdapter().getItemCount());
        device.back();
        device.tap("tv_tab_me");
        device.tap("tv_protocol_user");
        assertTrue(device.describe(), device.describe().contains("WebViewFragment") && device.describe().contains("用户协议"));
    }

    /** The market shows the certified company, its list searches; the community shows creators and articles. */
    @Test
    public void marketAndCommunityShowWhatWasPublished() {
        startApp();
        device.tap("img_icon0");
        assertTrue(device.describe(), device.describe().contains("乙科技有限公司"));
        device.tap("更多 >");
        assertTrue(device.describe(), device.describe().contains("MarketUserListFragment") && device.describe().contains("乙科技有限公司"));
        device.type("et_search", "没有的公司");
        device.tap("tv_search");
        assertTrue(device.describe(), device.describe().contains("暂无数据"));
        device.type("et_search", "乙科技");
        device.tap("tv_search");
        assertTrue(device.describe(), device.describe().contains("乙科技有限公司"));
        device.back();
        device.back();
        device.tap("img_icon1");
        String college = device.describe();
        assertTrue(college, college.contains("CollegeFragment") && college.contains("创作堂") && college.contains("甲设计")
                && college.contains("品牌设计经验") && college.contains("收费素材包"));
        device.tap("img_icon1"); // the "经验分享" maker: the search page on that article category
        device.tap("img_close"); // its user list asks a guest to log in: not now
        String shown = device.describe();
        assertTrue(shown, shown.contains("品牌设计经验") && !shown.contains("收费素材包"));
    }
}
