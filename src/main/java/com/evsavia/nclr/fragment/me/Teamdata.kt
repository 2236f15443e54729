/*
 * Same four fields as Mydata, but a distinct type, so not interchangeable.
 */
package com.evsavia.nclr.fragment.me

import java.io.Serializable

data class Teamdata(
    var paid_orders_number: Long,
    var paid_orders_amount: String,
    var sharing_links_number: Long,
    var sharing_links_visitors: Long
):Serializable
