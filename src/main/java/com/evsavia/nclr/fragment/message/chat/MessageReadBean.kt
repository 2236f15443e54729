/*
 * Groups ten message fields, type as an Int and the rest as non-null Strings, in one serializable
 * data class.
 */
package com.evsavia.nclr.fragment.message.chat

import java.io.Serializable

@androidx.annotation.Keep
data class MessageReadBean(
    var type: Int,
    var msg: String,
    var demandId: String,
    var content: String,
    var author: String,
    var createTime: String,
    var link: String,
    var msgId: String,
    var title: String,
    var updateTime: String
) : Serializable
