/*
 * Pairs two Int values, system and platform, in a serializable data class.
 */
package com.evsavia.nclr.fragment.message.chat

import java.io.Serializable

@androidx.annotation.Keep
data class UserReadBean(
    var system: Int,
    var platform: Int
) : Serializable
