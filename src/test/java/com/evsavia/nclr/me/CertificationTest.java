/*
 * Submits the real-name, enterprise and skill certifications of a fresh account, each with a
 * picture put where the picker finds it. It checks the review state shown in the app and returned
 * by the server, before and after review results are written straight into the store. A second
 * test shows that submit stays off until every field and both pictures are filled, and that the
 * server, not the app, rejects a malformed ID number.
 */
package com.evsavia.nclr.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Real-name, enterprise and skill certification, each with its pictures uploaded, then under review. */
public class CertificationTest extends MeAppTest {

    @Test
    public void threeCertificationsGoUnderReviewAndTheOperatorDecides() throws Exception {
        openMe();
        // One picture file serves every picker tap in all three forms.
        picture("id-card.png");
        device.tap("rl_set_rz");
        assertEquals("尚有三项未认证", text("tv_wrz_count"));

        device.tap("tv_sm");
        device.type("et_name", "张三");
        device.type("et_code", "11010519491231002X");
        device.tap("img_z");
        device.tap("img_f");
        device.tap("tv_publish");
        // The wait lets the upload and the submission finish before the result page is checked.
        device.waitSeconds(1);
        assertShows("AuthenticationOkFragment", "资料已提交，请等待审核");
        device.back();

        device.tap("tv_qy");
        device.type("et_name", "蚂蚁科技");
        device.tap("ll_address");
        device.tap("完成");
        device.type("et_xqms", "工业设计服务");
        device.tap("id_cover_img");
        device.tap("img_add");
        device.tap("tv_publish");
        device.waitSeconds(1);
        assertShows("AuthenticationOkFragment");
        device.back();

        device.tap("tv_jn");
        device.type("et_skill_name", "平面设计");
        device.tap("开发需求");
        device.tap("id_cover_img");
        device.tap("tv_publish");
        device.waitSeconds(1);
        assertShows("AuthenticationOkFragment");
        device.back();

        assertEquals("审核中", text("tv_sm"));
        assertEquals("审核中", text("tv_qy"));
        assertEquals("审核中", text("tv_jn"));
        // The counter counts only forms not yet submitted, so three forms under review already
        // read as all done.
        assertEquals("已全部认证", text("tv_wrz_count"));
        String status = call("api/mine/attestation/status", "");
        // A value of 0 in each field matches the 审核中 shown on the page.
        assertTrue(status, status.contains("\"personal\":0") && status.contains("\"company\":0") && status.contains("\"skill\":0"));

        long me = store.userIdByPhone(PHONE);
        // Review results go straight into the store, as an operator's decision would.
        store.review(me, "personal", true);
        store.review(me, "skill", false);
        // Backing out and reopening makes the page load the statuses again.
        device.back();
        device.tap("rl_set_rz");
        assertEquals("已认证", text("tv_sm"));
        assertEquals("去认证", text("tv_jn"));
        // Only the rejected skill form counts as open again, so the counter goes from none to one.
        assertEquals("尚有一项未认证", text("tv_wrz_count"));
        // the profile the server computes now counts the real-name certification
        assertTrue(call("api/user/personal", "").contains("\"isPersonal\":1"));
    }

    @Test
    public void submitWaitsForEveryFieldAndTheServerChecksTheIdNumber() throws Exception {
        openMe();
        device.tap("rl_set_rz");
        device.tap("tv_sm");
        device.type("et_name", "张三");
        device.type("et_code", "12345");
        device.tap("tv_publish"); // no pictures yet: the button stays off
        assertShows("AuthenticationRealNameFragment");
        // The picture is only provided now, so the first submit tap sees an incomplete form.
        picture("id-card.png");
        device.tap("img_z");
        device.tap("img_f");
        device.tap("tv_publish");
        device.waitSeconds(1);
        // With every field and both pictures filled, the form passes locally and the server
        // rejects the five-digit number.
        assertEquals("身份证号格式不正确", toast());
        assertShows("AuthenticationRealNameFragment");
        device.back();
        // The rejected submission leaves the real-name form not started.
        assertEquals("去认证", text("tv_sm"));
    }
}
