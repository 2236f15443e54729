package com.evsavia.nclr.needs;

import static org.junit.Assert.assertTrue;

import com.evsavia.nclr.AppTest;
import com.evsavia.nclr.PaidAlipay;

import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/**
 * Needs jobs: a publisher, an undertaker (who buys membership through the app with the test-only PaidAlipay) and
 * a third user who joins groups; setup of earlier steps goes through the server's HTTP API as the app sends it.
 */
@Config(shadows = PaidAlipay.class, instrumentedPackages = "com.alipay.sdk.app")
public abstract class NeedsAppTest extends AppTest {
    static final String PUBLISHER = "13900000001", UNDERTAKER = "13900000002", JOINER = "13900000003", PW = "pass1234";


    /** Logs in over HTTP as the app does; returns the session token. */
    String token(String phone) throws Exception {
        String answer = post("api/account/login", "phone=" + phone + "&password=" + PW);
        return answer.replaceAll("(?s).*\"token\":\"([^\"]+)\".*", "$1");
    }

    /** A call as the logged-in user with that token; fails unless the server answers success. */
    String call(String token, String path, String form) throws Exception {
        String answer = post(path, "token=" + token + "&" + form);
        assertTrue(path + " " + answer, answer.contains("\"code\":200"));
        return answer;
    }

    /** The publisher publishes a need with his own phone (no SMS code); returns its id. */
    String publish(String title) throws Exception {
        String answer = call(token(PUBLISHER), "api/demand/add", "type=1&domainId=111&description=" + title
                + "&detail=A+logo+for+our+shop&images=&str=false&budget=5&expectDays=10&areaCode=310100&isOtherPlace=1"
                + "&linkman=Zhang&linkmanPhone=" + PUBLISHER + "&code=&telegramTime=9-18");
        return answer.replaceAll("(?s).*\"demandId\":\"([^\"]+)\".*", "$1");
    }

    /** The need as the holder of token sees it (api/demand/information). */
    String detail(String token, String demandId) throws Exception {
        return call(token, "api/demand/information", "demandId=" + demandId);
    }

    /** The first undertaking group's id and password, as its leader reads them. */
    String[] group(String demandId) throws Exception {
        String d = detail(token(UNDERTAKER), demandId);
        return new String[]{d.replaceAll("(?s).*\"continueId\":\"(\\d+)\".*", "$1"), d.replaceAll("(?s).*\"password\":\"(\\d+)\".*", "$1")};
    }

    /** The undertaker (a member by then) applies to undertake over HTTP. */
    void undertake(String demandId) throws Exception {
        call(token(UNDERTAKER), "api/demand/continue", "demandId=" + demandId + "&domainId=111&description=We+draw+logos&images="
                + base() + "files/seed/logo.png");
    }

    /** The publisher chooses the undertaker's group: the need is in progress. */
    void choose(String demandId) throws Exception {
        call(token(PUBLISHER), "api/demand/continue/select", "continueId=" + group(demandId)[0] + "&demandId=" + demandId);
    }

    /** The need's status as the server keeps it. */
    int status(String demandId) throws Exception {
        return Integer.parseInt(detail(token(PUBLISHER), demandId).replaceAll("(?s).*\"status\":(\\d+).*", "$1"));
    }

    /** From the main tabs, logged in: buys the monthly membership on the member page, paid with Alipay. */
    void becomeMember() {
        device.tap("tv_tab_me");
        device.tap("ll_my_hyzx");
        device.tap("tv_ok");
        device.tap("tv_ok");
        device.back();
        assertTrue(device.describe(), device.has("tv_vips"));
    }

    /** From the main tabs: logs the current user out (me tab) and logs in as phone. */
    void switchTo(String phone) {
        device.tap("tv_tab_me");
        device.tap("ll_tc");
        device.tap("tv_right");
        logIn(phone, PW);
    }

    /** From the main tabs: opens the need with that title from the find tab. */
    void openNeed(String title) {
        device.tap("tv_tab_find");
        device.tap(title);
        assertTrue(device.describe(), device.describe().contains("FindNeedDetailFragment"));
    }

    /** Taps a button that asks "are you sure" and confirms. */
    void tapAndConfirm(String key) {
        device.tap(key);
        device.tap("tv_right");
    }

    /** Puts a picture in the device's Pictures folder for the picker. */
    void pictureOnDevice() throws Exception {
        File png = File.createTempFile("shop", ".png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13});
        device.putPicture(png);
    }

    /** Asserts that the screen (one look at it) shows all these texts, ids or screen names. */
    void see(String... texts) {
        String screen = device.describe();
        for (String t : texts) {
            assertTrue("'" + t + "' not on\n" + screen, screen.contains(t));
        }
    }

    /** Asserts that the screen shows none of these. */
    void notSee(String... texts) {
        String screen = device.describe();
        for (String t : texts) {
            assertTrue("'" + t + "' on\n" + screen, !screen.contains(t));
        }
    }

    /** The texts of the page the view pager shows (its other pages stay laid out beside it). */
    String page() {
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) device.find("viewPager");
        androidx.fragment.app.FragmentPagerAdapter adapter = (androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter();
        StringBuilder texts = new StringBuilder();
        texts(adapter.getItem(pager.getCurrentItem()).getView(), texts);
        return texts.toString();
    }

    private static void texts(android.view.View v, StringBuilder out) {
        if (v == null || v.getVisibility() != android.view.View.VISIBLE) {
            return;
        }
        if (v instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                texts(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The last toast shown. */
    static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }
}
