/*
 * Home screen payload: slideshow and news lists plus five homeMemberBean and five homeArticleBean
 * sections, grouped in one Serializable object.
 */
package com.evsavia.nclr.fragment.home

import com.evsavia.nclr.fragment.message.chat.MessageReadBean

import java.io.Serializable

/**
 * Serializing this also serializes every nested bean, so each must be Serializable.
 */
data class HomeBean(
    var slideshow: List<slideshowLsit>,//轮播图列表
    var news: List<MessageReadBean>,
    var createMember: homeMemberBean,//众筹会员数据
    var acceptMember: homeMemberBean,//承包会员数据
    var demandMember: homeMemberBean,//需求会员数据
    var designSubject: homeMemberBean,//作品,大赛数据
    var designCase: homeMemberBean,//案例数据
    var supply: homeArticleBean,//货源
    var community: homeArticleBean,//动态
    var authentication: homeArticleBean,//直播
    var show: homeArticleBean,//产品秀
    var resource: homeArticleBean//资源
) : Serializable
