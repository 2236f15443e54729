package com.evsavia.nclr;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evsavia.nclr.activity.MainActivity;
import com.evsavia.nclr.storage.cache.Cache;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.device.Device;
import standin.server.StandInServer;
import standin.server.Store;

/**
 * Base of the tests that run the app as a user does: the app from its launcher on the device stand-in,
 * against a fresh stand-in server on the app's base address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    protected StandInServer server;
    protected Store store;
    protected Device device;

    @Before
    public void startServer() {
        server = StandInServer.start(8089);
        store = server.store();
        Cache.clear();
        device = new Device();
    }

    @After
    public void stopServer() {
        device.finishAll();
        server.stop();
    }

    /** Starts the app, accepts the privacy notice on a first start and skips the splash: the main tabs show. */
    protected Activity startApp() {
        device.launch();
        if (device.has("tv_close")) {
            device.tap("tv_close");
        }
        if (device.has("id_skip_btn")) {
            device.tap("id_skip_btn");
        }
        assertTrue(device.describe(), device.top() instanceof MainActivity);
        return device.top();
    }
}
