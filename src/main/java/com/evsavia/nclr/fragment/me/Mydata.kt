/*
 * Paid-order and sharing-link counts; paid_orders_amount is a String, not a number.
 */
package com.evsavia.nclr.fragment.me

import java.io.Serializable

data class Mydata(
    var paid_orders_number: Long,//支付成功订单数量
    var paid_orders_amount: String,//支付成功订单金额
    var sharing_links_number: Long,//分享链接数量
    var sharing_links_visitors: Long//分享链接访客数

):Serializable
