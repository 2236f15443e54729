/*
 * Publishes two needs and moves only one into progress by undertaking and choosing it. It then
 * checks, through page, which reads only the visible pager page, that each status tab in both
 * users' lists keeps the two needs apart.
 */
package com.evsavia.nclr.needs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** My needs and my undertakings, by status tab; a row opens the need. */
public class MyNeedsTest extends NeedsAppTest {

    @Test
    public void myNeedsAndMyUndertakingsAreSortedByStatus() throws Exception {
        register(PUBLISHER, PW);
        register(UNDERTAKER, PW);
        String logo = publish("Shop logo");
        publish("Shop sign");
        startApp();
        logIn(UNDERTAKER, PW);
        becomeMember();
        undertake(logo);
        choose(logo);
        // After becomeMember's back, the me tab is showing (it asserted tv_vips there), so the
        // undertakings list opens without tapping the tab again.
        device.tap("ll_my_cj");
        assertTrue(page(), page().contains("Shop logo"));
        device.tap("招标中");
        assertFalse(page(), page().contains("Shop logo"));
        device.tap("进行中");
        assertTrue(page(), page().contains("Shop logo"));
        device.back();

        switchTo(PUBLISHER);
        device.tap("tv_tab_me");
        device.tap("ll_my_xq");
        assertTrue(page(), page().contains("Shop logo") && page().contains("Shop sign"));
        device.tap("招标中");
        assertTrue(page(), page().contains("Shop sign") && !page().contains("Shop logo"));
        device.tap("进行中");
        assertTrue(page(), page().contains("Shop logo") && !page().contains("Shop sign"));
        device.tap("Shop logo");
        // The chosen need opens on its detail screen with its description and the stop-cooperation
        // button.
        see("FindNeedDetailFragment", "A logo for our shop", "终止合作");
    }
}
