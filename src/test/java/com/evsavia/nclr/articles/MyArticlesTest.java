/*
 * Covers what a logged-in user does with articles: commenting and replying on the article screen,
 * deleting a comment or their own article, and the lists of their published, purchased, and liked
 * articles. The articles, purchases, likes, and gold are set up through the server's API. The app
 * is then driven through its screens. Screen text is checked, and titlesOnPage reads the current
 * tab's rows to compare whole lists.
 */
package com.evsavia.nclr.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evsavia.nclr.activity.MainActivity;
import com.evsavia.nclr.fragment.find.article.FindArticleDetailFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Comment, reply, delete a comment; delete my article; my published, purchased and liked articles. */
public class MyArticlesTest extends ArticleAppTest {

    @Test
    public void commentsRepliesAndDeletesAComment() throws Exception {
        // A certified author publishes a free article with no hidden part; its id is kept for the
        // API check at the end.
        String id = publish(certified(AUTHOR), "Talk guide", 0, "");
        register(READER, PW);
        startApp();
        logIn(READER, PW);
        openArticle("Talk guide");
        device.tap("ll_speak");
        // An empty comment is refused.
        device.tap("tv_send_message");
        sees("请输入内容！");
        device.type("et_speak", "Great read");
        device.tap("tv_send_message");
        // The comment count goes to one, and the reader can delete their own comment.
        sees("评论（1）", "Great read", "删除");
        // Back to the tabs, then log out so the author can log in.
        device.back();
        logOut();
        // the author answers on the own article, then deletes the comment with its reply
        logIn(AUTHOR, PW);
        openArticle("Talk guide");
        // The author can reply on the reader's comment.
        device.tap("回复");
        device.type("et_speak", "Thanks!");
        device.tap("tv_send_message");
        // The asserted names are 用户 plus the last four digits of each phone: 0001 for AUTHOR and
        // 0002 for READER.
        sees("Great read", "用户0001  回复  用户0002：Thanks!");
        device.tap("删除");
        // Deleting the comment also removes its reply, on screen and on the server.
        device.tap("确定");
        String screen = sees("评论（0）");
        assertFalse(screen, screen.contains("Great read"));
        assertTrue(post("api/article/comment/list", "articleId=" + id).contains("\"data\":[]"));
    }

    @Test
    public void deletesMyArticle() throws Exception {
        String id = publish(certified(AUTHOR), "Old guide", 0, "");
        startApp();
        logIn(AUTHOR, PW);
        openArticle("Old guide");
        // The delete icon on the author's own article.
        device.tap("img_delete");
        device.tap("确定");
        assertTrue(device.describe(), device.top() instanceof MainActivity);
        // The detail call now answers with code 700 instead of the article.
        assertTrue(post("api/article/detail", "articleId=" + id).contains("\"code\":700"));
        // Switching tabs makes the Find tab load its list again.
        device.tap("tv_tab_home");
        device.tap("tv_tab_find");
        assertFalse(device.has("Old guide"));
    }

    @Test
    public void listsMyPublishedPurchasedAndLikedArticlesWithSearch() throws Exception {
        String author = certified(AUTHOR);
        // Alpha costs 10 gold and hides "alpha-link"; Beta is free.
        String alpha = publish(author, "Alpha guide", 10, "alpha-link");
        String beta = publish(author, "Beta notes", 0, "");
        String reader = certified(READER);
        // The reader's own article, so the published list has exactly one row.
        publish(reader, "Gamma diary", 0, "");
        // The 60 gold bought covers Alpha's cost of 10.
        recharge(reader);
        post("api/article/buy", "token=" + reader + "&articleId=" + alpha);
        post("api/article/love/add", "token=" + reader + "&articleId=" + alpha);
        // The reader likes both of the author's articles.
        post("api/article/love/add", "token=" + reader + "&articleId=" + beta);
        startApp();
        logIn(READER, PW);
        device.tap("tv_tab_me");
        device.tap("ll_my_wz");
        sees("我发布的", "我购买的");
        assertEquals("[Gamma diary]", titlesOnPage());
        device.tap("我购买的");
        assertEquals("[Alpha guide]", titlesOnPage());
        device.type("id_search_input", "Beta");
        device.enter("id_search_input");
        // Beta was liked but not bought, so searching the purchased list finds nothing.
        assertEquals("[]", titlesOnPage());
        // a row opens the article, bought: its hidden part is open
        device.type("id_search_input", "");
        device.tap("Alpha guide");
        // The bought article's hidden link shows.
        sees(FindArticleDetailFragment.class.getSimpleName(), "alpha-link");
        device.back();
        // Two backs: from the article, then from the My Articles page.
        device.back();
        device.tap("ll_dzwz");
        sees("点赞的文章", "Alpha guide", "Beta notes");
        device.type("id_search_input", "Beta");
        device.enter("id_search_input");
        String liked = sees("Beta notes");
        // The liked list's search keeps Beta and drops Alpha.
        assertFalse(liked, liked.contains("Alpha guide"));
    }

    /** The article titles (tv_name) on the page of 我的文章 that shows. */
    private String titlesOnPage() {
        ViewPager pager = (ViewPager) device.find("viewPager");
        // The view of the fragment the pager shows now.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        List<String> titles = new ArrayList<>();
        for (View v : page.getTouchables()) {
            TextView name = v.findViewById(com.evsavia.nclr.R.id.tv_name);
            // Only visible rows count; each clickable row's tv_name gives one title.
            if (name != null && v.isShown()) {
                titles.add(name.getText().toString());
            }
        }
        // List.toString gives "[a, b]", the form the tests compare against.
        return titles.toString();
    }
}
