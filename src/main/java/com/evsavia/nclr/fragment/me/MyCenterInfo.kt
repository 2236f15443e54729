/*
 * Wraps one UserInfo as success; serializing needs UserInfo Serializable too.
 */
package com.evsavia.nclr.fragment.me

import com.evsavia.nclr.bean.UserInfo
import java.io.Serializable

data class MyCenterInfo(
    var success: UserInfo
):Serializable
