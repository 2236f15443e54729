package com.evsavia.nclr.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Membership and recharge as the payment services answer here: the order is made, the payment does not go through, nothing is granted. */
public class MemberTest extends MeAppTest {

    @Test
    public void buyingAMembershipEndsAtThePaymentAndGrantsNothing() throws Exception {
        openMe();
        device.tap("ll_my_hyzx");
        assertShows("MemberFragment", "月度会员", "年度会员", "298");
        assertTrue(device.has("ll_vips2")); // not a member
        device.tap("年度会员");
        device.tap("tv_ok");
        assertShows("PaySeleteDialogFragment", "支付宝支付", "微信支付");
        device.tap("tv_ok"); // Alipay, the default
        device.waitSeconds(1);
        assertEquals("取消支付", toast());
        assertFalse(device.has("ll_vips"));
        assertEquals("0", after("合计"));

        device.tap("tv_ok");
        device.tap("img_wx_yes");
        device.tap("tv_ok");
        assertEquals("请您先安装微信客户端！", toast());
        device.tap("tv_cancel");

        device.tap("tv_jl");
        assertShows("MyMenberListFragment", "暂无数据");
        device.back();
        device.back();
        assertFalse(device.has("ll_vips")); // no member badge on the personal centre
        assertTrue(call("api/mine/member", "").contains("\"isMember\":0"));
    }

    @Test
    public void rechargingGoldEndsAtThePaymentAndAddsNoGold() throws Exception {
        openMe();
        device.tap("tv_cz");
        assertShows("WalletInvestFragment", "￥6", "￥30", "￥98");
        device.tap("300");
        device.tap("tv_ok"); // WeChat, the default
        assertEquals("请您先安装微信客户端！", toast());
        device.tap("img_zfb_yes");
        device.tap("tv_ok");
        device.waitSeconds(1);
        assertEquals("取消支付", toast());
        device.tap("toolbar_right_text");
        assertShows("InvestListFragment", "暂无数据");
        device.back();
        device.back();
        assertEquals("0", text("tv_ye"));
    }
}
