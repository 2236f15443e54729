/*
 * Holds one record of ten mutable properties, all strings except the integer isConcern;
 * Serializable allows Java object serialization.
 */
package com.evsavia.nclr.fragment.home

import java.io.Serializable

data class createMemberList(
    var createTime: String,
    var extraId: String,
    var image: String,
    var listId: String,
    var modelId: String,
    var name: String,
    var personLabel: String,
    var sort: String,
    var isConcern: Int,
    var updateTime: String
) : Serializable
