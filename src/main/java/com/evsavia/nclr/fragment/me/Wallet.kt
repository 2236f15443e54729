/*
 * Holds wallet amounts as Strings in snake_case fields, Serializable as one object.
 */
package com.evsavia.nclr.fragment.me

import java.io.Serializable

data class Wallet(
    var commission: String,
    var refund_amount: String,
    var withdraw_amount: String,
    var balance: String,
    var freezing_amount: String
) : Serializable
