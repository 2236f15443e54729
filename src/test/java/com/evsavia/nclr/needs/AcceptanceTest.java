/*
 * Drives the acceptance round trip through the app and reads the server's stored status after each
 * confirmed tap. The undertaker is made a member and chosen through HTTP setup, then requests
 * acceptance, withdraws, and requests again; the publisher then accepts.
 */
package com.evsavia.nclr.needs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The undertaker asks for acceptance, takes it back, asks again; the publisher accepts. */
public class AcceptanceTest extends NeedsAppTest {

    @Test
    public void theUndertakerAsksForAcceptanceAndThePublisherAccepts() throws Exception {
        register(PUBLISHER, PW);
        register(UNDERTAKER, PW);
        String id = publish("Shop logo");
        startApp();
        logIn(UNDERTAKER, PW);
        becomeMember();
        undertake(id);
        choose(id);
        openNeed("Shop logo");
        // Every confirmed tap is followed by a status read over HTTP, so a screen change the
        // server did not record fails the test at once.
        tapAndConfirm("tv_application_acceptance");
        assertEquals(5, status(id));
        tapAndConfirm("tv_application_acceptance_cancel");
        assertEquals(3, status(id));
        tapAndConfirm("tv_application_acceptance");
        see("取消验收");
        device.back();

        switchTo(PUBLISHER);
        openNeed("Shop logo");
        tapAndConfirm("tv_application_acceptance_ok");
        assertEquals(6, status(id));
        see("tv_speak_to_other");
        device.tap("需求状态");
        see("承接方申请验收", "发布方完成验收，待评价");
    }
}
