/*
 * Wraps a mutable InverstListBean list; the wrapper itself is not Serializable.
 */
package com.evsavia.nclr.fragment.me.member

data class InverstListBeanRec (
    var list: MutableList<InverstListBean>
    )
