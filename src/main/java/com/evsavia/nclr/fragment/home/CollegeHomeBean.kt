/*
 * Bundles home data into one Serializable object: slideshow, news, articles, a creator and six
 * maker entries.
 */
package com.evsavia.nclr.fragment.home

import com.evsavia.nclr.fragment.find.article.ArticleBean
import com.evsavia.nclr.fragment.message.chat.MessageReadBean
import java.io.Serializable

/**
 * The six maker properties share homeArticleBean but are read by name, not by index.
 */
data class CollegeHomeBean(
        var slideshow:List<slideshowLsit>,
        var news: List<MessageReadBean>,
        var articleList: List<ArticleBean>,
        var creator: homeMemberBean,
        var makerOne: homeArticleBean,
        var makerTwo: homeArticleBean,
        var makerThree: homeArticleBean,
        var makerFour: homeArticleBean,
        var makerFive: homeArticleBean,
        var makerSix: homeArticleBean
): Serializable
