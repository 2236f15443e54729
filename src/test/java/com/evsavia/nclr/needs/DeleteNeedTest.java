package com.evsavia.nclr.needs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The publisher deletes his need while it is open for bids; it leaves his list and the server. */
public class DeleteNeedTest extends NeedsAppTest {

    @Test
    public void thePublisherDeletesHisNeed() throws Exception {
        register(PUBLISHER, PW);
        String id = publish("Shop logo");
        startApp();
        logIn(PUBLISHER, PW);
        device.tap("tv_tab_me");
        device.tap("ll_my_xq");
        device.tap("Shop logo");
        tapAndConfirm("tv_del_publish");
        assertFalse(page(), page().contains("Shop logo"));
        String answer = post("api/demand/information", "demandId=" + id);
        assertTrue(answer, answer.contains("\"code\":700"));
    }
}
