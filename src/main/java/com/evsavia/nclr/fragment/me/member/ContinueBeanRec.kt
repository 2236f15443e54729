/*
 * Serializable wrapper whose InverstListBean list can be edited in place or replaced.
 */
package com.evsavia.nclr.fragment.me.member

import java.io.Serializable

data class ContinueBeanRec(var list: MutableList<InverstListBean>) : Serializable
