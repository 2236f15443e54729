package com.evsavia.nclr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evsavia.nclr.activity.MainActivity;
import com.evsavia.nclr.activity.splash.SplashActivity;

import org.junit.Test;

/** Start the app, accept the privacy notice, reach the main tabs; a second start skips the notice. */
public class StartTest extends AppTest {

    @Test
    public void firstStartAsksForPrivacyConsentThenShowsTheTabs() {
        device.launch();
        assertTrue(device.top() instanceof SplashActivity);
        assertTrue(device.has("tv_exit"));
        device.tap("tv_close");
        assertFalse(device.describe(), device.has("tv_close"));
        device.waitSeconds(5);
        assertTrue(device.top() instanceof MainActivity);
        // the home tab shows what the server computed from its seed
        assertTrue(device.describe().contains("精选案例"));
        device.tap("tv_tab_find");
        assertTrue(device.describe().contains("FindNeedsFragment"));

        device.finishAll();
        device.launch();
        assertFalse(device.has("tv_close"));
        device.tap("id_skip_btn");
        assertEquals(MainActivity.class, device.top().getClass());
    }
}
