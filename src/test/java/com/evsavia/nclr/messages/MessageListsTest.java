/*
 * Checks the two lists on the messages tab. System messages are written by the server when B
 * applies to A's need and comments on A's article, and each one opens what it names. Platform
 * messages are checked on a freshly registered account; their counts clear once read, and the list
 * shows its error state when the server is stopped. Accounts and data are made through server
 * calls before the app starts.
 */
package com.evsavia.nclr.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evsavia.nclr.widget.MultiStateView;

import org.junit.Test;

/** System messages (written by the server as things happen) and platform messages, from the messages tab. */
public class MessageListsTest extends MessagesAppTest {

    @Test
    public void systemMessagesTellOfAnApplicationAndACommentAndOpenWhatTheyName() throws Exception {
        needWithUndertaker();
        as(A, "api/mine/attestation/personal", "realName=张三&idNumber=310101199001011234&emblem=files/e.png&figure=files/f.png");
        store.review(store.userIdByPhone(A), "personal", true);
        // The new article's id is read from the response, so B can comment on it.
        String articleId = as(A, "api/article/add", "title=标志设计心得&detail=先想清楚定位&cover=files/c.png&domainId=111&type=12&isCharge=false")
                .getAsJsonObject("data").get("articleId").getAsString();
        as(B, "api/article/comment/add", "articleId=" + articleId + "&content=写得好");
        startApp();
        logIn(A, PW);
        device.tap("tv_tab_message");
        // Two system messages are counted: B's application to the need and B's comment on the
        // article.
        assertEquals("2", text("tv_system_count"));
        device.tap("ll_message_system");
        // Messages are tapped by their full text, which names the sender and the need.
        device.tap("用户0002申请承接您的需求【" + NEED + "】（点击查看详情）");
        // The application message opens the need itself, whose title shows in tv_sm.
        assertEquals(NEED, text("tv_sm"));
        device.back();
        device.tap("用户0002评论了您的文章【标志设计心得】：写得好（点击查看详情）");
        assertTrue(device.describe(), device.describe().contains("FindArticleDetailFragment") && device.has("标志设计心得"));
        home();
        // Once the list has been read, the count shows empty, not zero.
        assertEquals("", text("tv_system_count"));
    }

    @Test
    public void platformMessagesOpenTheirPage() throws Exception {
        register(A, PW);
        startApp();
        logIn(A, PW);
        device.tap("tv_tab_message");
        // A freshly registered account already has one platform message, counted on the list entry
        // and on the tab badge.
        assertEquals("1", text("tv_platform_count"));
        assertEquals("1", text("tv_tab_message_badge"));
        device.tap("ll_message_platform");
        device.tap("平台公告");
        assertTrue(device.describe(), device.describe().contains("WebViewFragment"));
        home();
        assertEquals("", text("tv_platform_count"));
        // Reading the list clears both counts.
        assertEquals("", text("tv_tab_message_badge"));
        // a page that fails puts the list in its error state
        server.stop();
        device.tap("ll_message_platform");
        assertEquals(MultiStateView.ViewState.ERROR, ((MultiStateView) device.find("multi_state_view")).getViewState());
    }
}
