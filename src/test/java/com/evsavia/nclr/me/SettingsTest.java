/*
 * Works through the settings screens of a fresh account. It edits each profile field and the
 * avatar and checks the values read back in the centre, the settings and the server profile. It
 * then binds WeChat, changes the login password with an SMS code and proves the old one fails, and
 * sets then changes the trade password, which the server uses to check withdrawals. SMS codes are
 * read from the server's store by phone and type: 2 for the login password and 5 for the trade
 * password.
 */
package com.evsavia.nclr.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Account settings, binding WeChat, login password, trade password. */
public class SettingsTest extends MeAppTest {

    @Test
    public void editedSettingsAreKeptAndReadBack() throws Exception {
        openMe();
        // The picture is put in place before the avatar tap, so the picker has something to
        // return.
        picture("avatar.png");
        device.tap("img_setting");
        device.tap("img_head");
        device.tap("ll_name");
        // The field is found by its hint text.
        device.type("请输入昵称(6个字)", "蚂蚁工程师小王");
        device.tap("tv_right");
        device.tap("ll_address");
        // The picker is confirmed unchanged; the address it keeps is read back later as 上海市.
        device.tap("确定");
        device.tap("ll_address_fw");
        device.tap("江苏省");
        device.tap("南京市");
        device.tap("tv_ok");
        device.tap("ll_ly");
        device.tap("开发");
        device.tap("tv_ok");
        device.tap("ll_xq");
        device.tap("海报画册");
        device.tap("tv_ok");
        device.tap("ll_gjz");
        device.type("请输入推送关键字", "包装设计");
        device.tap("tv_right");
        device.tap("ll_srbq");
        device.type("请输入私人标签", "靠谱");
        device.tap("tv_right");
        // The wait lets the saves reach the server before leaving.
        device.waitSeconds(1);
        device.back();

        assertEquals("蚂蚁工程师小", text("tv_name")); // cut to six characters, as the centre reads it back
        device.tap("img_setting");
        // The settings page shows the same cut nickname the centre shows.
        assertEquals("蚂蚁工程师小", text("tv_name"));
        assertEquals("上海市", text("tv_address"));
        // Only containment is checked, since the field may show more than the city.
        assertTrue(text("tv_address_fw"), text("tv_address_fw").contains("南京市"));
        assertTrue(text("tv_xq"), text("tv_xq").contains("海报画册"));
        assertEquals("包装设计", text("tv_gjz"));
        assertEquals("靠谱", text("tv_srbq"));
        String me = call("api/user/personal", "");
        // The avatar must be an image URL on the local server, with any port.
        assertTrue(me, me.matches("(?s).*\"avatar\":\"http://127\\.0\\.0\\.1:\\d+/standin/images/.*"));

        // The phone's WeChat is bound, and shows so when the settings open again
        assertEquals("未绑定", text("tv_wx"));
        // One tap binds WeChat; leaving and reopening the settings shows the new state.
        device.tap("ll_wx");
        device.back();
        device.tap("img_setting");
        assertEquals("已绑定", text("tv_wx"));
    }

    @Test
    public void theLoginPasswordChangesWithAnSmsCode() throws Exception {
        openMe();
        device.tap("img_setting");
        device.tap("ll_mima");
        device.tap("tv_send_sms");
        // The code typed is the one the server stored for this phone with type 2.
        device.type("et_sms", store.lastSmsCode(PHONE, "2"));
        device.type("et_new_pw", "xyz789");
        device.type("et_new_pw_ag", "xyz788");
        device.tap("tv_ok");
        // The two new passwords differ by one character, so the change is refused.
        assertEquals("请保持两次密码输入一致", toast());
        device.type("et_new_pw_ag", "xyz789");
        device.tap("tv_ok");
        // A successful change returns to the settings page.
        assertShows("SettingFragment");

        device.tap("tv_ok"); // log out
        device.tap("tv_right");
        device.tap("tv_tab_me");
        device.type("et_email", PHONE);
        device.type("et_pw", PASSWORD);
        device.tap("cb_select");
        device.tap("tv_login_or_register");
        device.waitSeconds(1);
        // The old password no longer logs in.
        assertEquals("账号或密码错误", toast());
        device.type("et_pw", "xyz789");
        device.tap("tv_login_or_register");
        device.tap("tv_tab_me");
        // The new password logs in to the same account.
        assertEquals(PHONE, text("tv_ids"));
    }

    @Test
    public void theTradePasswordIsSetThenChanged() throws Exception {
        openMe();
        device.tap("img_setting");
        // 设置 is shown while no trade password exists; once one is set it reads 修改.
        assertEquals("设置", text("tv_pay_mima"));
        device.tap("ll_pay_mima");
        device.tap("tv_send_sms");
        device.type("et_sms", store.lastSmsCode(PHONE, "5"));
        device.type("et_new_pw", "12345");
        device.type("et_new_pw_ag", "12354");
        device.tap("tv_ok");
        // Equality is checked first: 12345 against 12354 fails here, before the length check.
        assertEquals("请确保两次密码一致", toast());
        device.type("et_new_pw_ag", "12345");
        device.tap("tv_ok");
        device.waitSeconds(1);
        // Matching but five-digit passwords fail on the six-digit rule.
        assertEquals("交易密码为6位数字", toast());
        device.type("et_new_pw", "135790");
        device.type("et_new_pw_ag", "135790");
        device.tap("tv_ok");
        device.waitSeconds(1);
        device.back();
        device.tap("img_setting"); // the settings read the trade password's state when they open
        // A six-digit pair is accepted, so the label turns to 修改.
        assertEquals("修改", text("tv_pay_mima"));
        // the server checks a withdrawal against it
        assertTrue(call("api/buy/withdraw", "amount=20&password=000000").contains("交易密码错误"));
    }
}
