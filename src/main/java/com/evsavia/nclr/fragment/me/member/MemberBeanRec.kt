/*
 * Serializable wrapper around a mutable list of MemberBean records.
 */
package com.evsavia.nclr.fragment.me.member

import java.io.Serializable

data class MemberBeanRec (var list: MutableList<MemberBean>): Serializable
