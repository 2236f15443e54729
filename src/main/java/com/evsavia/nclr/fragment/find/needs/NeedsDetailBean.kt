/*
 * Holds the full detail record of one demand, with its poster, participants, evaluations and log
 * entries. Being Serializable, it can pass through Java serialization, which only succeeds if the
 * nested user, evaluation, participant and log objects are serializable too.
 */
package com.evsavia.nclr.fragment.find.needs

import java.io.Serializable

/**
 * Every property is a non-null var with no default, so each value must be supplied at
 * construction. The generated equals and copy cover all of them.
 */
data class NeedsDetailBean(
    var demandId: String,
    var userId: String,
    var type: Int,
    var size: String,
    var deleted: Int,
    var continueId: String,
    var domainId: String,
    var code: String,
    var description: String,
    var detail: String,
    var images: String,
    var budget: String,
    var expectDays: String,
    var areaCode: String,
    var isOtherPlace: Int,
    var hasAbnormal: Int,
    var linkman: String,
    var linkmanPhone: String,
    var telegramTime: String,
    var createTime: String,
    var updateTime: String,
    var area: String,
    var domainName: String,
    var typeName: String,
    var isShowPhone: String,
    var status: Int,
    var isEnd: Int,
    var position: Int,
    var linkId: String,
    var isPlatformIntervene: Int,
    var user: NeedsDetailUser,
    //评价的list
    var evaluate: List<EvaluateBean>,
    //参与的用户list
    var list: List<InUser>,
    var logList: List<logListBean>,
    //结束的情况
    var endExplain: String,
    //相关图片
    var relatedImage: String,

    ):Serializable
