/*
 * Leaf level of the tree: domainName, domainId and isSelete with no children, Serializable like
 * the two levels above it.
 */
package com.evsavia.nclr.activity.login

import java.io.Serializable

data class FieldBean3(var domainName: String, var domainId: Int, var isSelete: Boolean) :
    Serializable
