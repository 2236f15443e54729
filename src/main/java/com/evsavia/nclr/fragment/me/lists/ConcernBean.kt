/*
 * Serializable holder for a reassignable list of UserInfo entries.
 */
package com.evsavia.nclr.fragment.me.lists

import com.evsavia.nclr.bean.UserInfo

import java.io.Serializable

data class ConcernBean(var list: List<UserInfo>) : Serializable
