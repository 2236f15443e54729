/*
 * Checks each way a session ends: the IM service reporting a log-in elsewhere, the device-refused
 * event, log-out from two screens, and cancelling the account. chatFrom leaves a message for the
 * user on the IM service before the app starts. Logging in therefore fills the local chat table,
 * and the tests can check that sign-out empties it. Each path ends with the app's token, cached
 * user, and IM session cleared.
 */
package com.evsavia.nclr.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evsavia.nclr.activity.MainActivity;
import com.evsavia.nclr.activity.login.LoginActivity;
import com.evsavia.nclr.bean.DeviceIdNoUseEvent;
import com.evsavia.nclr.im.TencentConfig;
import com.evsavia.nclr.im.dao.DBHelper;
import com.evsavia.nclr.storage.cache.Cache;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMTextElem;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Signed out when logged in elsewhere or the device is refused, log out, cancel the account. */
public class SignOutTest extends AccountAppTest {
    private static final String PHONE = "13933330003";
    private static final String PASSWORD = "pass1234";

    /** A friend sends me a chat message on the IM service (from their phone); it waits there until I log in. */
    private void chatFrom(String friend, String me, String text) {
        TIMManager im = TIMManager.getInstance();
        // Starts the IM SDK with the app's id, then logs in as the friend with a signature string.
        im.init(RuntimeEnvironment.getApplication(), new TIMSdkConfig(TencentConfig.APP_ID));
        im.login(friend, "friend-sig", null);
        TIMTextElem elem = new TIMTextElem();
        // The text element carries the JSON the app reads as a chat message: sender in userId,
        // recipient in receiveId, and the send time.
        elem.setText("{\"retCode\":200,\"groupId\":0,\"data\":{\"userId\":" + friend + ",\"receiveId\":" + me
                + ",\"messageTime\":" + System.currentTimeMillis() + ",\"type\":4,\"message\":\"" + text + "\",\"nickname\":\"老王\"}}");
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        // A one-to-one conversation keyed by the recipient's id; the message waits there for the
        // recipient.
        im.getConversation(TIMConversationType.C2C, me).sendMessage(msg, null);
        // Logs the friend out so the app's later IM log-in is as the user.
        im.logout(null);
    }

    private static long chatRows() {
        // Called first, its result unused, before the static daoSession is read.
        DBHelper.getIntance();
        return DBHelper.daoSession.getIM1C2CChatEntityDaoDao().count();
    }

    @Test
    public void signedOutWhenLoggedInElsewhere() throws Exception {
        // register returns the user id as text, which is also the user's IM identity.
        String me = register(PHONE, PASSWORD);
        chatFrom(register("13933330004", PASSWORD), me, "明天见");
        startApp();
        logIn(PHONE, PASSWORD);
        assertEquals(me, TIMManager.getInstance().getLoginUser());
        device.tap("tv_tab_message");
        // The friend's waiting message arrived with the log-in and shows on the message tab.
        assertTrue(device.describe(), device.describe().contains("明天见"));

        // Reports to the app that this IM user logged in elsewhere; settle lets the resulting
        // callbacks run.
        TIMManager.getInstance().loginElsewhere(me);
        device.settle();
        assertTrue(device.describe(), device.top() instanceof LoginActivity);
        assertSignedOut();
        // Stored chats are cleared and the IM session has no user.
        assertEquals(0, chatRows());
        assertEquals("", TIMManager.getInstance().getLoginUser());
    }

    /** Nothing in the app posts DeviceIdNoUseEvent (its poster is missing); this is what MainActivity does with it. */
    @Test
    public void signedOutWhenTheDeviceIsRefused() throws Exception {
        String me = register(PHONE, PASSWORD);
        chatFrom(register("13933330004", PASSWORD), me, "明天见");
        startApp();
        logIn(PHONE, PASSWORD);
        // Rows exist before the event, so the zero count afterwards shows the sign-out cleared
        // them.
        assertTrue(chatRows() > 0);
        EventBus.getDefault().post(new DeviceIdNoUseEvent());
        device.settle();
        assertTrue(device.top() instanceof MainActivity); // the sign-out comes two seconds later
        // Waiting 2.5 seconds passes the two-second delay before the sign-out.
        device.waitSeconds(2.5);
        assertTrue(device.describe(), device.top() instanceof LoginActivity);
        assertSignedOut();
        assertEquals(0, chatRows());
    }

    @Test
    public void logOutFromPersonalCentreAndSettings() throws Exception {
        register(PHONE, PASSWORD);
        startApp();
        logIn(PHONE, PASSWORD);
        device.tap("tv_tab_me");
        device.tap("ll_tc");
        // Cancelling the confirm dialog keeps the session.
        device.tap("取消");
        assertLoggedInAs(PHONE);
        device.tap("ll_tc");
        device.tap("确定");
        // Log-out stays on the main tabs; only the next "me" tap opens the log-in screen, and back
        // returns to the tabs.
        assertTrue(device.top() instanceof MainActivity);
        assertSignedOut();
        device.tap("tv_tab_me");
        assertTrue(device.top() instanceof LoginActivity);
        device.back();

        logIn(PHONE, PASSWORD);
        device.tap("tv_tab_me");
        device.tap("img_setting");
        // The settings screen's log-out button, followed by its confirm dialog.
        device.tap("tv_ok");
        device.tap("确定");
        assertTrue(device.describe(), device.top() instanceof MainActivity);
        assertSignedOut();
    }

    @Test
    public void cancelTheAccount() throws Exception {
        register(PHONE, PASSWORD);
        startApp();
        logIn(PHONE, PASSWORD);
        // Kept to check afterwards that the server no longer accepts it.
        String token = Cache.getAccessToken().getToken();
        device.tap("tv_tab_me");
        device.tap("img_setting");
        device.tap("tv_cancel");
        device.tap("取消");
        assertLoggedInAs(PHONE);
        device.tap("tv_cancel");
        device.tap("确定注销");
        assertTrue(device.describe(), device.top() instanceof MainActivity);
        assertSignedOut();
        // The store no longer maps the phone to a user, and the old token is refused.
        assertEquals(0, store.userIdByPhone(PHONE));
        assertFalse(post("api/account/token/update", "token=" + token).contains("\"code\":200"));

        // Signed out, the "me" tab opens the log-in screen directly.
        device.tap("tv_tab_me");
        device.type("et_email", PHONE);
        device.type("et_pw", PASSWORD);
        device.tap("cb_select");
        device.tap("tv_login_or_register");
        // Log-in treats the cancelled phone as unregistered.
        assertEquals("该手机号未注册", toast());
        assertTrue(device.top() instanceof LoginActivity);
        device.tap("ll_to_r"); // the phone cannot register again
        device.tap("tv_close");
        device.type("et_phone", PHONE);
        device.tap("tv_send_sms");
        // Registering the same phone is refused as early as the send-code step.
        assertEquals("该手机号已注销，不可再注册", toast());
    }
}
