/*
 * The undertaker, made a member and applied over HTTP, opens the need in the app. It checks the
 * information, undertaker and status tabs against what publish and undertake sent, then the phone
 * dialog and the path into chat.
 */
package com.evsavia.nclr.needs;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A need's detail — information, undertakers, status — and contact by phone and by chat. */
public class NeedDetailTest extends NeedsAppTest {

    @Test
    public void theUndertakerReadsTheNeedAndContactsThePublisher() throws Exception {
        register(PUBLISHER, PW);
        register(UNDERTAKER, PW);
        String id = publish("Shop logo");
        startApp();
        logIn(UNDERTAKER, PW);
        becomeMember();
        undertake(id);
        openNeed("Shop logo");
        // 10天 comes from publish's expectDays=10.
        see("A logo for our shop", "10天", "上海市");
        device.tap("承接方信息");
        see("We draw logos");
        device.tap("需求状态");
        see("申请承接");
        device.tap("tv_call");
        see("Zhang", PUBLISHER, "9-18");
        device.tap("tv_left");
        device.tap("tv_send_message");
        see("ChatListFragment");
    }
}
