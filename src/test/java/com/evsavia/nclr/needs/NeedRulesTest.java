/*
 * Checks refusals without driving a whole job. One test taps the publish tab's SMS button with an
 * empty phone and finds that no code was stored. The other posts forms straight to the server as
 * the wrong role or at the wrong status, matches each refusal message, and then compares what the
 * detail shows to the publisher and to another user.
 */
package com.evsavia.nclr.needs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The checks the needs jobs rest on: the publish form's own checks and the server's refusals by role and status. */
public class NeedRulesTest extends NeedsAppTest {

    @Test
    public void thePublishFormChecksItsInput() throws Exception {
        register(PUBLISHER, PW);
        startApp();
        logIn(PUBLISHER, PW);
        device.tap("tv_tab_publish");
        assertFalse(device.find("tv_publish").isEnabled());
        device.type("et_phone", "");
        device.tap("tv_get_sms");
        assertEquals("请输入手机号", toast());
        // A null code for the empty phone, under the same type "4" that PublishNeedTest reads,
        // shows that the phone check stopped before any SMS was requested.
        assertEquals(null, store.lastSmsCode("", "4"));
    }

    @Test
    public void theServerRefusesWhatRoleOrStatusDoesNotAllow() throws Exception {
        register(PUBLISHER, PW);
        register(UNDERTAKER, PW);
        String id = publish("Shop logo");
        String publisher = token(PUBLISHER), undertaker = token(UNDERTAKER);
        // A form that is valid apart from what each call changes; appending a wrong code or
        // blanking the description isolates one refusal at a time.
        String form = "type=1&domainId=111&description=Sign&detail=A+sign&images=&str=true&budget=&expectDays=&areaCode=310100"
                + "&isOtherPlace=0&linkman=Li&linkmanPhone=13700000009&telegramTime=";
        assertTrue(post("api/demand/add", "token=" + publisher + "&" + form + "&code=000000").contains("验证码错误"));
        assertTrue(post("api/demand/add", "token=" + publisher + "&" + form.replace("description=Sign", "description=")).contains("请输入需求标题"));
        assertTrue(post("api/demand/continue", "token=" + undertaker + "&demandId=" + id + "&domainId=111&description=x&images=x")
                .contains("开通会员后才能申请承接"));
        assertTrue(post("api/demand/continue", "token=" + publisher + "&demandId=" + id + "&domainId=111&description=x&images=x")
                .contains("不能承接自己发布的需求"));
        assertTrue(post("api/demand/del", "token=" + undertaker + "&demandId=" + id).contains("只能删除自己的需求"));
        // The need is still open for bids (status 2, asserted last), so finish is refused by
        // status and end is refused by role.
        assertTrue(post("api/demand/finish", "token=" + publisher + "&demandId=" + id).contains("当前状态不能进行此操作"));
        assertTrue(post("api/demand/end", "token=" + undertaker + "&demandId=" + id).contains("您不是该需求的合作方"));
        assertTrue(post("api/demand/evaluate", "token=" + publisher + "&demandId=" + id + "&msg=ok").contains("当前不能评价"));
        // anyone else sees no phone; the publisher does
        String d = detail(undertaker, id);
        assertTrue(d, d.contains("\"isShowPhone\":\"0\"") && d.contains("\"linkmanPhone\":\"\"") && d.contains("\"position\":3"));
        assertTrue(detail(publisher, id).contains("\"linkmanPhone\":\"" + PUBLISHER + "\""));
        assertEquals(2, status(id));
    }
}
