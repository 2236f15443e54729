/*
 * Reads articles as a second user. publish and certified set up the author through the server; the
 * reader then acts through the UI, and results are checked on screen, in the clipboard and through
 * the API. The PaidAlipay shadow, together with the instrumented Alipay SDK package, lets a
 * recharge end as a successful payment. The buying test depends on its order: a refused gold
 * purchase, a 60 gold recharge, then a purchase that leaves 10 gold and credits the author.
 */
package com.evsavia.nclr.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.evsavia.nclr.PaidAlipay;
import com.evsavia.nclr.fragment.find.needs.PaySeleteDialogFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Read an article, buy a charged one with gold, like and unlike. */
@Config(shadows = PaidAlipay.class, instrumentedPackages = "com.alipay.sdk.app")
public class ReadArticleTest extends ArticleAppTest {

    @Test
    public void readsAFreeArticleOpensItsHiddenLinkAndCopiesIt() throws Exception {
        String author = certified(AUTHOR);
        // A cost of 0 makes the article free, so its hidden link opens behind 点击查看 without
        // payment.
        String id = publish(author, "Free guide", 0, "https://pan.example.com/s/free");
        post("api/article/comment/add", "token=" + author + "&articleId=" + id + "&content=Ask me anything");
        register(READER, PW);
        startApp();
        logIn(READER, PW);
        openArticle("Free guide");
        // 1人浏览 counts the reader's own visit; 评论（1） is the comment the author posted above.
        String screen = sees("Free guide", "Free guide in detail", "免费", "经验分享", "品牌标志", "1人浏览", "评论（1）", "Ask me anything", "点击查看");
        // The link stays off screen until 点击查看 is tapped.
        assertFalse(screen, screen.contains("https://pan.example.com/s/free"));
        device.tap("点击查看");
        sees("https://pan.example.com/s/free");
        device.tap("tv_copy");
        sees("已经复制到粘贴板");
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the system clipboard to prove that tv_copy put the link there, not only that the
        // toast showed.
        assertEquals("https://pan.example.com/s/free", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void buysAChargedArticleWithGoldFromARecharge() throws Exception {
        publish(certified(AUTHOR), "Paid guide", 50, "https://pan.example.com/s/paid");
        register(READER, PW);
        startApp();
        logIn(READER, PW);
        openArticle("Paid guide");
        String closed = sees("收费", "付费查看 50金币", "已有0人购买");
        assertFalse(closed, closed.contains("https://pan.example.com/s/paid"));
        // no gold yet: the gold row only, and the server refuses
        device.tap("付费查看 50金币");
        // With no gold, the dialog offers only the gold row and no Alipay row.
        String dialog = sees(PaySeleteDialogFragment.class.getSimpleName(), "金币支付");
        assertFalse(dialog, dialog.contains("支付宝支付"));
        device.tap("tv_ok");
        // Confirming anyway is refused by the server, and the link stays hidden.
        closed = sees("金币不足，请先充值");
        assertFalse(closed, closed.contains("https://pan.example.com/s/paid"));
        device.tap("取消");
        device.back();
        // a recharge of 60 gold paid with Alipay
        device.tap("tv_tab_me");
        device.tap("tv_cz");
        // Selects Alipay for the recharge; the PaidAlipay shadow reports the payment as
        // successful.
        device.tap("img_zfb_yes");
        device.tap("tv_ok");
        sees("支付成功");
        device.tap("tv_tab_me");
        sees("60");

        openArticle("Paid guide");
        device.tap("付费查看 50金币");
        device.tap("tv_ok");
        sees("购买成功！", "https://pan.example.com/s/paid");
        device.back();
        device.tap("tv_tab_me");
        // 60 recharged minus the 50 paid leaves 10 on the reader's balance.
        assertEquals("10", ((android.widget.TextView) device.find("tv_ye")).getText().toString());
        // the author's gold comes from the sale
        logOut();
        logIn(AUTHOR, PW);
        device.tap("tv_tab_me");
        // The author's balance equals the 50 the reader paid.
        assertEquals("50", ((android.widget.TextView) device.find("tv_ye")).getText().toString());
    }

    @Test
    public void likesAndUnlikesButNotOnesOwnArticle() throws Exception {
        String id = publish(certified(AUTHOR), "Liked guide", 0, "");
        register(READER, PW);
        startApp();
        logIn(READER, PW);
        openArticle("Liked guide");
        assertEquals("0", ((android.widget.TextView) device.find("tv_z_count")).getText().toString());
        device.tap("img_z");
        assertTrue(device.find("img_z").isSelected());
        // The server agrees with the UI: the reader's like is stored and the count is 1.
        assertTrue(post("api/article/detail", "articleId=" + id + "&token=" + token(READER)).contains("\"isLove\":1,\"loveNumber\":1"));
        device.back();
        openArticle("Liked guide");
        // Reopening reads the count back, so the like survives leaving the screen; a second tap
        // below removes it.
        assertEquals("1", ((android.widget.TextView) device.find("tv_z_count")).getText().toString());
        device.tap("img_z");
        assertEquals("0", ((android.widget.TextView) device.find("tv_z_count")).getText().toString());
        assertTrue(post("api/article/detail", "articleId=" + id + "&token=" + token(READER)).contains("\"isLove\":0,\"loveNumber\":0"));
        device.back();
        logOut();
        logIn(AUTHOR, PW);
        openArticle("Liked guide");
        // The author gets no like button on their own article.
        assertFalse(device.has("img_z"));
    }
}
