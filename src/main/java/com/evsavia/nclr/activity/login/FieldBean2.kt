/*
 * Middle level of the tree: the same fields as FieldBean, with FieldBean3 entries as its children.
 */
package com.evsavia.nclr.activity.login

import java.io.Serializable

data class FieldBean2(
    var domainName: String,
    var domainId: Int,
    var isSelete: Boolean,
    var son: List<FieldBean3>
) : Serializable
