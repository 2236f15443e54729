/*
 * Drives both stop requests through the app, each with a note and the picture from
 * pictureOnDevice, and reads the server's status after each confirmed step. The status is 8 after
 * the publisher's request, 3 after its withdrawal, 9 after the undertaker's request, 4 once
 * platform intervention is asked for, and 6 when the publisher agrees.
 */
package com.evsavia.nclr.needs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The publisher asks to stop the cooperation (note and picture) and takes it back; the undertaker asks to stop
 * and calls in the platform; the publisher agrees and the need ends abnormally.
 */
public class TerminateTest extends NeedsAppTest {

    @Test
    public void bothSidesAskToStopThePlatformStepsInAndThePublisherAgrees() throws Exception {
        register(PUBLISHER, PW);
        register(UNDERTAKER, PW);
        String id = publish("Shop logo");
        // Placed before startApp, as in the other picture tests, so that each id_cover_img tap
        // below has a picture to pick.
        pictureOnDevice();
        startApp();
        logIn(UNDERTAKER, PW);
        becomeMember();
        undertake(id);
        choose(id);

        switchTo(PUBLISHER);
        openNeed("Shop logo");
        tapAndConfirm("tv_stop_job_publisher");
        see("ApplicationForFinishFragment");
        device.type("et_cjsm", "The drafts are late");
        device.tap("id_cover_img");
        device.tap("tv_ok");
        assertEquals(8, status(id));
        device.tap("需求状态");
        see("The drafts are late", "发布方申请终止合作");
        tapAndConfirm("tv_cancel_stop_job_publisher");
        assertEquals(3, status(id));
        device.back();

        switchTo(UNDERTAKER);
        openNeed("Shop logo");
        tapAndConfirm("tv_stop_job");
        device.type("et_cjsm", "The brief keeps changing");
        device.tap("id_cover_img");
        device.tap("tv_ok");
        assertEquals(9, status(id));
        // While the undertaker's request is pending and before intervention is asked for, the
        // undertaker's own cancel button is shown.
        see("tv_cancel_stop_job");
        tapAndConfirm("tv_application_platform_intervention");
        assertEquals(4, status(id));
        see("tv_platform_intervention");
        device.back();

        switchTo(PUBLISHER);
        openNeed("Shop logo");
        tapAndConfirm("tv_stop_job_ok_publisher");
        assertEquals(6, status(id));
    }
}
