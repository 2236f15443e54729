/*
 * Drives the profile editor and reads the result back three ways: on the settings screen, on the
 * public profile screen, and in the server's api/user/personal answer. The first test rejects an
 * empty nickname, fills every text field, sets an avatar and four album images from the picture on
 * the device, and picks address, service area and field. It then compares the avatar bytes the
 * server serves with the file's bytes. The second test certifies a company over HTTP and a store
 * review before the app starts, so the profile opens in its company layout.
 */
package com.evsavia.nclr.users;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;

/** Edit my public profile; the settings screen and the profile read the change back. */
public class EditProfileTest extends UsersAppTest {

    @Test
    public void editMyProfileWithAvatarAndNamedImageThenSettingsShowIt() throws Exception {
        register("13911110001", "abc12345");
        // An image from the app's own resources, so the avatar bytes can be compared with this
        // file at the end.
        File picture = new File("src/main/res/mipmap-xxhdpi/banner_default.png");
        startApp();
        logIn("13911110001", "abc12345");
        openMyProfile();
        device.tap("tv_save");
        device.type("et_name", "");
        device.tap("tv_save");
        assertTrue(device.describe().contains("toast: 昵称不可为空！"));

        device.type("et_name", "小王");
        device.type("et_qianming", "专注包装设计");
        device.type("et_gangwei", "设计师");
        device.type("et_gzjl", "五年包装设计");
        device.type("et_jn", "平面设计");
        device.type("et_hzkh", "蚂蚁印务");
        device.type("et_sm", "欢迎合作");
        device.putPicture(picture);
        device.tap("img_head");
        device.tap("id_cover_img");
        device.type("请输入图片名称", "样品图");
        device.tap("确定");
        RecyclerView album = (RecyclerView) device.find("recycler_al");
        for (String name : new String[]{"细节图", "包装图", ""}) { // the album is full at four, the last left unnamed
            album.getChildAt(album.getChildCount() - 1).performClick(); // its add tile
            device.settle();
            device.type("请输入图片名称", name);
            device.tap("确定");
        }
        device.tap("img_address");
        device.tap("完成");
        device.tap("img_fwfw");
        device.tap("浙江省");
        device.tap("杭州市");
        device.tap("tv_ok");
        device.tap("img_ly");
        device.tap("海报画册");
        device.tap("tv_ok");
        device.tap("tv_save");
        device.back();

        String settings = device.describe();
        assertTrue(settings, settings.contains("SettingFragment") && settings.contains("\"小王\"")
                && settings.contains("\"杭州市\"") && settings.contains("海报画册") && settings.contains("\"上海市\""));
        device.tap("ll_zy");
        String profile = device.describe();
        // Every edited text field, the first album name and the chosen field must all reach the
        // profile.
        for (String kept : new String[]{"小王", "专注包装设计", "设计师", "五年包装设计", "平面设计", "蚂蚁印务", "欢迎合作", "样品图", "海报画册"}) {
            assertTrue(kept + " in " + profile, profile.contains("\"" + kept + "\""));
        }
        // the avatar went up to the storage the server named and is served back as it was
        String me = post("api/user/personal", "token=" + token("13911110001", "abc12345"));
        JsonObject user = JsonParser.parseString(me).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("success");
        try (InputStream in = new URL(user.get("avatar").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
        // The album is stored as a JSON array string whose entries point under the server's
        // storage path.
        assertTrue(user.get("image").getAsString().contains(base() + "standin/images/"));
        // Four entries: the named sample plus the three added in the loop, the unnamed one
        // included.
        assertEquals(4, JsonParser.parseString(user.get("image").getAsString()).getAsJsonArray().size()); // the unnamed one too
    }

    /** A certified company edits its introduction, partners and products in the company layout. */
    @Test
    public void aCertifiedCompanyEditsItsCompanyProfile() throws Exception {
        // register returns the new user's id, which the store review below takes as a long.
        String id = register("13911110001", "abc12345");
        post("api/mine/attestation/company", "token=" + token("13911110001", "abc12345") + "&areaCode=310100&title=蚂蚁印务有限公司"
                + "&introduce=印刷&businessLicense=" + base() + "files/seed/l.png&companyImage=" + base() + "files/seed/c.png");
        // Approving the certification directly in the store before startApp is what lets
        // openMyProfile show the company layout.
        store.review(Long.parseLong(id), "company", true);
        startApp();
        logIn("13911110001", "abc12345");
        openMyProfile();
        // Seeing the certified title on the profile confirms that the review took effect before
        // any editing starts.
        assertTrue(device.describe().contains("企业信息") && device.describe().contains("\"蚂蚁印务有限公司\""));
        device.tap("编辑企业信息");
        device.type("et_gangwei", "专注礼盒印刷二十年");
        device.type("et_ptkh", "茶叶协会");
        device.type("et_cp", "礼盒、画册");
        device.tap("保存企业信息");
        device.back();
        device.tap("ll_zy");
        String profile = device.describe();
        // Only the three edited company fields are checked; this test leaves the personal fields
        // untouched.
        for (String kept : new String[]{"专注礼盒印刷二十年", "茶叶协会", "礼盒、画册"}) {
            assertTrue(kept + " in " + profile, profile.contains("\"" + kept + "\""));
        }
    }
}
