/*
 * Carries account settings as one Serializable object whose values are all Strings.
 */
package com.evsavia.nclr.fragment.me

import java.io.Serializable

/**
 * Flags such as isLock are text, so callers compare strings.
 */
data class VersionLock(
    var isShowPhone: String,
    var isLock: String,
    var goldNumber: String,
    var income: String,
    var withdraw: String,
    var serviceCharge: String,
    var hasDealPassword: String,
    var antPhone: String,
    var continueKnow: String,
    var realName: String,
    var aliAccount: String,
    var topUpRatio: String,
) : Serializable
