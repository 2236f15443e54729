package com.evsavia.nclr.articles;

import static org.junit.Assert.assertTrue;

import com.evsavia.nclr.AppTest;


import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The articles area's accounts and steps: an author and a reader, articles set up through the server's API. */
abstract class ArticleAppTest extends AppTest {
    static final String AUTHOR = "13900000001", READER = "13900000002", PW = "pass1234";
    static final File PICTURE = new File("src/main/res/mipmap-xxhdpi/img_sf_f.png");


    /** The screen (read once: a toast shows in one reading) holds every one of texts. */
    String sees(String... texts) {
        String screen = device.describe();
        for (String t : texts) {
            assertTrue("'" + t + "' not on " + screen, screen.contains(t));
        }
        return screen;
    }

    /** A session token, as api/account/login hands it out. */
    String token(String phone) throws Exception {
        return field(post("api/account/login", "phone=" + phone + "&password=" + PW), "token");
    }

    static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\":\"([^\"]*)\"").matcher(json);
        assertTrue(json, m.find());
        return m.group(1);
    }

    /** Registers phone and has its real-name certification submitted and approved by the operator. */
    String certified(String phone) throws Exception {
        register(phone, PW);
        String cover = base() + "files/seed/cover.png";
        post("api/mine/attestation/personal", "token=" + token(phone) + "&realName=李四&idNumber=11010519491231002X&emblem="
                + cover + "&figure=" + cover);
        store.review(store.userIdByPhone(phone), "personal", true);
        return token(phone);
    }

    /** Publishes through api/article/add as the app sends it; cost 0 = free. Returns the article id. */
    String publish(String token, String title, long cost, String hidden) throws Exception {
        return field(post("api/article/add", "token=" + token + "&title=" + title + "&detail=" + title + " in detail&cover="
                + base() + "files/seed/cover.png&image=&domainId=111&type=12&hiddenType=0&hiddenContent=" + hidden
                + "&isCharge=" + (cost > 0) + "&cost=" + cost), "articleId");
    }

    /** Gold bought as a paid recharge order (package 1: 60 gold): the order, then the provider's notice of payment. */
    void recharge(String token) throws Exception {
        String order = post("api/buy", "token=" + token + "&source=0&amount=6&itemId=1&paymentType=3");
        assertTrue(store.paymentNotified(field(order, "outTradeNo")));
    }

    /** A plain GET of the server (an uploaded file). */
    byte[] get(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** From the main tabs: Find → 文章 → the article's row. */
    void openArticle(String title) {
        device.tap("tv_tab_find");
        device.tap("文章");
        device.tap(title);
    }

    /** 我的 → 退出登录 → 确定: back on the main tabs, logged out. */
    void logOut() {
        device.tap("tv_tab_me");
        device.tap("ll_tc");
        device.tap("确定");
    }
}
