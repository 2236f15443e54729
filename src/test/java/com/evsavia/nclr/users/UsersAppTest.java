package com.evsavia.nclr.users;

import static org.junit.Assert.assertTrue;

import com.evsavia.nclr.AppTest;
import com.evsavia.nclr.PaidAlipay;

import com.google.gson.JsonParser;


import org.robolectric.annotation.Config;

/** The users area's steps as a user takes them, and its data setup through the server's HTTP API. */
@Config(shadows = PaidAlipay.class, instrumentedPackages = "com.alipay.sdk.app")
abstract class UsersAppTest extends AppTest {


    /** A session token for the account, as api/account/login gives it. */
    String token(String phone, String password) throws Exception {
        String answer = post("api/account/login", "phone=" + phone + "&password=" + password);
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
    }

    /** A history project of the token's owner with the named partner company (api/demand/add, isPast=1). */
    void historyProject(String token, String title, String partner) throws Exception {
        String answer = post("api/demand/add", "token=" + token + "&isPast=1&type=1&domainId=111&description=" + title
                + "&detail=" + title + "的详细说明&areaCode=310100&budget=3&expectDays=20&isOtherPlace=1&adverseCompany=" + partner);
        assertTrue(answer, answer.contains("\"code\":200"));
    }

    /** From the main tabs: the member centre, the first package, Alipay (paid by the test-only PaidAlipay). */
    void buyMembership() {
        device.tap("tv_tab_me");
        device.tap("ll_my_hyzx");
        device.tap("tv_ok");
        device.tap("tv_ok");
        device.back();
    }

    /** From the main tabs: Find, users, the first user's photo. */
    void openFirstUser() {
        device.tap("tv_tab_find");
        device.tap("用户");
        device.tap("photo");
    }

    /** From the main tabs: my own profile through the settings. */
    void openMyProfile() {
        device.tap("tv_tab_me");
        device.tap("img_setting");
        device.tap("ll_zy");
    }
}
