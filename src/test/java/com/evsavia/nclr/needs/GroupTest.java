/*
 * Exercises an undertaking group's password. The joiner tries an empty password, a wrong one, and
 * then the real one read from the server, joins, and leaves again. Then the leader abandons, and
 * the publisher's detail must show an empty list and the abandonment text.
 */
package com.evsavia.nclr.needs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Join an undertaking group with its password, leave it; the leader abandons the undertaking. */
public class GroupTest extends NeedsAppTest {

    @Test
    public void aUserJoinsAndLeavesAGroupThenTheLeaderAbandons() throws Exception {
        register(PUBLISHER, PW);
        register(UNDERTAKER, PW);
        register(JOINER, PW);
        String id = publish("Shop logo");
        startApp();
        logIn(UNDERTAKER, PW);
        becomeMember();
        undertake(id);
        // group returns {continueId, password}; index 1 is the password as the leader's detail
        // view shows it.
        String password = group(id)[1];

        switchTo(JOINER);
        openNeed("Shop logo");
        device.tap("承接方信息");
        device.tap("tv_join1");
        device.tap("tv_right"); // an empty password sends nothing
        device.tap("tv_join1");
        device.type("ed_ed", "000000");
        device.tap("tv_right");
        assertEquals("小组密码错误", toast());
        device.tap("tv_join1");
        device.type("ed_ed", password);
        device.tap("tv_right");
        see("小组密码：" + password, "退出项目");
        tapAndConfirm("tv_join_out1");
        see("申请承接");
        notSee("小组密码");
        device.back();

        switchTo(UNDERTAKER);
        openNeed("Shop logo");
        tapAndConfirm("tv_join_out");
        see("申请承接");
        String d = detail(token(PUBLISHER), id);
        // Read with the publisher's token, so the empty list is the need's group list after both
        // the joiner and the leader have left.
        assertTrue(d, d.contains("\"list\":[]") && d.contains("放弃承接"));
    }
}
