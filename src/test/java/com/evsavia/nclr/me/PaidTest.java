/*
 * Repeats the membership, recharge and withdrawal flows with the Alipay SDK shadowed by
 * PaidAlipay, so its payments go through. instrumentedPackages lets Robolectric apply that shadow
 * to the SDK's classes. The first test checks that a paid annual membership shows in the centre
 * and in its records. The second recharges 300 gold, binds an Alipay payee, withdraws 20 yuan and
 * follows the balance and the wallet totals.
 */
package com.evsavia.nclr.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evsavia.nclr.PaidAlipay;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Membership, wallet, recharge, payee and withdrawal with an Alipay that pays: membership and gold come from the paid orders only. */
@Config(shadows = PaidAlipay.class, instrumentedPackages = "com.alipay.sdk.app")
public class PaidTest extends MeAppTest {

    @Test
    public void aPaidMembershipShowsInTheCentreAndItsRecords() throws Exception {
        openMe();
        device.tap("ll_my_hyzx");
        device.tap("年度会员");
        device.tap("tv_ok");
        // The second tap confirms the payment dialog, where Alipay is already chosen.
        device.tap("tv_ok");
        device.waitSeconds(1);
        assertEquals("支付成功", toast());
        assertTrue(device.has("ll_vips"));
        assertTrue(text("tv_end_time").endsWith("到期"));
        // The total after 合计 comes from the server and is only non-zero once the membership is
        // paid.
        assertEquals("80", after("合计"));
        device.tap("tv_jl");
        // The record lists the annual plan at its price, 298.
        assertShows("开通会员", "年度会员", "+298");
        device.back();
        device.back();
        assertEquals("会员", text("tv_vips"));
    }

    @Test
    public void paidGoldIsWithdrawnToTheBoundAlipayAccount() throws Exception {
        openMe();
        device.tap("tv_cz");
        device.tap("300");
        device.tap("img_zfb_yes");
        device.tap("tv_ok");
        device.waitSeconds(1);
        assertEquals("支付成功", toast());
        // The recharge credits the full 300 gold.
        assertEquals("300", text("tv_ye"));
        device.tap("rl_qianbao");
        assertEquals("300", text("tv_ye_count"));
        device.tap("toolbar_right_text");
        // The first right-toolbar tap leaves the wallet for a screen whose own right-toolbar entry
        // opens the recharge list.
        device.tap("toolbar_right_text");
        assertShows("InvestListFragment", "支付宝充值", "300");
        device.back();
        device.back();
        device.back();

        tradePassword("246810");
        device.tap("tv_tab_home"); // the centre reads the trade password's state when it shows again
        device.tap("tv_tab_me");
        device.tap("tv_tx");
        assertShows("WithdrawalFragment", "绑定");
        device.type("et_count", "20");
        // An amount is typed but no payee is bound, so the button stays disabled.
        assertFalse("no payee bound yet", device.find("tv_ok").isEnabled());
        device.tap("tv_bd");
        device.type("et_name", "张三");
        device.type("et_id", "zhangsan@example.com");
        device.type("et_id_bg", "zhangsan@example.com");
        device.tap("tv_ok");
        device.waitSeconds(1);
        assertShows("WithdrawalFragment", "管理");
        device.type("et_count", "50"); // 300 gold at 10 a yuan: at most 30
        // The field clamps a typed amount to the maximum, so 50 becomes 30.
        assertEquals("30", text("et_count"));
        device.type("et_count", "20");
        device.tap("tv_ok");
        device.type("et_speak", "246810");
        device.waitSeconds(1);
        assertEquals("操作成功！", toast());
        // Withdrawing 20 yuan at 10 gold a yuan takes 200 gold, so 300 becomes 100.
        assertEquals("100", text("tv_ye"));
        device.tap("tv_tx");
        device.type("et_count", "25"); // 100 gold left: at most 10, under 20 there is no fee
        assertEquals("10", text("et_count"));
        assertFalse("no fee line", device.has("tv_sxf"));
        device.back();
        device.tap("rl_qianbao");
        // The wallet's withdrawn total shows only the one 20-yuan withdrawal.
        assertEquals("20", text("tv_tx_count"));
        device.tap("提现记录");
        assertShows("提现到支付宝");
    }
}
