/*
 * Covers history projects in two ways. One test adds, edits and deletes a project through the
 * user's own profile screens. The other seeds a project over HTTP that names a partner company; a
 * second user whose nickname matches that company buys membership and evaluates the project from
 * the first user's profile.
 */
package com.evsavia.nclr.users;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Manage my history projects: add, edit, delete; the partner company evaluates one. */
public class HistoryTest extends UsersAppTest {

    @Test
    public void addEditAndDeleteMyHistoryProject() throws Exception {
        register("13911110001", "abc12345");
        startApp();
        logIn("13911110001", "abc12345");
        openMyProfile();
        device.tap("历史项目");
        device.tap("img_add_history_product");
        device.type("et_xqjs", "茶叶礼盒包装");
        device.type("et_xqms", "为茶企设计礼盒包装一套");
        device.tap("ll_address");
        device.tap("完成");
        device.type("et_ysjg", "3");
        device.type("rt_qwgq", "20");
        device.tap("tv_publish"); // no partner company yet: publishing stays off
        // Still being on UserHistoryPublishFragment is how the test sees that publishing did not
        // go through.
        assertTrue(device.describe().contains("UserHistoryPublishFragment"));
        device.type("et_lxr", "蚂蚁印务");
        device.tap("ll_ly"); // the field chosen last still turns publishing on
        device.tap("品牌标志");
        device.tap("tv_ok");
        device.tap("tv_publish");
        String list = device.describe();
        // The budget typed as 3 is expected back as 3万, and the partner company shows as 企业【蚂蚁印务】.
        assertTrue(list, list.contains("toast: 操作 成功！") && list.contains("UserRecordHistoryFragment") && list.contains("茶叶礼盒包装")
                && list.contains("企业【蚂蚁印务】") && list.contains("\"3万\"") && list.contains("\"品牌标志\""));

        device.tap("tv_edit");
        assertTrue(device.describe().contains("编辑历史项目"));
        device.type("et_xqjs", "茶叶礼盒包装升级");
        device.tap("tv_publish");
        assertTrue(device.describe().contains("\"茶叶礼盒包装升级\""));
        // The quotes around the old title matter: the new title still contains it, so only a
        // whole-text match shows that it is gone.
        assertFalse(device.describe().contains("\"茶叶礼盒包装\""));

        device.tap("tv_delete");
        // Cancelling the delete question keeps the project; only the confirmed second delete
        // empties the list to 暂无数据.
        device.tap("取消");
        assertTrue(device.describe().contains("茶叶礼盒包装升级"));
        device.tap("tv_delete");
        device.tap("确定");
        assertTrue(device.describe().contains("暂无数据"));
    }

    @Test
    public void thePartnerCompanyEvaluatesMyHistoryProjectOnMyProfile() throws Exception {
        register("13911110001", "abc12345");
        historyProject(token("13911110001", "abc12345"), "茶叶礼盒包装", "蚂蚁印务");
        register("13911110002", "abc12345");
        startApp();
        logIn("13911110002", "abc12345");
        device.tap("tv_tab_me");
        device.tap("img_setting");
        device.tap("ll_name");
        // The second user's nickname is set to the partner company named in the seeded project;
        // the evaluation is then checked as coming from that company.
        device.type("请输入昵称(6个字)", "蚂蚁印务");
        device.tap("确定");
        device.back();
        // Membership is bought first, because a non-member is turned back from another user's
        // profile.
        buyMembership();
        openFirstUser();
        device.tap("历史项目");
        device.tap("tv_pl");
        device.tap("tv_ok");
        // An evaluation with no text is refused with a toast before anything is typed.
        assertTrue(device.describe().contains("toast: 请输入内容"));
        device.type("et_input", "准时交付，质量很好");
        device.tap("tv_ok");
        String list = device.describe();
        assertTrue(list, list.contains("来自企业【蚂蚁印务】的评价") && list.contains("准时交付，质量很好"));
        // After one evaluation the evaluate button no longer shows.
        assertFalse(list, device.has("tv_pl"));
    }
}
