/*
 * Plain Serializable record of one category entry, holding its nested createMemberList items.
 */
package com.evsavia.nclr.fragment.home

import java.io.Serializable

/**
 * copy() is shallow, so a copy shares the same mutable list object.
 */
data class homeMemberBean (
    var categoryId: String,
    var createTime: String,
    var domainId: String,
    var domainName: String,
    var categoryName: String,
    var image: String,
    var list: MutableList<createMemberList>,
    var modelId: String,
    var name: String,
    var search: String,
    var type: String,
    var updateTime: String
):Serializable
