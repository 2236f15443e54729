/*
 * Holds member fields as strings plus a mutable isselete flag, Java-serializable.
 */
package com.evsavia.nclr.fragment.me.member

import java.io.Serializable

data class MemberBean(
    var days: String,
    var memberId: String,
    var note: String,
    var cost: String,
    var isselete: Boolean
): Serializable
