package com.evsavia.nclr.me;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evsavia.nclr.AppTest;
import com.evsavia.nclr.storage.cache.Cache;


import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The "me" jobs start logged in on the "me" tab; helpers to read the screen and to ask the server. */
abstract class MeAppTest extends AppTest {

    static final String PHONE = "13911112222";
    static final String PASSWORD = "abc123";


    /** Registers an account, starts the app, logs in and opens the "me" tab. */
    void openMe() throws Exception {
        register(PHONE, PASSWORD);
        startApp();
        logIn(PHONE, PASSWORD);
        device.tap("tv_tab_me");
    }

    String text(String key) {
        return ((TextView) device.find(key)).getText().toString();
    }

    /** The text shown right after the label (for ids that repeat on a screen). */
    String after(String label) {
        String[] lines = device.describe().split("\n");
        for (int i = 0; i + 1 < lines.length; i++) {
            if (lines[i].endsWith("\"" + label + "\"")) {
                String next = lines[i + 1];
                return next.substring(next.indexOf('"') + 1, next.lastIndexOf('"'));
            }
        }
        throw new AssertionError(label + " not on " + device.describe());
    }

    String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    void assertShows(String... texts) {
        String screen = device.describe();
        for (String t : texts) {
            assertTrue(t + " not on " + screen, screen.contains(t));
        }
    }

    /** A call with the logged-in app user's token, as the app sends it. */
    String call(String path, String form) throws Exception {
        return post(path, "token=" + Cache.getAccessToken().getToken() + (form.isEmpty() ? "" : "&" + form));
    }

    /** Puts a picture where the picture picker finds it. */
    File picture(String name) throws Exception {
        File f = new File(System.getProperty("java.io.tmpdir"), name);
        ImageIO.write(new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB), "png", f);
        return device.putPicture(f);
    }

    /** Sets the trade password the way the trade-password screen does it on the server (SMS type 5, then api/account/deal/alert). */
    void tradePassword(String pw) throws Exception {
        call("api/common/send/code", "phone=" + PHONE + "&type=5");
        assertTrue(call("api/account/deal/alert", "alertPassword=" + pw + "&code=" + store.lastSmsCode(PHONE, "5")).contains("\"code\":200"));
    }
}
