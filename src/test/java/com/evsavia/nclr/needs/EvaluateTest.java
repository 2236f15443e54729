/*
 * Sets up a finished job over HTTP, with both sides calling api/demand/finish, then has the
 * publisher and the undertaker each leave an evaluation in the app. It checks that an empty
 * evaluation is refused, that the need reaches status 7, and that both texts show.
 */
package com.evsavia.nclr.needs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** After acceptance each side evaluates the other; with both evaluations the need ends. */
public class EvaluateTest extends NeedsAppTest {

    @Test
    public void publisherAndUndertakerEvaluateEachOther() throws Exception {
        register(PUBLISHER, PW);
        register(UNDERTAKER, PW);
        String id = publish("Shop logo");
        startApp();
        logIn(UNDERTAKER, PW);
        becomeMember();
        undertake(id);
        choose(id);
        // The undertaker finishes before the publisher, matching request-then-accept; call fails
        // the test unless each answer carries code 200.
        call(token(UNDERTAKER), "api/demand/finish", "demandId=" + id);
        call(token(PUBLISHER), "api/demand/finish", "demandId=" + id);

        switchTo(PUBLISHER);
        openNeed("Shop logo");
        device.tap("tv_speak_to_other");
        device.tap("tv_ok");
        assertEquals("请输入内容", toast());
        device.type("et_input", "Lovely logo");
        device.tap("tv_ok");
        notSee("tv_speak_to_other");
        see("Lovely logo");
        device.back();

        switchTo(UNDERTAKER);
        openNeed("Shop logo");
        device.tap("tv_speak_to_publisher");
        device.type("et_input", "Clear brief");
        device.tap("tv_ok");
        assertEquals(7, status(id));
        see("Lovely logo", "Clear brief");
    }
}
