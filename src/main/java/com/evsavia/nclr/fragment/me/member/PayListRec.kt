/*
 * Wraps a mutable PayListBean list that callers may change in place.
 */
package com.evsavia.nclr.fragment.me.member

data class PayListRec(
    var list: MutableList<PayListBean>
)
