/*
 * Checks opening another user's profile from the find tab. A non-member is turned back to the main
 * tabs with a toast; a member sees the profile's tabs and follows and unfollows from it; a
 * cancelled account's profile closes with a toast. The second test restarts the server from a seed
 * with isLock set to 1, under which a non-member opens a profile.
 */
package com.evsavia.nclr.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evsavia.nclr.activity.MainActivity;
import com.evsavia.nclr.activity.RouterFragmentActivity;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

import standin.server.StandInServer;

/** View another user's profile (membership gate, version lock, a gone profile), follow from the profile. */
public class ProfileTest extends UsersAppTest {

    @Test
    public void aMemberSeesAnotherProfileWithItsTabsANonMemberIsTurnedBack() throws Exception {
        // The viewed account gets a history project and a published need over HTTP before the
        // viewer registers, so the profile's 项目记录 and 历史项目 tabs have content.
        register("13911110002", "abc12345");
        String b = token("13911110002", "abc12345");
        historyProject(b, "茶叶礼盒包装", "蚂蚁印务");
        post("api/demand/add", "token=" + b + "&type=1&domainId=111&description=新品海报&detail=海报三张&areaCode=310100"
                + "&budget=1&expectDays=7&isOtherPlace=1&linkman=王&linkmanPhone=13911110002");
        register("13911110001", "abc12345");
        startApp();
        logIn("13911110001", "abc12345");

        // Without membership the profile does not open: the toast shows and the top activity stays
        // MainActivity.
        openFirstUser();
        assertTrue(device.describe().contains("toast: 会员查看，享更多权益！"));
        assertEquals(MainActivity.class, device.top().getClass());

        buyMembership();
        openFirstUser();
        String profile = device.describe();
        assertTrue(profile, device.top() instanceof RouterFragmentActivity && profile.contains("UserDetailFragment"));
        // A visitor sees the 服务范围 section but not img_fwfw, and the history tab offers no add or
        // delete controls.
        assertTrue(profile, profile.contains("用户0002") && profile.contains("\"关注\"") && profile.contains("个人信息")
                && profile.contains("服务范围") && !profile.contains("img_fwfw"));
        device.tap("项目记录");
        assertTrue(device.describe().contains("新品海报"));
        device.tap("历史项目");
        String history = device.describe();
        assertTrue(history, history.contains("茶叶礼盒包装") && history.contains("企业【蚂蚁印务】"));
        assertFalse(history, device.has("img_add_history_product") || device.has("tv_delete"));

        // From the profile: follow, kept by the server; unfollow asks first
        device.tap("tv_save");
        assertTrue(device.describe().contains("toast: 关注成功"));
        device.back();
        // Leaving and reopening the profile shows the follow state as loaded again, not just the
        // label changed by the tap.
        device.tap("photo");
        assertTrue(device.describe().contains("\"已关注\""));
        device.tap("tv_save");
        device.tap("确定");
        assertTrue(device.describe().contains("\"关注\""));
        device.back();
        device.tap("photo");
        assertTrue(device.describe().contains("\"关注\""));

        // a profile gone meanwhile (the account was cancelled): the server answers 700 and the profile closes
        device.back();
        // The viewed account is cancelled over HTTP with its token b while the user list still
        // shows its photo.
        post("api/account/cancel", "token=" + b);
        device.tap("photo");
        assertTrue(device.describe().contains("toast: 该用户不存在"));
        assertEquals(MainActivity.class, device.top().getClass());
    }

    /** The operator's version lock ("isLock" 1, as the "me" tab stores it) lets a non-member see profiles. */
    @Test
    public void theVersionLockLetsANonMemberSeeAProfile() throws Exception {
        // The seed is copied to a temp file with isLock switched from 0 to 1; the replace changes
        // nothing unless the seed holds exactly "isLock": "0".
        Path seed = Files.createTempFile("seed", ".json");
        Files.write(seed, new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)
                .replace("\"isLock\": \"0\"", "\"isLock\": \"1\"").getBytes(StandardCharsets.UTF_8));
        // The new server takes the same port as base(), so the app's address still reaches it, and
        // store is reassigned to the new server's data.
        server.stop();
        System.setProperty("standin.seed", seed.toString());
        try {
            server = StandInServer.start(URI.create(base()).getPort());
            store = server.store();
        } finally {
            // The standin.seed property is cleared in finally, so the override does not outlive
            // this start, even if the start throws.
            System.clearProperty("standin.seed");
        }
        register("13911110002", "abc12345");
        register("13911110001", "abc12345");
        startApp();
        logIn("13911110001", "abc12345");
        device.tap("tv_tab_me");
        // With the lock on, the me tab has no member-centre entry, and the profile opens with no
        // membership bought.
        assertFalse(device.has("ll_my_hyzx"));
        openFirstUser();
        assertTrue(device.describe(), device.describe().contains("UserDetailFragment") && device.describe().contains("用户0002"));
    }
}
