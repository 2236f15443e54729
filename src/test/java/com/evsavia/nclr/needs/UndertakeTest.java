/*
 * Follows a non-member from the need's undertake button through the instructions page and the
 * membership purchase into the application form. The form is filled with a field, a note and a
 * picture. The test then checks the detail tabs and that the server records the undertaker at
 * position 1.
 */
package com.evsavia.nclr.needs;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Apply to undertake a need; the membership gate first, membership bought, then the application form. */
public class UndertakeTest extends NeedsAppTest {

    @Test
    public void aNonMemberBuysMembershipThenAppliesToUndertake() throws Exception {
        register(PUBLISHER, PW);
        register(UNDERTAKER, PW);
        String id = publish("Shop logo");
        pictureOnDevice();
        startApp();
        logIn(UNDERTAKER, PW);
        openNeed("Shop logo");
        device.tap("tv_ok");
        see("InstructionsForUndertakingFragment");
        device.tap("tv_instructions_member");
        // These two tv_ok taps buy the membership as becomeMember does, after which the app goes
        // on to the application form.
        device.tap("tv_ok");
        device.tap("tv_ok");
        see("ApplicationForUndertakingFragment");
        device.tap("ll_scly");
        device.tap("平面设计");
        device.tap("品牌标志");
        device.tap("tv_ok");
        device.type("et_cjsm", "We draw logos");
        device.tap("id_cover_img");
        device.tap("tv_ok");
        device.back(); // the member page opened on the way
        see("放弃承接", "联系方式");
        device.tap("承接方信息");
        see("We draw logos", "品牌标志", "小组密码");
        String d = detail(token(UNDERTAKER), id);
        assertTrue(d, d.contains("\"position\":1") && d.contains("/standin/images/"));
    }
}
