/*
 * Holds one tree node: a name, code, selection flag and child nodes of the same type, serializable
 * as a whole.
 */
package com.evsavia.nclr.fragment.find.needs

import java.io.Serializable

data class AddressBean1(var name: String,
   var code: String,
 var isSelete: Boolean,
 var childList: List<AddressBean1> ) : Serializable
