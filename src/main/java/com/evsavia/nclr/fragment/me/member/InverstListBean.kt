/*
 * Holds one list record as a Java-serializable data class: seller and buyer identity, amounts and
 * times kept as strings, and integer type and payment codes stored read-only.
 */
package com.evsavia.nclr.fragment.me.member

import java.io.Serializable

data class InverstListBean (
    val type:Int,
    var title:String,
    var amount:String,
    var continueLogId:String,
    var createTime:String,
    var updateTime:String,
    var userId :String,
    var sellerId :String,
    var sellerNickname :String,
    var sellerAvatar :String,
    var buyerId :String,
    var buyerNickname :String,
    var buyerAvatar :String,
    var logId :String,
    val paymentType :Int,
    var isselete: Boolean,
    val cost:String,
    val goldNumber:String,
    val payId:String
) : Serializable
