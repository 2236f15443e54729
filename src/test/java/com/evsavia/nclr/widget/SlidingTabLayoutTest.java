package com.evsavia.nclr.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.evsavia.nclr.AppTest;
import com.evsavia.nclr.fragment.me.lists.MyNeedsFragment;
import com.evsavia.nclr.widget.tablayout.SlidingTabLayout;

import org.junit.Test;

/** The status tabs of "my needs" follow their pager both ways. */
public class SlidingTabLayoutTest extends AppTest {

    @Test
    public void tabsFollowThePagerAndTurnIt() throws Exception {
        register("13800000001", "abc12345");
        startApp();
        logIn("13800000001", "abc12345");
        device.tap("tv_tab_me");
        device.tap("ll_my_xq");
        assertTrue(device.describe(), device.describe().contains(MyNeedsFragment.class.getSimpleName()));
        SlidingTabLayout tabs = (SlidingTabLayout) device.find("tl_tab");
        ViewPager pager = (ViewPager) device.find("viewPager");
        assertSelected(tabs, 0);

        device.tap("招标中"); // a tap on a tab turns the pager
        assertEquals(2, pager.getCurrentItem());
        assertSelected(tabs, 2);

        pager.setCurrentItem(5); // the pager turns (a swipe): the tab follows
        device.settle();
        assertEquals(5, tabs.getCurrentTab());
        assertSelected(tabs, 5);
    }

    private static void assertSelected(SlidingTabLayout tabs, int index) {
        ViewGroup row = (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            assertEquals("tab " + i, i == index, row.getChildAt(i).isSelected());
        }
    }
}
