/*
 * Drives the article publishing screen through the app's UI on a simulated device, then checks the
 * server over HTTP. The first test goes from the certification dialog through real-name
 * certification. Publishing is refused while the certification is under review, is approved
 * through the store, and then succeeds; the stored cover must have the same bytes as the device
 * picture. The second test starts already certified. It checks that the publish button waits for a
 * field and a cover, that a charged article needs a fee, and that a free article is kept. fillForm
 * is shared by both tests and expects the publish form to be on top.
 */
package com.evsavia.nclr.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evsavia.nclr.fragment.find.article.FindArticleDetailFragment;
import com.evsavia.nclr.fragment.find.article.PublishArticleFragment;
import com.evsavia.nclr.fragment.find.article.PublishArticleOkFragment;
import com.evsavia.nclr.fragment.me.authentication.AuthenticationOkFragment;
import com.evsavia.nclr.fragment.user.AuthenticationOrVipDialogFragment;

import org.junit.Test;

/** Publish an article behind the real-name certification gate. */
public class PublishArticleTest extends ArticleAppTest {

    /** Fills the publish form: field, category, title, detail, cover and one image, hidden content. */
    private void fillForm(String title) {
        // Opens the field picker, picks 海报画册 and confirms; the field and the cover are what turn
        // the publish button on.
        device.tap("ll_ly");
        device.tap("海报画册");
        device.tap("tv_ok");
        device.tap("经验分享");
        device.type("et_xqjs", title);
        device.type("et_xqms", "How the poster was made");
        // Both taps take the picture placed on the device by putPicture, so that call must come
        // before the form is filled.
        device.tap("img_add");
        device.tap("id_cover_img");
        // The third tab of the hidden type; the first test expects hiddenType "2" on the server
        // after choosing it.
        device.tap("tv_xqlx_tab3");
        device.type("et_ycnr", "https://pan.example.com/s/abc 提取码 1234");
    }

    @Test
    public void certifiesThenPublishesAChargedArticleAndReadsIt() throws Exception {
        register(AUTHOR, PW);
        device.putPicture(PICTURE);
        startApp();
        logIn(AUTHOR, PW);
        device.tap("tv_tab_find");
        device.tap("文章");
        device.tap("img_send_wz");
        // A user who is not certified gets this dialog instead of the publish form.
        sees(AuthenticationOrVipDialogFragment.class.getSimpleName());
        // the real-name certification through the app: name, id number, both sides of the id card
        device.tap("tv_sm");
        device.type("et_name", "张三");
        device.type("et_code", "11010519491231002X");
        device.tap("img_z");
        device.tap("img_f");
        device.tap("tv_publish");
        sees(AuthenticationOkFragment.class.getSimpleName());
        device.tap("tv_ok");
        fillForm("Poster notes");
        device.type("et_fy", "50");
        // under review the server refuses; the operator approves, the same form publishes
        device.tap("tv_publish");
        // The certification was sent but not yet reviewed, so the server refuses and the typed
        // form stays on screen.
        sees("请先完成实名认证");
        // Approval by the operator lets the second tap publish the same form without retyping
        // anything.
        store.review(store.userIdByPhone(AUTHOR), "personal", true);
        device.tap("tv_publish");
        sees(PublishArticleOkFragment.class.getSimpleName());

        device.tap("查看文章");
        sees(FindArticleDetailFragment.class.getSimpleName(), "Poster notes", "经验分享", "海报画册", "收费", "文档",
                "https://pan.example.com/s/abc 提取码 1234");
        // what was sent is kept: the cover and image went up to the storage the server named, and are served back
        String mine = post("api/article/list", "token=" + token(AUTHOR) + "&page=1&limit=10&type=1");
        String cover = field(mine, "cover"), image = field(mine, "image");
        assertTrue(mine, cover.startsWith(base() + "standin/images/") && image.startsWith(base() + "standin/images/"));
        // ISO-8859-1 maps each byte to exactly one char, so equal strings mean the served file has
        // the same bytes as the picture.
        assertEquals(new String(java.nio.file.Files.readAllBytes(PICTURE.toPath()), "ISO-8859-1"),
                new String(get(cover), "ISO-8859-1"));
        assertTrue(mine, mine.contains("\"cost\":\"50\"") && mine.contains("\"isCharge\":true") && mine.contains("\"hiddenType\":\"2\""));
    }

    @Test
    public void formChecksAndPublishingAnotherFreeArticle() throws Exception {
        certified(AUTHOR);
        device.putPicture(PICTURE);
        startApp();
        logIn(AUTHOR, PW);
        device.tap("tv_tab_find");
        device.tap("文章");
        device.tap("img_send_wz");
        sees(PublishArticleFragment.class.getSimpleName());
        device.type("et_xqjs", "Free tips");
        device.type("et_xqms", "Some tips");
        assertFalse("publish waits for the field and the cover", device.find("tv_publish").isEnabled());
        fillForm("Free tips");
        assertTrue(device.find("tv_publish").isEnabled());
        // charging is the default: without a fee nothing is sent
        device.tap("tv_publish");
        sees("请输入费用！");
        // The empty data list shows that the missing fee stopped the request before anything
        // reached the server.
        assertTrue(post("api/article/list", "page=1&limit=10").contains("\"data\":[]"));
        device.tap("img_sf_no");
        device.tap("tv_publish");
        // 继续发布 returns to an empty form, so publishing is off again until the form is filled anew.
        device.tap("继续发布");
        sees(PublishArticleFragment.class.getSimpleName());
        assertFalse(device.find("tv_publish").isEnabled());
        // the field chosen last still turns publishing on
        device.type("et_xqjs", "More tips");
        device.type("et_xqms", "Other tips");
        device.tap("img_add");
        device.tap("id_cover_img");
        // The field is picked after the cover and the text here, to check that the button also
        // turns on when the field is the last input.
        device.tap("ll_ly");
        device.tap("海报画册");
        device.tap("tv_ok");
        assertTrue(device.find("tv_publish").isEnabled());
        String all = post("api/article/list", "page=1&limit=10");
        assertTrue(all, all.contains("Free tips") && all.contains("\"isCharge\":false"));
    }
}
