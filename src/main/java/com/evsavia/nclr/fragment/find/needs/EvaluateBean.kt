/*
 * Carries one evaluation as a serializable record: string ids, nickname and message, plus integer
 * service, efficiency, quality and type fields.
 */
package com.evsavia.nclr.fragment.find.needs

import java.io.Serializable

data class EvaluateBean(

    var domainId: String,
    var evaluateId: String,
   var nickname: String,
     var service: Int,
     var efficiency: Int,
     var quality: Int,
     var type: Int,
    var userId: String,
     var msg: String
) : Serializable
