/*
 * Holds one pay list entry; every field except isselete is read-only.
 */
package com.evsavia.nclr.fragment.me.member

data class PayListBean(
    var isselete: Boolean,
    val cost: String,
    val createTime: String,
    val goldNumber: String,
    val payListId: String,
    val updateTime: String
)
