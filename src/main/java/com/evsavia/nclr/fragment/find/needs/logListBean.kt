/*
 * One log record of five strings; createTime and updateTime stay unparsed text.
 */
package com.evsavia.nclr.fragment.find.needs

import java.io.Serializable

data class logListBean(
        var createTime: String,
        var demandId: String,
        var logId: String,
        var message: String,
        var updateTime: String
) : Serializable
