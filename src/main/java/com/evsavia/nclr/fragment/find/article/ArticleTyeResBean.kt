/*
 * Wraps an ArrayList of ArticleTyeBean categories as one Serializable object.
 */
package com.evsavia.nclr.fragment.find.article

import java.io.Serializable

data class ArticleTyeResBean(
    var list: ArrayList<ArticleTyeBean>
): Serializable
