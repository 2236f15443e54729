/*
 * Checks the personal centre of a fresh account opened by openMe: the name, phone and zero balance
 * shown, the about pages, the invite list that grows when someone registers with the shown code,
 * the feedback form's required fields, and the gates a withdrawal passes first in the app and then
 * on the server. Each test starts with a new account, so it has no gold, trade password or payee
 * until the test sets one.
 */
package com.evsavia.nclr.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Personal centre, invite friends, feedback, about us; the withdrawal's gates. */
public class CentreTest extends MeAppTest {

    @Test
    public void theCentreShowsTheAccountAndOpensTheAboutPages() throws Exception {
        openMe();
        // With no nickname set, the name is built from the phone's last four digits: 13911112222
        // gives 用户2222, and 13933334444 below gives 用户4444.
        assertEquals("用户2222", text("tv_name"));
        assertEquals(PHONE, text("tv_ids"));
        assertEquals("0", text("tv_ye"));
        assertFalse(device.has("ll_vips"));
        device.tap("ll_czz");
        assertEquals("敬请期待！", toast());

        device.tap("ll_my_gywm");
        assertShows("AboutUsFragment", "1.0.0");
        device.tap("ll_gs");
        assertShows("AboutFragment", "公司介绍", "示例平台是一款专注智造产业链");
        device.back();
        device.tap("ll_xy");
        assertShows("WebViewFragment");
        device.back();
        // Two backs leave the agreement page and then the about-us page, returning to the centre.
        device.back();
        device.tap("ll_lxwm");
        assertShows("ContactUsFragment", "联系我们");
    }

    @Test
    public void friendsWhoRegisterWithTheInviteCodeAreListed() throws Exception {
        openMe();
        device.tap("ll_my_yqhy");
        // The invite code is read from the screen before the friend registers, because
        // registration needs it.
        String code = text("tv_code");
        assertShows("我的好友（0）人");
        post("api/common/send/code", "phone=13933334444&type=0");
        // The SMS code is the one the server stored for this phone and type 0, requested on the
        // line above.
        post("api/account/register", "phone=13933334444&password=p1&passwordTwo=p1&city=310100&domainId=1&sex=0&userId=&inviteCode="
                + code + "&code=" + store.lastSmsCode("13933334444", "0"));
        // Leaving and reopening the page reloads the friend list.
        device.back();
        device.tap("ll_my_yqhy");
        assertShows("我的好友（1）人", "用户4444");
        device.tap("tv_save");
        assertEquals("操作成功！", toast());
    }

    @Test
    public void feedbackNeedsATitleAndAContent() throws Exception {
        openMe();
        device.tap("ll_my_yjfk");
        device.tap("tv_ok");
        assertEquals("请输入标题", toast());
        device.type("et_title", "提现到账慢");
        device.tap("tv_ok");
        assertEquals("请输入内容", toast());
        device.type("et_content", "昨天提现今天还没到账");
        device.tap("tv_ok");
        // The wait lets the server answer before the toast is read.
        device.waitSeconds(1);
        assertEquals("操作成功！", toast());
        assertShows("MyFragment");
    }

    @Test
    public void withdrawalNeedsATradePasswordAPayeeAndGold() throws Exception {
        openMe();
        device.tap("tv_tx");
        assertEquals("请先到【设置】中，设置交易密码！", toast());
        assertShows("MyFragment");

        tradePassword("246810");
        // Switching tabs away and back makes the centre read the trade-password state again.
        device.tap("tv_tab_home");
        device.tap("tv_tab_me");
        device.tap("tv_tx");
        device.tap("tv_bd");
        device.type("et_name", "张三");
        device.type("et_id", "zhangsan@example.com");
        device.type("et_id_bg", "zhangsan@example.org");
        device.tap("tv_ok");
        // The two accounts differ, so binding stops at the mismatch toast and nothing is bound.
        assertEquals("请确保两次帐号一致", toast());
        device.back();
        device.type("et_count", "20");
        // With a zero balance, typing an amount is enough to raise the toast.
        assertEquals("您还没有可提现金额！", toast());
        // the server checks the password and the balance itself
        assertTrue(call("api/buy/withdraw", "amount=20&password=246810").contains("请先绑定提现账户"));
        // Binding on the server passes the payee gate, which runs before the password gate, as the
        // previous call showed.
        call("api/user/bind/ali", "aliAccount=zhangsan@example.com&realName=张三");
        assertTrue(call("api/buy/withdraw", "amount=20&password=111111").contains("交易密码错误"));
        // With a payee and the right password, only the zero balance is left to fail.
        assertTrue(call("api/buy/withdraw", "amount=20&password=246810").contains("可提现金额不足"));
    }
}
