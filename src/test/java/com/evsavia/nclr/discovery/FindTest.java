package com.evsavia.nclr.discovery;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** Needs, articles, users on the Find tab: what others published, in the chosen order and filter, page by page. */
public class FindTest extends DiscoveryTest {

    String a, c;

    @Before
    public void published() throws Exception {
        a = user("13911110001", "甲设计");
        String b = user("13911110002", "乙开发");
        // eleven needs: a page of ten and one more; needs 1-3 in Beijing (Chaoyang), the rest in Shanghai (Xuhui)
        for (int i = 1; i <= 11; i++) {
            boolean even = i % 2 == 0;
            need(even ? a : b, even ? "13911110001" : "13911110002", "需求" + i + "号", i <= 3 ? "110105" : "310104",
                    i % 3 == 0 ? "2" : "1", even ? "111" : "121", String.valueOf(i * 3));
        }
        certified(a, "13911110001");
        article(a, "品牌设计经验", "12", "111", 0);
        article(a, "收费素材包", "13", "111", 20);
        certified(b, "13911110002");
        article(b, "开发经验", "12", "21", 0);
        c = user("13911110003", "丙");
    }

    /** The newest ten, the eleventh on scrolling; an area filter leaves out Shanghai; budget order; the first type leaves out need 3; ended only is empty. */
    @Test
    public void needsListPagesFiltersAndSorts() {
        startApp();
        device.tap("搜索"); // a search page came and went (its lists set up the filter dialogs for themselves)
        device.tap("img_close");
        device.back();
        device.tap("tv_tab_find");
        String first = device.describe();
        assertTrue(first, first.contains("需求11号") && first.contains("甲设计") && !first.contains("需求1号\""));
        device.scrollToEnd("recycler_view");
        device.scrollToEnd("recycler_view");
        assertTrue(device.describe(), device.describe().contains("需求1号\""));
        device.tap("ll_address");
        device.tap("北京市");
        device.tap("tv_ok");
        String beijing = device.describe();
        assertTrue(beijing, beijing.contains("需求3号") && beijing.contains("需求1号") && !beijing.contains("需求11号"));
        device.tap("ll_ys"); // budget, highest first
        String byBudget = device.describe();
        assertTrue(byBudget, byBudget.indexOf("需求3号") < byBudget.indexOf("需求2号") && byBudget.indexOf("需求2号") < byBudget.indexOf("需求1号"));
        device.tap("ll_ys"); // lowest first
        byBudget = device.describe();
        assertTrue(byBudget, byBudget.indexOf("需求1号") < byBudget.indexOf("需求3号"));
        device.tap("ll_lx"); // the type filter: cancelled it is off, its first type leaves out need 3
        device.tap("tv_cancel");
        assertFalse(device.find("ll_lx").isSelected());
        device.tap("ll_lx");
        device.tap("设计需求");
        device.tap("tv_ok");
        String design = device.describe();
        assertTrue(design, design.contains("需求1号") && design.contains("需求2号") && !design.contains("需求3号"));
        device.tap("ll_end");
        assertTrue(device.describe(), device.describe().contains("暂无数据"));
    }

    /** Free only leaves out the charged one; "followed only" asks a guest to log in, then shows the followed author's articles. */
    @Test
    public void articlesListFilters() throws Exception {
        startApp();
        device.tap("tv_tab_find");
        device.tap("文章");
        String all = device.describe();
        assertTrue(all, all.contains("品牌设计经验") && all.contains("收费素材包") && all.contains("开发经验"));
        device.tap("ll_ys");
        device.tap("免费");
        device.tap("tv_ok");
        String free = device.describe();
        assertTrue(free, free.contains("品牌设计经验") && free.contains("开发经验") && !free.contains("收费素材包"));
        device.tap("ll_lx"); // the type filter cancelled is off
        device.tap("tv_cancel");
        assertFalse(device.find("ll_lx").isSelected());
        device.tap("ll_end"); // followed only: a guest is asked to log in
        assertTrue(device.describe(), device.describe().contains("LoginActivity"));
        device.tap("img_close");
        logIn("13911110003", "abc12345");
        call(c, "api/concern/add", "toUserId=" + store.userIdByPhone("13911110002"));
        device.tap("tv_tab_find");
        device.tap("ll_end");
        String followed = device.describe();
        assertTrue(followed, followed.contains("开发经验") && !followed.contains("品牌设计经验"));
    }

    /** Users are for logged-in users; the list leaves out oneself; the Find search finds one or nobody. */
    @Test
    public void usersListAndSearch() {
        startApp();
        logIn("13911110003", "abc12345");
        device.tap("tv_tab_find");
        device.tap("用户");
        String users = device.describe();
        assertTrue(users, users.contains("甲设计") && users.contains("乙开发") && !users.contains("丙"));
        device.type("et_find_search", "甲");
        device.tap("tv_find_search");
        users = device.describe();
        assertTrue(users, users.contains("甲设计") && !users.contains("乙开发"));
        device.type("et_find_search", "没有这个人");
        device.tap("tv_find_search");
        assertTrue(device.describe(), device.describe().contains("暂无数据"));
        device.tap("需求"); // the needs page took the same search
        assertFalse(device.describe(), device.describe().contains("需求11号"));
    }
}
