/*
 * Holds one article category: its id, name and isSelete flag.
 */
package com.evsavia.nclr.fragment.find.article

import java.io.Serializable

data class ArticleTyeBean(
    var categoryId: String,
    var categoryName: String,
    var isSelete: Boolean
): Serializable
