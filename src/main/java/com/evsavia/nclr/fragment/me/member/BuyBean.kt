/*
 * An immutable record of nineteen String fields, filled once through its constructor and then only
 * read.
 */
package com.evsavia.nclr.fragment.me.member

/**
 * Every field is non-null with no default, so all must be supplied, and the class is not
 * Serializable.
 */
data class BuyBean(
    val codeUrl: String,
    val packAge: String,
    val payUri: String,
    val prePayParams: String,
    val body: String,
    val nonceStr: String,
    val timeStamp: String,
    val orderAmount: String,
    val paySign: String,
    val appId: String,
    val outTradeNo: String,
    val signType: String,
    val attach: String,
    val prepayId: String,
    val partnerId: String,
    val payPlatformEnum: String,
    val mwebUrl: String,
    val aliPay: String,
    val orderId: String
)
