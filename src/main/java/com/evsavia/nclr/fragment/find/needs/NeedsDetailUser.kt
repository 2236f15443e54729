/*
 * Plain mutable holder of one user's fields, all non-null, written out by Java object
 * serialization.
 */
package com.evsavia.nclr.fragment.find.needs

import java.io.Serializable

data class NeedsDetailUser(
    var skill:Int,
    var nickname:String,
    var personal:Int,
    var company:Int,
    var type:Int,
    var userId:String,
    var groupId:String,
    var message:String,
    var avatar:String
): Serializable
