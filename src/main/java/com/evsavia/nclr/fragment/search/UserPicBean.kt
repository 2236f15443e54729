/*
 * Pairs an image string with a note string, both non-null and mutable.
 */
package com.evsavia.nclr.fragment.search

import java.io.Serializable

@androidx.annotation.Keep
data class UserPicBean(
    var image: String,
    var note: String
) : Serializable
