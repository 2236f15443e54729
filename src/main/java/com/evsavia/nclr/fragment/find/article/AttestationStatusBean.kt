/*
 * Carries four Int status values: skill, personal, company and isMember.
 */
package com.evsavia.nclr.fragment.find.article

import java.io.Serializable

data class AttestationStatusBean(
    var skill:Int,
    var personal:Int,
    var company:Int,
    var isMember:Int
): Serializable
