/*
 * Holds one record as twelve mutable string fields; data-class equality covers all twelve, and
 * Serializable allows Java object serialization.
 */
package com.evsavia.nclr.fragment.home

import java.io.Serializable

data class homeArticleBean(
    var categoryId: String,
    var createTime: String,
    var domainId: String,
    var domainName: String,
    var categoryName: String,
    var image: String,
    var modelId: String,
    var name: String,
    var search: String,
    var type: String,
    var updateTime: String,
    var linkType: String
) : Serializable
