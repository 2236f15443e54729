/*
 * Holds one count per order status as a mutable, Serializable data class.
 */
package com.evsavia.nclr.fragment.me

import java.io.Serializable

data class CustomerOrder(
    var unpaid_count: Long,//待付款
    var processing_count: Long,//处理中
    var shipping_count: Long,//待接收
    var received_count: Long,//已接收
    var return_count: Long//退货/退款
):Serializable
