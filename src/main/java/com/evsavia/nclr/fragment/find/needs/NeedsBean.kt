/*
 * Plain mutable data holder whose fields are all non-null, so every value, including the
 * EvaluateBean list, must be given at construction.
 */
package com.evsavia.nclr.fragment.find.needs

import java.io.Serializable

/**
 * Java-serializing an instance also serializes evaluateList, which only succeeds when that list
 * and each EvaluateBean in it are Serializable.
 */
data class NeedsBean (
    var demandId: String,
    var areaName: String,
    var createTime: String,
    var description: String,
    var isOtherPlace: Int,
    var canEvaluate: Int,

    var status: Int,
    var detail: String,
    var areaCode: String,

    var domainName: String,

    var domainId: String,
    var nickname: String,
    var expectDays: String,
    var categoryName: String,
    var adverseCompany: String,
    var domainNameOne: String,
    var domainNameTwo: String,
    var domainNameThree: String,

    var budget: String,
    var evaluateList: List<EvaluateBean>,
    var size: String

    ): Serializable
