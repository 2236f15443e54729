/*
 * Carries one need through choosing a group and staffing it, switching users in the app between
 * steps. The publisher picks the undertaker's group, and its leader posts staffing information.
 * The joiner applies with a note after an empty one is refused, and the leader accepts, after
 * which the joiner's detail reports position 2 and status 3.
 */
package com.evsavia.nclr.needs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The publisher chooses the group; its leader posts staffing information, then accepts an applicant. */
public class RunUndertakingTest extends NeedsAppTest {

    @Test
    public void thePublisherChoosesAGroupWhoseLeaderStaffsIt() throws Exception {
        register(PUBLISHER, PW);
        register(UNDERTAKER, PW);
        register(JOINER, PW);
        String id = publish("Shop logo");
        startApp();
        logIn(UNDERTAKER, PW);
        becomeMember();
        undertake(id);

        switchTo(PUBLISHER);
        openNeed("Shop logo");
        device.tap("承接方信息");
        // Here the group is chosen in the app instead of through the HTTP choose that the other
        // tests use.
        tapAndConfirm("tv_get_it");
        see("终止合作");
        device.back();

        switchTo(UNDERTAKER);
        openNeed("Shop logo");
        device.tap("tv_publish_employment");
        device.tap("ll_pu_field");
        device.tap("开发");
        device.tap("软件开发");
        device.tap("tv_ok");
        device.type("et_pu_note", "Need an illustrator");
        device.type("et_pu_link_name", "Wang");
        device.type("et_pu_link_phone", "13600000000");
        device.tap("tv_pu_ok");
        see("编辑用人信息");
        device.tap("tv_publish_employment");
        see("移动应用"); // the form shows the field picked, not the group's
        device.back();
        device.back();

        switchTo(JOINER);
        openNeed("Shop logo");
        device.tap("承接方信息");
        see("Need an illustrator", "Wang", "13600000000", "移动应用");
        device.tap("tv_join");
        device.tap("tv_ok");
        assertEquals("请输入申请说明", toast());
        device.type("et_content", "I draw");
        device.tap("tv_ok");
        see("取消加入");
        device.back();

        switchTo(UNDERTAKER);
        openNeed("Shop logo");
        device.tap("承接方信息");
        see("I draw");
        device.tap("tv_ok");
        see("用户0003");
        String d = detail(token(JOINER), id);
        // Both values come from the joiner's own token, so they describe the joiner's place in the
        // need after the leader accepted.
        assertTrue(d, d.contains("\"position\":2") && d.contains("\"status\":3"));
    }
}
