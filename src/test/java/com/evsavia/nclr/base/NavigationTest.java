/*
 * Checks how the app's screens are stacked and shown. It covers the fragmentation library's
 * visibility for the main tabs, how back travels from the top fragment to the activity and out of
 * the app, and BaseApplication's list of live activities. Each test starts the app fresh on the
 * simulated device. The back test relies on its presses in order, since each press is checked
 * against the screen left on top.
 */
package com.evsavia.nclr.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.evsavia.nclr.AppTest;
import com.evsavia.nclr.activity.MainActivity;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.activity.login.LoginActivity;
import com.evsavia.nclr.application.BaseApplication;
import com.evsavia.nclr.fragment.find.needs.FindNeedsFragment;
import com.evsavia.nclr.fragment.home.HomeFragment;
import com.evsavia.nclr.fragment.main.FindFragment;
import com.evsavia.nclr.fragment.main.MainFragment;
import com.evsavia.nclr.fragment.message.chat.ChatListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import fragmentation.SupportFragment;

/** The activity list of BaseApplication and fragment navigation (fragmentation) as the app's screens use them. */
public class NavigationTest extends AppTest {

    @Test
    public void tabsShowOnePageAndOnlyTheShownPageIsVisible() {
        startApp();
        // The root fragment is found with its class name as the tag, the tag that loadRootFragment
        // gives it.
        MainFragment main = (MainFragment) ((FragmentActivity) device.top()).getSupportFragmentManager()
                .findFragmentByTag(MainFragment.class.getName()); // loadRootFragment
        SupportFragment home = main.findChildFragment(HomeFragment.class); // loadMultipleRootFragment
        FindFragment find = main.findChildFragment(FindFragment.class);
        assertTrue(main.isSupportVisible() && home.isSupportVisible());
        // A hidden tab hides its child too: FindNeedsFragment inside the Find tab is not visible
        // before the tab is shown.
        assertFalse(find.isSupportVisible() || find.findChildFragment(FindNeedsFragment.class).isSupportVisible());

        device.tap("tv_tab_find"); // showHideFragment
        assertTrue(find.isSupportVisible() && find.findChildFragment(FindNeedsFragment.class).isSupportVisible());
        assertFalse(home.isSupportVisible());

        // Opening Me while logged out starts LoginActivity on top, and the tab fragments below
        // lose visibility even though none was hidden.
        device.tap("tv_tab_me"); // logged out: the login screen covers the tabs
        assertTrue(device.top() instanceof LoginActivity);
        assertFalse(find.isSupportVisible() || find.findChildFragment(FindNeedsFragment.class).isSupportVisible());
        device.back();
        // Back returns to the Find tab, not to Home, since showHideFragment left Find shown.
        assertTrue(find.isSupportVisible());
        assertFalse(home.isSupportVisible());
    }

    @Test
    public void backGoesToTheTopFragmentThenTheActivity() throws Exception {
        register("13800000032", "abc12345");
        startApp();
        device.tap("tv_tab_me");
        device.tap("tv_protocol_1"); // the privacy page: WebViewFragment handles back by pop()
        assertTrue(device.top() instanceof RouterFragmentActivity);
        // The pop also ends the router activity and leaves the login screen; the second back
        // closes that.
        device.back();
        assertTrue(device.describe(), device.top() instanceof LoginActivity);
        device.back();
        logIn("13800000032", "abc12345");

        // a chat with the online service: back first closes the emoji panel, then the screen
        RouterFragmentActivity.start(device.top(), ChatListFragment.class, store.userIdByPhone("13800000000"), "在线客服", "");
        device.settle();
        device.tap("iv_emoji");
        assertTrue(device.has("fragment_chat_emoji_container"));
        // The first back is taken by the emoji panel and the activity stays.
        device.back();
        assertTrue(device.top() instanceof RouterFragmentActivity);
        assertFalse(device.has("fragment_chat_emoji_container"));
        device.back();
        assertTrue(device.top() instanceof MainActivity);

        // no fragment of the tabs handles back: the first press warns, the second exits
        device.back();
        // With no fragment taking back, MainActivity shows this warning and stays open; the second
        // press finishes it.
        assertEquals("再按一次将退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(device.top().isFinishing());
        device.back();
        // Either no activity is left, or the last one is finishing.
        assertTrue(device.top() == null || device.top().isFinishing());
    }

    @Test
    public void activityListFindsLiveActivitiesAndExitFinishesThem() {
        Activity main = startApp();
        // The lookup is given the full class name here and the short name below; both find the
        // live activity.
        assertSame(main, BaseApplication.getActivityWithName(MainActivity.class.getName()));
        assertNull(BaseApplication.getActivityWithName("SplashActivity")); // finished on the way in
        device.tap("tv_tab_me");
        Activity login = device.top();
        assertSame(login, BaseApplication.getActivityWithName("LoginActivity"));
        login.finish();
        // finish takes the activity off the list at once, before the next settle.
        assertNull(BaseApplication.getActivityWithName("LoginActivity"));
        device.settle();

        device.tap("tv_tab_me");
        // The exit is delayed 200 ms; waiting half a second lets it run and finish the remaining
        // activities, main included.
        BaseApplication.exitInMillSeconds(200);
        device.waitSeconds(0.5);
        assertTrue(main.isFinishing() && device.top() == null);
    }
}
