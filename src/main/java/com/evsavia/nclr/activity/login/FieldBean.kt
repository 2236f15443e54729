/*
 * Top level of a three-level tree: a domainName, domainId and isSelete flag, plus a list of
 * FieldBean2 children.
 */
package com.evsavia.nclr.activity.login

import java.io.Serializable

data class FieldBean(
    var domainName: String,
    var domainId: Int,
    var isSelete: Boolean,
    var son: List<FieldBean2>
) : Serializable
