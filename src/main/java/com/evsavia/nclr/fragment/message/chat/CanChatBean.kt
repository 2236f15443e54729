/*
 * Holds one mutable canChat flag in a serializable data class.
 */
package com.evsavia.nclr.fragment.message.chat

import java.io.Serializable

@androidx.annotation.Keep
data class CanChatBean(
    var canChat: Boolean
) : Serializable
