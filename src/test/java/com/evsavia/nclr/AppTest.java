package com.evsavia.nclr;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import com.evsavia.nclr.activity.MainActivity;
import com.evsavia.nclr.application.BaseApplication;
import com.evsavia.nclr.fragment.message.MessageFragment;
import com.evsavia.nclr.im.dao.DBHelper;
import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.utils.Utils;
import com.tencent.imsdk.TIMManager;
import com.zj.uni.support.im.IMLiveKit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.device.Device;
import standin.server.StandInServer;
import standin.server.Store;

/**
 * Base of the tests that run the app as a user does: the app from its launcher on the device stand-in,
 * against a fresh stand-in server on the app's base address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    protected StandInServer server;
    protected Store store;
    protected Device device;
    /** The running server's store, for test-only stand-ins such as PaidAlipay. */
    static Store currentStore;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(URI.create(base()).getPort());
        store = server.store();
        currentStore = store;
        Cache.clear();
        freshInstall();
        device = new Device();
    }

    /**
     * Each test is a fresh install on a new phone, but this JVM keeps the app's and the IM stand-in's statics:
     * the IM service's messages, the chat store's open session, the double-tap guard's last tap, the message
     * counts read for a user and the list of running activities go.
     */
    private static void freshInstall() throws Exception {
        IMLiveKit.Companion.getInstance().unInitIM();
        Field stores = TIMManager.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(TIMManager.getInstance())).clear();
        DBHelper.daoSession = null;
        DBHelper.getIntance().destroy();
        Field lastClick = Utils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        Field unreadOf = MessageFragment.class.getDeclaredField("unreadOf");
        unreadOf.setAccessible(true);
        unreadOf.setLong(null, 0);
        Field activities = BaseApplication.class.getDeclaredField("sActivities");
        activities.setAccessible(true);
        ((List<?>) activities.get(null)).clear();
    }

    @After
    public void stopServer() {
        device.finishAll();
        server.stop();
    }

    /** Starts the app, accepts the privacy notice on a first start and skips the splash: the main tabs show. */
    protected Activity startApp() {
        device.launch();
        if (device.has("tv_close")) {
            device.tap("tv_close");
        }
        if (device.has("id_skip_btn")) {
            device.tap("id_skip_btn");
        }
        assertTrue(device.describe(), device.top() instanceof MainActivity);
        return device.top();
    }

    /** Makes an account the way the app's register screen does (SMS code, then api/account/register). */
    protected String register(String phone, String password) throws Exception {
        post("api/common/send/code", "phone=" + phone + "&type=0");
        String code = store.lastSmsCode(phone, "0");
        String answer = post("api/account/register", "phone=" + phone + "&password=" + password + "&passwordTwo=" + password
                + "&city=310100&code=" + code + "&domainId=1&inviteCode=&sex=1&userId=");
        assertTrue(answer, answer.contains("\"code\":200"));
        return String.valueOf(store.userIdByPhone(phone));
    }

    /** From the main tabs: the "me" tab asks for a login; log in with phone and password on the first tab. */
    protected void logIn(String phone, String password) {
        device.tap("tv_tab_me");
        device.type("et_email", phone);
        device.type("et_pw", password);
        device.tap("cb_select");
        device.tap("tv_login_or_register");
        assertTrue(device.describe(), device.top() instanceof MainActivity);
    }

    /** Binds again every row of the list that shows key, as scrolling the rows away and back does. */
    protected void rebind(String key) {
        View v = device.find(key);
        while (!(v instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        ((RecyclerView) v).getAdapter().notifyDataSetChanged();
        device.settle();
    }

    /** The app's server address (R.string.api_base_url). */
    protected static String base() {
        return RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
    }

    /** A form post to the stand-in server, as the app's Retrofit client sends it; returns the answer's body. */
    protected String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
