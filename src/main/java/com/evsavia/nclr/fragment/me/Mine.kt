/*
 * Profile fields; sex and member_level are Long codes, mid an Int.
 */
package com.evsavia.nclr.fragment.me

import java.io.Serializable

data class Mine(
    var member_photo: String,
    var nickname: String,
    var sex: Long,
    var member_level: Long,
    var mid:Int
) : Serializable
