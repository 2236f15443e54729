/*
 * Holds one article's data as a mutable data class. Every field is a String, Boolean or Long, so
 * Java serialization can write the whole object.
 */
package com.evsavia.nclr.fragment.find.article

import java.io.Serializable

/**
 * All properties are non-null with no defaults, so callers must supply every value at
 * construction. Equality compares every field, including isSelete.
 */
data class ArticleBean(
        var image: String,
        var hiddenContent:String,
        var cost:String,
        var buyNumber:String,
        var articleId: String,
        var avatar: String,
        var updateTime: String,
        var type: String,
        var title: String,
        var userId: String,
        var nickname: String,
        var categoryName: String,
        var domainId: String,
        var domainName: String,
        var pageView: String,//浏览量
        var cover: String,//封面
        var createTime: String,//创建时间
        var isCharge: Boolean,//是否收费 false免费  true收费
        var isPay: Long,//当前是否付过费
        var isLove: Long,//0没有点赞 1点赞
        var loveNumber: Long,//点赞数
        var detail: String,
        var hiddenType:String,//1可见部分，2隐藏部分
        var hiddenTypeName: String,
        var isMine: String,
        var isSelete: Boolean
) : Serializable
