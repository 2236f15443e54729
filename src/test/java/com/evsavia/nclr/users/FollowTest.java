/*
 * Drives the app as one logged-in user who follows another registered account from the find tab's
 * user list, then unfollows it from the me tab's follow list, checking the screen after each step.
 */
package com.evsavia.nclr.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;

/** Follow and unfollow from the user lists, see whom I follow. */
public class FollowTest extends UsersAppTest {

    @Test
    public void followFromTheUserListShowsInMyFollowsAndUnfollowAsksFirst() throws Exception {
        // Two accounts are registered so the user list shows someone besides the logged-in user;
        // that other account is expected to appear as 用户0002.
        register("13911110002", "abc12345");
        register("13911110001", "abc12345");
        startApp();
        logIn("13911110001", "abc12345");
        device.tap("tv_tab_find");
        device.tap("用户");
        device.tap("tv_guanzhu");
        assertTrue(device.describe().contains("toast: 关注成功"));
        rebind("tv_guanzhu");
        assertEquals("已关注", ((TextView) device.find("tv_guanzhu")).getText().toString());

        device.tap("tv_tab_me");
        device.tap("ll_my_gz");
        String mine = device.describe();
        assertTrue(mine, mine.contains("我的关注") && mine.contains("用户0002") && mine.contains("\"已关注\""));
        // unfollow from the list: cancelling the question keeps the follow, confirming drops it
        device.tap("tv_guanzhu");
        // Cancelling the question must leave the label at 已关注; only the second, confirmed tap
        // drops the follow.
        device.tap("取消");
        assertTrue(device.describe().contains("\"已关注\""));
        device.tap("tv_guanzhu");
        device.tap("确定");
        // Leaving and reopening the follow list loads it again, so 用户0002's absence shows the
        // unfollow took effect.
        device.back();
        device.tap("ll_my_gz");
        assertFalse(device.describe().contains("用户0002"));
    }
}
