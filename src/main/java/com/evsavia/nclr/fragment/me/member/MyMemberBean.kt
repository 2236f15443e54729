/*
 * Mutable data class holding one member profile; Serializable lets it pass through Java
 * serialization.
 */
package com.evsavia.nclr.fragment.me.member

import java.io.Serializable

/**
 * Because isselete is a constructor property, it counts in the generated equals and hashCode.
 */
data class MyMemberBean(
    var memberNote: String,
    var continueAmount: String,
    var phone: String,
    var nickname: String,
    var avatar: String,
    var isMember: Int,
    var userId: String,
    var memberDueTime: String,
    var isselete: Boolean
) : Serializable
