/*
 * Wraps one non-null String list in a serializable, shrinker-kept data class.
 */
package com.evsavia.nclr.fragment.search

import java.io.Serializable

@androidx.annotation.Keep
data class SearchotBean(
    var list: List<String>
) : Serializable
