/*
 * Partner company entry: nickname, avatar, user id and product category, all strings.
 */
package com.evsavia.nclr.fragment.home

import java.io.Serializable

data class companyUser(
    var nickname: String,
    var avatar: String,
    var userId: String,
    var product: String,//品类
) : Serializable
