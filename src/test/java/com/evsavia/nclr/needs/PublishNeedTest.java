package com.evsavia.nclr.needs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;

/** Publish a need from the publish tab, with a picture and a contact phone that needs an SMS code. */
public class PublishNeedTest extends NeedsAppTest {

    @Test
    public void publishesANeedWithAPictureAndAnotherContactPhone() throws Exception {
        register(PUBLISHER, PW);
        pictureOnDevice();
        startApp();
        logIn(PUBLISHER, PW);
        device.tap("tv_tab_publish");
        device.tap("开发需求");
        device.type("et_xqjs", "Shop logo");
        device.type("et_xqms", "A logo for our shop");
        device.type("et_ysjg", "5");
        device.type("rt_qwgq", "10");
        device.tap("ll_address");
        device.tap("完成");
        device.tap("id_cover_img"); // the picker takes the picture; it is uploaded to OSS
        device.type("et_lxr", "Li");
        device.type("et_phone", "13700000009");
        // the field chosen last still turns publishing on
        device.tap("ll_ly");
        device.tap("平面设计");
        device.tap("品牌标志");
        device.tap("tv_ok");
        device.tap("tv_publish");
        assertEquals("请输入验证码！", toast());
        device.tap("tv_get_sms");
        device.type("et_sms", store.lastSmsCode("13700000009", "4"));
        device.tap("tv_publish");
        see("PublishNeedOkFragment");

        device.tap("tv_ok");
        see("FindNeedDetailFragment", "Shop logo", "A logo for our shop", "开发需求", "品牌标志", "上海市", "10天", "img_img");
        String mine = call(token(PUBLISHER), "api/demand/list", "type=2");
        assertTrue(mine, mine.contains("\"status\":2") && mine.contains("\"budget\":\"5\""));
        String id = mine.replaceAll("(?s).*\"demandId\":\"(\\d+)\".*", "$1");
        String d = detail(token(PUBLISHER), id);
        assertTrue(d, d.contains("\"linkman\":\"Li\"") && d.contains("\"linkmanPhone\":\"13700000009\""));
        // the picture went to the bucket and is served back as it was
        String url = d.replaceAll("(?s).*\"images\":\"([^\"]+)\".*", "$1");
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13}, in.readAllBytes());
        }
    }
}
