/*
 * A mutable, Java-serializable record of one needs entry with its details and two lists of
 * NeedsDetailUser; every constructor parameter is required and non-null.
 */
package com.evsavia.nclr.fragment.find.needs

import java.io.Serializable

/**
 * Equality and hashCode cover every constructor property, and all are var, so changing one alters
 * the hash of an instance already stored in a hash-based collection.
 */
data class InUser(
    var continueId: String,
    var demandId: String,
    var userId: String,
    var domainId: String,
    var domainName: String,
    var type: Int,
    var deleted: Int,
    var password: String,
    var description: String,
    var note: String,
    var linkName: String,
    var linkPhone: String,
    var categoryName: String,
    var categoryId: String,
    var images: String,
    var createTime: String,
    var updateTime: String,
    var isApply: Int,
    var userList: List<NeedsDetailUser>,
    var applyList: List<NeedsDetailUser>
) : Serializable
