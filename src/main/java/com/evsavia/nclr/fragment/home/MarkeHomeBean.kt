/*
 * Slideshow, partner company and promo article lists plus a case section, bundled as one
 * Serializable home payload.
 */
package com.evsavia.nclr.fragment.home

import java.io.Serializable

data class MarkeHomeBean(
    var slideshow: List<slideshowLsit>,//轮播图
    var companyList: List<companyUser>,//合作企业
    var articleList: List<articleListBean>,//宣传图，宣传文章
    var designCase: homeMemberBean//案例展示
) : Serializable
