package com.evsavia.nclr.discovery;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.evsavia.nclr.AppTest;



import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of the discovery tests: what other users published before, made through the server's HTTP API the way the
 * app sends it (register, log in, publish needs, get certified, publish articles).
 */
public abstract class DiscoveryTest extends AppTest {


    /** Swipes the banner to its picture number index, as a user does. */
    protected void swipeBanner(int index) {
        ViewGroup banner = (ViewGroup) device.find("id_banner_view");
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) {
                ((ViewPager) banner.getChildAt(i)).setCurrentItem(index, false);
            }
        }
        device.settle();
    }

    /** Registers phone (password "abc12345") and logs in: the session token. */
    protected String user(String phone, String nickname) throws Exception {
        register(phone, "abc12345");
        String answer = post("api/account/login", "phone=" + phone + "&password=abc12345");
        Matcher m = Pattern.compile("\"token\":\"([0-9a-f]+)\"").matcher(answer);
        assertTrue(answer, m.find());
        String token = m.group(1);
        call(token, "api/user/information/set", "nickname=" + enc(nickname));
        return token;
    }

    /** Publishes a need with the publisher's own phone as contact (no SMS code asked then). */
    protected void need(String token, String phone, String title, String areaCode, String type, String domainId, String budget)
            throws Exception {
        call(token, "api/demand/add", "domainId=" + domainId + "&description=" + enc(title) + "&detail=" + enc(title + "，详见附件")
                + "&areaCode=" + areaCode + "&type=" + type + "&budget=" + budget + "&str=false&expectDays=30&isOtherPlace=0"
                + "&linkman=" + enc("张三") + "&linkmanPhone=" + phone + "&images=&telegramTime=");
    }

    /** Real-name certification, reviewed and approved by the operator: the user may publish articles. */
    protected void certified(String token, String phone) throws Exception {
        call(token, "api/mine/attestation/personal", "realName=" + enc("张三") + "&idNumber=110101199001011234"
                + "&emblem=" + base() + "files/seed/id1.png&figure=" + base() + "files/seed/id2.png");
        store.review(store.userIdByPhone(phone), "personal", true);
    }

    /** Publishes an article (charged when cost > 0). */
    protected void article(String token, String title, String type, String domainId, int cost) throws Exception {
        call(token, "api/article/add", "title=" + enc(title) + "&detail=" + enc(title + "的正文") + "&cover=" + base()
                + "files/seed/cover.png&domainId=" + domainId + "&type=" + type + "&image=&hiddenContent=&hiddenType="
                + "&isCharge=" + (cost > 0) + "&cost=" + cost);
    }

    /** A form post carrying the session token as the app does; fails unless the server answers success. */
    protected String call(String token, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setRequestProperty("token", token);
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(path + " " + answer, answer.contains("\"code\":200"));
            return answer;
        }
    }

    static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }
}
